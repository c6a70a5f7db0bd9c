package com.vallanex.sniffing.bean;

/**
 * A video found on a page, as JSON between the sniffers, the parsers and the download manager.
 * url may be "videoUrl%%%audioUrl" (separate streams); size in bytes (0 when unknown); duration in
 * seconds (m3u8); tsFrag: the m3u8 segment data handed on to the download task.
 */
public class VideoInfo {
    private String url;
    private String fileName;
    private VideoFormat videoFormat;
    private long size;
    private double duration;
    private String sourcePageUrl;
    private String sourcePageTitle;
    private String tsFrag;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public VideoFormat getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(VideoFormat videoFormat) {
        this.videoFormat = videoFormat;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getSourcePageUrl() {
        return sourcePageUrl;
    }

    public void setSourcePageUrl(String sourcePageUrl) {
        this.sourcePageUrl = sourcePageUrl;
    }

    public String getSourcePageTitle() {
        return sourcePageTitle;
    }

    public void setSourcePageTitle(String sourcePageTitle) {
        this.sourcePageTitle = sourcePageTitle;
    }

    public String getTsFrag() {
        return tsFrag;
    }

    public void setTsFrag(String tsFrag) {
        this.tsFrag = tsFrag;
    }
}
