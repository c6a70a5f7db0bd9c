/*
 * Mirrors one note of a listing reply, with its cover nested as a separate object that holds only
 * a url.
 */
package com.vallanex.videoengine.model.redbook;

/** A xiaohongshu note: id, type ("video"...), title and cover. */
public class Notes {
    private String id;
    private String type;
    private String title;
    private Cover cover;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Cover getCover() {
        return cover;
    }

    /**
     * Static nested class, so it can be created without a Notes instance.
     */
    public static class Cover {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
