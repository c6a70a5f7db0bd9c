package com.vallanex.vm.bean.lines;

import java.io.Serializable;

/** A found line: the sentence and the film it is from. */
public class Items implements Serializable {
    private Sentence sentence;
    private SubTableInfo subTableInfo;
    private SubTableItem subTableItem;

    public Sentence getSentence() {
        return sentence;
    }

    public SubTableInfo getSubTableInfo() {
        return subTableInfo;
    }

    public SubTableItem getSubTableItem() {
        return subTableItem;
    }
}
