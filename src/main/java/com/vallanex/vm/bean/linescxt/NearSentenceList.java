package com.vallanex.vm.bean.linescxt;

/** One sentence near a found line. */
public class NearSentenceList {
    private Json_sub_item json_sub_item;

    public Json_sub_item getJson_sub_item() {
        return json_sub_item;
    }
}
