package com.vallanex.videoengine.model;

/** The reply of wantuju's download call: content is the video address without scheme. */
public class WantujuBean {
    private String content;

    public String getContent() {
        return content;
    }
}
