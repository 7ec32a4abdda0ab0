/*
 * Holds one video's text fields and chart rank for the lists and the player queue. The
 * one-argument constructor makes a placeholder with every field null and rank 0, and the full one
 * makes a video. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, so a new field has to be added to both at the same place.
 */
package com.lanlevan.streaming.youtube.data.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video row. A bean made from a type alone, such as "HEADER", is a placeholder row; every
 * video gets the type "VIDEO". Parcelable, so it can travel in an Intent to PlayBackService.
 */
public class VideoBean implements Parcelable {

    private String videoId;
    private String videoTitle;
    private String videoDescript;
    private String videoThumb;
    private String channelTitle;
    private String duration;
    private String publishedAt;
    /**
     * The chart rank; 0 where the list has none.
     */
    private long stt;
    /**
     * Tells adapters how to draw the row, e.g. "HEADER" or "VIDEO".
     */
    private String type;

    public VideoBean(String type) {
        this.type = type;
    }

    public VideoBean(String videoId, String videoTitle, String videoDescript, String videoThumb,
                     String channelTitle, String duration, String publishedAt, long stt) {
        this.videoId = videoId;
        this.videoTitle = videoTitle;
        this.videoDescript = videoDescript;
        this.videoThumb = videoThumb;
        this.channelTitle = channelTitle;
        this.duration = duration;
        this.publishedAt = publishedAt;
        this.stt = stt;
        this.type = "VIDEO";
    }

    protected VideoBean(Parcel in) {
        // Reads the eight fields in the order writeToParcel wrote them. The full constructor
        // forces type to "VIDEO", so the next line reads the parcelled type over it and a "HEADER"
        // placeholder stays a placeholder.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readLong());
        type = in.readString();
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(videoTitle);
        dest.writeString(videoDescript);
        dest.writeString(videoThumb);
        dest.writeString(channelTitle);
        dest.writeString(duration);
        dest.writeString(publishedAt);
        dest.writeLong(stt);
        // Written last so that the Parcel constructor can read it after the full constructor has
        // run.
        dest.writeString(type);
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoDescript() {
        return videoDescript;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public String getDuration() {
        return duration;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public long getStt() {
        return stt;
    }

    public String getType() {
        return type;
    }
}
