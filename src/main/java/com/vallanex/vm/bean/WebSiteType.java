/*
 * No setters; getList hands out the held list itself, and it may be null.
 */
package com.vallanex.vm.bean;

import java.util.List;

/** A group of video sites. */
public class WebSiteType {
    private String name;
    private List<WebSite> list;

    public String getName() {
        return name;
    }

    public List<WebSite> getList() {
        return list;
    }
}
