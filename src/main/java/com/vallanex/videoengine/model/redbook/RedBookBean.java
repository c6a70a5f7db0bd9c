/*
 * Keeps the notes list one level down, under data.
 */
package com.vallanex.videoengine.model.redbook;

import java.util.List;

/** A page of xiaohongshu notes. */
public class RedBookBean {
    /**
     * Boxed Boolean, so it can be null; testing it unboxed then throws NullPointerException.
     */
    private Boolean success;
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Notes> notes;

        public List<Notes> getNotes() {
            return notes;
        }
    }
}
