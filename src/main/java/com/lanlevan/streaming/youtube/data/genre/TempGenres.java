package com.lanlevan.streaming.youtube.data.genre;

import java.util.List;

/**
 * The genres of the asset genres-info.json, each a YouTube playlist.
 */
public class TempGenres {

    private List<GenresBean> genres;

    public List<GenresBean> getGenres() {
        return genres;
    }

    public static class GenresBean {
        /**
         * "HEADER" for a blank placeholder tile; null for a genre read from the asset.
         */
        private String type;
        private String playlistId;
        private SnippetBean snippet;

        public GenresBean(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public String getPlaylistId() {
            return playlistId;
        }

        public SnippetBean getSnippet() {
            return snippet;
        }

        public static class SnippetBean {
            private String title;
            private String thumb;

            public String getTitle() {
                return title;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
