package com.vallanex.videoengine.model.pixabay;

/** A pixabay video: its page, cover id, tags and renditions. */
public class Hits {
    private String pageURL;
    private String picture_id;
    private String tags;
    private Videos videos;

    public String getPageURL() {
        return pageURL;
    }

    public String getPicture_id() {
        return picture_id;
    }

    public String getTags() {
        return tags;
    }

    public Videos getVideos() {
        return videos;
    }
}
