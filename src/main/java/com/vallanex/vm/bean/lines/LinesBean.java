package com.vallanex.vm.bean.lines;

import java.util.List;

/** A page of the film-lines search; msg is "Ok" on success. */
public class LinesBean {
    private String msg;
    private List<Items> items;

    public String getMsg() {
        return msg;
    }

    public List<Items> getItems() {
        return items;
    }
}
