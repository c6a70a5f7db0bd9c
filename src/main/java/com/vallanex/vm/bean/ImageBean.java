package com.vallanex.vm.bean;

/** An image found on a page, checked for download. */
public class ImageBean {
    private String url;
    private boolean checked;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
