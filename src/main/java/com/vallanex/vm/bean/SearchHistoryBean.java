package com.vallanex.vm.bean;

import org.litepal.crud.LitePalSupport;

/** A searched keyword with the time of its last search. */
public class SearchHistoryBean extends LitePalSupport {
    private String name;
    private long timestamp;

    public SearchHistoryBean() {
    }

    public SearchHistoryBean(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }
}
