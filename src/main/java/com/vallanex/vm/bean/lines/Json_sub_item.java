package com.vallanex.vm.bean.lines;

import java.io.Serializable;

/** A subtitle: start in ms, Chinese and English text. */
public class Json_sub_item implements Serializable {
    private long start;
    private String zh;
    private String en;

    public long getStart() {
        return start;
    }

    public String getZh() {
        return zh;
    }

    public String getEn() {
        return en;
    }
}
