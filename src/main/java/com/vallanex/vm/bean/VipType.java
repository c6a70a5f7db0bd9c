package com.vallanex.vm.bean;

/** A VIP plan (viptype/query): money is the price, remark1 the former price. */
public class VipType {
    private int id;
    private String name;
    private String money;
    private String info;
    private String remark1;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getInfo() {
        return info;
    }

    public String getRemark1() {
        return remark1;
    }
}
