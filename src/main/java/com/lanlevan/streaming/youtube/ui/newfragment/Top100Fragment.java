/*
 * Shows a ranked chart of videos parsed from a JSON array, taken either from a same-day copy on
 * external storage or downloaded from Firebase Storage, and starts playback when an item is
 * tapped. onCreate wires the single-column list, the adapter, the retry button and the scroll
 * listener, then calls loadChart only when the device is online. loadChart and its asynchronous
 * callbacks refill chartList, which the adapter displays. writeToFile and the "day_load"
 * preference together decide whether the next load may use the local copy.
 */
package com.lanlevan.streaming.youtube.ui.newfragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevan.streaming.youtube.R;
import com.lanlevan.streaming.youtube.app.App;
import com.lanlevan.streaming.youtube.data.video.VideoBean;
import com.lanlevan.streaming.youtube.developer.Developer;
import com.lanlevan.streaming.youtube.service.PlayBackService;
import com.lanlevan.streaming.youtube.ui.adapter.VideoChartAdapter;
import com.lanlevan.streaming.youtube.ui.view.LoadingView;
import com.lanlevan.streaming.youtube.ui.view.VerticalLineDecorator;
import com.lanlevan.uilib.widget.OverScrollDecoratorHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;
import me.henrytao.smoothappbarlayout.base.ObservableFragment;
import me.henrytao.smoothappbarlayout.base.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ObservableFragment so a SmoothAppBarLayout can track the scrolling of listView
 * through getScrollTarget and onOffsetChanged.
 */
public class Top100Fragment extends BaseFragment implements ObservableFragment {

    @BindView(R.id.loading_view)
    protected LoadingView loadView;
    @BindView(R.id.lv_discovery_list)
    protected RecyclerView listView;
    @BindView(R.id.retry_connect)
    protected Button reConnect;
    @BindView(R.id.ly_internet_error)
    protected LinearLayout errorLayout;

