package com.vallanex.videoengine.model.pixabay;

/** The renditions of a pixabay video, any of which may be missing. */
public class Videos {
    private Rendition large;
    private Rendition medium;
    private Rendition small;
    private Rendition tiny;

    public Rendition getLarge() {
        return large;
    }

    public Rendition getMedium() {
        return medium;
    }

    public Rendition getSmall() {
        return small;
    }

    public Rendition getTiny() {
        return tiny;
    }

    /** One file of a video. */
    public static class Rendition {
        private String url;
        private int width;
        private int height;

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
