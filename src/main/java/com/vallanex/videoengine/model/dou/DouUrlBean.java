package com.vallanex.videoengine.model.dou;

/** The content of a short video: its url. */
public class DouUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