    private String youtubeLocale;
    private VideoChartAdapter chartAdapter;
    /**
     * Handed to the adapter with setList; loadChart clears and refills this same list object and
     * then calls notifyDataSetChanged.
     */
    private ArrayList<Object> chartList;
    private GridLayoutManager layoutManager;
    private String langCode;
    /**
     * Set to this in onCreate and to null in onDestroy; the Firebase callbacks test it so they
     * skip view updates once the fragment is destroyed.
     */
    private Top100Fragment fragmentContext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentContext = this;
        setContentView(R.layout.fragment_top);
        // Binds the @BindView fields against the view set just above; every later use of listView,
        // errorLayout, reConnect and loadView depends on it.
        ButterKnife.bind(this, getView());
        langCode = Locale.getDefault().toString();
        // Takes the part after the underscore of the default locale, upper-cased: "en_US" gives
        // "US", while "en_" splits to just ["en"] and gives "EN". A locale with no underscore
        // leaves youtubeLocale null.
        if (langCode.contains("_")) {
            String[] arrLangcode = langCode.split("_");
            if (arrLangcode.length > 1 && arrLangcode[1].length() > 0) {
                youtubeLocale = arrLangcode[1].toUpperCase();
            } else {
                youtubeLocale = arrLangcode[0].toUpperCase();
            }
        }
        chartList = new ArrayList<>();
        chartAdapter = new VideoChartAdapter(getContext());
        chartAdapter.setDisplayPos(true);
        chartAdapter.setIsHasHeader(true);
        chartAdapter.setList(chartList);
        chartAdapter.setFirstOnly(false);
        layoutManager = new GridLayoutManager(getContext(), 1);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new VerticalLineDecorator(2));
        listView.setAdapter(chartAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(listView, 0);
        // Offline at creation shows the error layout and loads nothing until the retry button is
        // pressed.
        if (!Developer.isOnline(getContext())) {
            errorLayout.setVisibility(View.VISIBLE);
        } else loadChart();
        reConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                loadChart();
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Item animation is off after each load, because loadChart calls
                // enableAnim(false), so a refilled list appears at once; the first scroll turns it
                // back on with a 300 ms duration and an overshoot tension of 0.5.
                if (chartAdapter != null && !chartAdapter.isEnableAnim()) {
                    chartAdapter.enableAnim(true);
                    chartAdapter.setDuration(300);
                    chartAdapter.setInterpolator(new OvershootInterpolator(.5f));
                }
            }
        });
        chartAdapter.setOnClickItemListener(new VideoChartAdapter.OnClickItemListener() {
            @Override
            public void onClick(ArrayList<Object> list, int position) {
                App.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("playvideo")
                        .setLabel("PlayVideo")
                        .build());
                ArrayList<VideoBean> listVideoBean = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // Keeps only objects whose class is exactly VideoBean, since the class names
                    // are compared, and drops entries whose type is "HEADER", so the playlist
                    // holds only chart videos.
                    if(list.get(i).getClass().toString().equals(VideoBean.class.toString()) && !((VideoBean)list.get(i)).getType().equals("HEADER"))
                        listVideoBean.add((VideoBean)list.get(i));
                }
                // The position reported by the adapter is passed on unchanged, together with the
                // filtered list and the trending playlist title.
                PlayBackService.playVideoFromPlayList(
                        getContext(),
                        getString(R.string.trending_playlist),
                        listVideoBean,
                        position);
            }
        });
    }

    /**
     * Fills chartList from a same-day local copy when one is usable, otherwise downloads the
     * chart. Both paths save the text, store the day, and rebuild the list as a "HEADER" entry
     * followed by one VideoBean per JSON object.
     */
    private void loadChart() {
        final String locale = "en";
        // "day_load" holds the yyyyMMdd date of the last save.
        final SharedPreferences mSharedPreferences = getContext().getSharedPreferences("SETTING_PRES", Context.MODE_PRIVATE);
        FirebaseStorage storage = FirebaseStorage.getInstance();
        StorageReference storageRef = storage.getReference();
        // With locale fixed to "en" this points at stream-music/top_en.json, and the local copy
        // below is named top_en.json to match.
        StorageReference chartRef = storageRef.child("stream-music/top_"+locale+".json");
        loadView.setVisibility(View.GONE);
        loadView.hide();
        loadView.setVisibility(View.VISIBLE);
        loadView.smoothToShow();
        // Day stamp in the default locale and time zone; comparing it with the stored "day_load"
        // limits reuse of the local copy to the calendar day it was saved.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        final String currentDateandTime = sdf.format(new Date());
        final String oldDate = mSharedPreferences.getString("day_load", "");
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +"/streamtube/");
        File file = new File(dir, "top_"+locale+".json");
        // The local copy is read only when it was saved today, the device is online and the file
        // exists; any other case goes to the download branch.
        if (currentDateandTime.equals(oldDate) && Developer.isOnline(getContext()) && file.exists()) {
            StringBuilder result = new StringBuilder();
            try {
                BufferedReader br = new BufferedReader(new FileReader(file));
                String line;
                while ((line=br.readLine())!=null) {
                    result.append(line).append('\n');
                }
                br.close();
                if(result.toString() != null && !result.toString().isEmpty()) {
                    writeToFile("top_"+locale+".json", result.toString());
                    mSharedPreferences.edit().putString("day_load", currentDateandTime)
                            .commit();
                    try {
                        chartList.clear();
                        chartList.add(new VideoBean("HEADER"));
                        // A malformed array, or an object missing any of the six keys read below,
                        // throws and ends the loop; entries added before that stay in chartList
                        // along with the header.
                        JSONArray jsonArray = new JSONArray(result.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Duration is fixed at "00:00" and the last argument at 0 for every
                            // chart entry.
                            VideoBean videoBean = new VideoBean(
                                    jsonObject.getString("videoId"),
                                    jsonObject.getString("title"),
                                    jsonObject.getString("description"),
                                    jsonObject.getString("thumbnails1"),
                                    jsonObject.getString("channelTitle"),
                                    "00:00",
                                    jsonObject.getString("publishedAt"),
                                    0L);
                            chartList.add(videoBean);
                        }
                    } catch (Exception e) {

                    }
                    chartAdapter.enableAnim(false);
                    chartAdapter.notifyDataSetChanged();
                    loadView.setVisibility(View.GONE);
                    loadView.smoothToHide();
                }
            } catch (IOException e) {
                // A read failure only hides the loading view; chartList keeps its previous
                // contents.
                loadView.setVisibility(View.GONE);
                loadView.hide();
            }
        } else {
            // getBytes caps the download at 1024 * 1024 bytes (1 MiB); a larger file or any other
            // error reaches the failure listener instead.
            chartRef.getBytes(1024 * 1024).addOnSuccessListener(new OnSuccessListener<byte[]>() {
                @Override
                public void onSuccess(byte[] bytes) {
                    // Skips all view and list work when the result arrives after onDestroy.
                    if(fragmentContext != null) {
                        loadView.setVisibility(View.GONE);
                        loadView.hide();
                        String result = new String(bytes);
                        // The text is saved and the day recorded before parsing, so a copy that
                        // fails to parse is still chosen over a download for the rest of that day
                        // while online.
                        if(result != null && !result.isEmpty()) {
                            writeToFile("top_"+locale+".json", result);
                            mSharedPreferences.edit().putString("day_load", currentDateandTime)
                                    .commit();
                            try {
                                chartList.clear();
                                chartList.add(new VideoBean("HEADER"));
                                JSONArray jsonArray = new JSONArray(result);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    VideoBean videoBean = new VideoBean(
                                            jsonObject.getString("videoId"),
                                            jsonObject.getString("title"),
                                            jsonObject.getString("description"),
                                            jsonObject.getString("thumbnails1"),
                                            jsonObject.getString("channelTitle"),
                                            "00:00",
                                            jsonObject.getString("publishedAt"),
                                            0L);
                                    chartList.add(videoBean);
                                }
                            } catch (Exception e) {

                            }
                            chartAdapter.enableAnim(false);
                            chartAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    // On failure the loading view is hidden and chartList keeps whatever it held
                    // before.
                    if(fragmentContext != null) {
                        loadView.setVisibility(View.GONE);
                        loadView.hide();
                    }
                }
            });
        }
    }
    /**
     * Writes body to the streamtube folder on external storage, creating the folder if needed.
     * FileOutputStream replaces any earlier content of the file. Failures are printed and
     * swallowed, so callers cannot tell whether the save worked.
     */
    public void writeToFile(String fileName, String body){
        try{
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +"/streamtube/");
            if(!dir.exists()) {
                // If the folder cannot be created this only logs; the file steps below then throw
                // IOException, which the outer catch handles.
                if(!dir.mkdirs())
                    Log.e("ALERT","could not create the directories");
            }
            File myFile = new File(dir, fileName);
            if(!myFile.exists()) {
                myFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(myFile);
            try {
                fos.write(body.getBytes());
            } finally {
                fos.close();
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        fragmentContext = null;
    }

    @Override
    public View getScrollTarget() {
        return listView;
    }

    @Override
    public boolean onOffsetChanged(SmoothAppBarLayout smoothAppBarLayout, View target, int verticalOffset) {
        // Logs every offset change, then lets syncOffset align the app bar with listView as the
        // scroll target.
        Log.e("app.debug", ""+verticalOffset);
        return Utils.syncOffset(smoothAppBarLayout, target, verticalOffset, getScrollTarget());
    }
}
