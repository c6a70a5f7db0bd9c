package com.vallanex.vm.bean.lines;

import java.io.Serializable;

/** The subtitle file: its title and the play sources ("name`1url`0..."). */
public class SubTableInfo implements Serializable {
    private String title;
    private String play_list;

    public String getTitle() {
        return title;
    }

    public String getPlay_list() {
        return play_list;
    }
}
