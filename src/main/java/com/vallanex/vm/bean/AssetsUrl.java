package com.vallanex.vm.bean;

/** A purchased item's link (assetsurl/query); createtime in seconds. */
public class AssetsUrl {
    private String url;
    private long createtime;

    public String getUrl() {
        return url;
    }

    public long getCreatetime() {
        return createtime;
    }
}
