package com.vallanex.vm.bean.linescxt;

import java.util.List;

/** The sentences around a found line. */
public class LinesContext {
    private List<NearSentenceList> nearSentenceList;

    public List<NearSentenceList> getNearSentenceList() {
        return nearSentenceList;
    }
}
