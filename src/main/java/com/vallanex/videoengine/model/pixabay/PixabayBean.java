package com.vallanex.videoengine.model.pixabay;

import java.util.List;

/** A page of pixabay video results. */
public class PixabayBean {
    private List<Hits> hits;

    public List<Hits> getHits() {
        return hits;
    }
}
