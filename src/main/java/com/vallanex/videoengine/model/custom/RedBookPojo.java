package com.vallanex.videoengine.model.custom;

/** A xiaohongshu note as the videoserver keeps it; rtype 1 = video file, 2 = note page. */
public class RedBookPojo {
    private int id;
    private String itemurl;
    private String imgurl;
    private String title;
    private Integer rtype;
    private String remark;

    public int getId() {
        return id;
    }

    public String getItemurl() {
        return itemurl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getTitle() {
        return title;
    }

    public Integer getRtype() {
        return rtype;
    }

    public String getRemark() {
        return remark;
    }
}
