package com.vallanex.videoengine.model.dou;

import java.util.List;

/** A page of short-video results. */
public class DouBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }
}
