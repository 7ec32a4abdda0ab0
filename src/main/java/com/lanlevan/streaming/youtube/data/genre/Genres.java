package com.lanlevan.streaming.youtube.data.genre;

/**
 * A genre tile: its title and the name of its thumbnail in res/raw.
 */
public class Genres {

    public static class GenresBean {
        private String genreTitle;
        private String thumb;

        public String getGenreTitle() {
            return genreTitle;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
