package com.vallanex.sniffing.bean;

/** A request address a page made that may be a video, with the page it came from. */
public class DetectedVideoInfo {
    private final String url;
    private final String sourcePageUrl;
    private final String sourcePageTitle;

    public DetectedVideoInfo(String url, String sourcePageUrl, String sourcePageTitle) {
        this.url = url;
        this.sourcePageUrl = sourcePageUrl;
        this.sourcePageTitle = sourcePageTitle;
    }

    public String getUrl() {
        return url;
    }

    public String getSourcePageUrl() {
        return sourcePageUrl;
    }

    public String getSourcePageTitle() {
        return sourcePageTitle;
    }
}
