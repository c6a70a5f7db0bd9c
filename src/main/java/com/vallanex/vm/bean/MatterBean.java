/*
 * Read-only holder for one home-page material, with a getter for each field.
 */
package com.vallanex.vm.bean;

/** A home-page material (matter/query); type picks the source of a tab. */
public class MatterBean {
    private String title;
    private String remark;
    private String videourl;
    private String detail;
    private String imgurl;
    private String typename;
    /**
     * A primitive int, so an absent value reads as 0, unlike the String fields, which stay null.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getDetail() {
        return detail;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getTypename() {
        return typename;
    }

    public int getType() {
        return type;
    }
}
