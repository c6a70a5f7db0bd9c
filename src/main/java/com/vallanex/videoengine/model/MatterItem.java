/*
 * A plain mutable bean: a BaseParser's getListData returns these, and its getPreviewVideo and
 * getDownloadData take one back. It holds no logic beyond getters, setters and a debug string.
 * Because it implements Serializable, any field added later must also be serializable, or writing
 * the object fails.
 */
package com.vallanex.videoengine.model;

import java.io.Serializable;

/**
 * A material found by an engine: its page (itemUrl), cover, title, engine name (type), clarity and
 * engine data (remark, redVideoUrl, number, id of the server's record).
 */
public class MatterItem implements Serializable {
    private String itemUrl;
    private String imgUrl;
    private String title;
    private String type;
    private String clarity;
    private String remark;
    private String redVideoUrl;
    /**
     * number and id are primitive ints, so an unset value reads as 0, not null.
     */
    private int number;
    private int id;

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClarity() {
        return clarity;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRedVideoUrl() {
        return redVideoUrl;
    }

    public void setRedVideoUrl(String redVideoUrl) {
        this.redVideoUrl = redVideoUrl;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Shows only type, title, itemUrl, number and id; imgUrl, clarity, remark and redVideoUrl are
     * left out, and a null string prints as "null".
     */
    @Override
    public String toString() {
        return "MatterItem{" + type + ", " + title + ", " + itemUrl + ", number=" + number + ", id=" + id + "}";
    }
}
