/*
 * Mutable holder for one video file entry, with type, quality and link strings and an integer
 * width and height. Nothing is validated or derived, and each getter returns what its setter last
 * stored.
 */
package com.vallanex.vm.bean.pexels;

public class Video_files {
    private String file_type;
    private String quality;
    /**
     * Width and height default to 0 when never set, so an unset size cannot be told apart from a
     * stored zero.
     */
    private int width;
    private int height;
    private String link;
    private String download_link;

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getQuality() {
        return quality;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setDownload_link(String download_link) {
        this.download_link = download_link;
    }

    public String getDownload_link() {
        return download_link;
    }

}
