package com.vallanex.sniffing.bean;

import java.util.List;

/** A video container format: its name (the file suffix, e.g. "mp4", "m3u8") and MIME types. */
public class VideoFormat {
    private String name;
    private List<String> mimeList;

    public VideoFormat(String name, List<String> mimeList) {
        this.name = name;
        this.mimeList = mimeList;
    }

    public String getName() {
        return name;
    }

    public List<String> getMimeList() {
        return mimeList;
    }
}
