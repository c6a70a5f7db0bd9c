package com.vallanex.vm.bean;

/** A video site of the directory (website/query). */
public class WebSite {
    private String name;
    private String weburl;

    public String getName() {
        return name;
    }

    public String getWeburl() {
        return weburl;
    }
}
