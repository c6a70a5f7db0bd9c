/*
 * A row of a LitePal table: extending LitePalSupport gives the save and delete calls, and the
 * fields are its columns. Values are stored as set, with no checks.
 */
package com.vallanex.vm.bean;

import org.litepal.crud.LitePalSupport;

/** A de-duplicated video saved to the album; type 1 = de-duplication result. */
public class RepeatBean extends LitePalSupport {
    /**
     * Has no setter; it stays 0 unless LitePal fills it on save.
     */
    private long id;
    private String path;
    private String name;
    private long size;
    private long duration;
    /**
     * Stored as given; the class itself checks no value.
     */
    private int type;
    private long timestamp;

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
