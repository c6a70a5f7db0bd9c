/*
 * Plain mutable holder of three strings with no checks or defaults, so each getter returns null
 * until its setter has run, and setters overwrite without merging.
 */
package com.vallanex.vm.bean;

/** The signed-in user, kept as JSON in the "isLogin" setting. */
public class UserInfoBean {
    private String id;
    private String name;
    private String handImg;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHandImg() {
        return handImg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHandImg(String handImg) {
        this.handImg = handImg;
    }
}
