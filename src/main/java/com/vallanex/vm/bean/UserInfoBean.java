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
}
