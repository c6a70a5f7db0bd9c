/*
 * Extending LitePalSupport gives each record LitePal's save, update and delete calls, and each
 * private field maps to a column of its table.
 */
package com.vallanex.vm.bean;

import org.litepal.crud.LitePalSupport;

/** A viewed material: resource 1 = favourite, 2 = history. */
public class CollectBean extends LitePalSupport {
    /**
     * No setter: LitePal assigns id when the row is saved, and it stays 0 before that.
     */
    private long id;
    private String name;
    private String url;
    private String imgUrl;
    /**
     * videoUrl, timestamp and resource have setters but no getters here, so they are written to
     * the table but not read back through this class.
     */
    private String videoUrl;
    private String remark;
    private long timestamp;
    private String type;
    /**
     * Meant to hold 1 or 2; nothing here checks the value.
     */
    private int resource;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }
}
