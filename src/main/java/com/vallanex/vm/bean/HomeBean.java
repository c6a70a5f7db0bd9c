/*
 * A mutable list entry; the no-argument constructor leaves every field unset, and the other sets
 * only the name.
 */
package com.vallanex.vm.bean;

/** A named entry with an icon and a link: play sources of a film, filter values. */
public class HomeBean {
    private String name;
    private String url;
    /**
     * An int resource id; 0 means none was set.
     */
    private int drawableId;
    /**
     * Starts false; setSelected changes only this entry, so keeping just one entry of a list
     * selected is up to the caller.
     */
    private boolean selected;

    public HomeBean() {
    }

    public HomeBean(String name) {
        this.name = name;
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

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
