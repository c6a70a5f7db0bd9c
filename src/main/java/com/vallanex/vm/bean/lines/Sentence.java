/*
 * Read-only pair of an id and its subtitle; Serializable like the nested item, so the pair
 * serializes together.
 */
package com.vallanex.vm.bean.lines;

import java.io.Serializable;

/** A subtitle sentence and its id. */
public class Sentence implements Serializable {
    private long sentence_id;
    private Json_sub_item json_sub_item;

    public long getSentence_id() {
        return sentence_id;
    }

    public Json_sub_item getJson_sub_item() {
        return json_sub_item;
    }
}
