package com.vallanex.vm.bean;

/** A file whose MD5 was changed: old and new digest, path, time in ms. */
public class MDBean {
    private String oldName;
    private String newName;
    private String path;
    private long timestamp;

    public MDBean(String oldName, String newName, String path, long timestamp) {
        this.oldName = oldName;
        this.newName = newName;
        this.path = path;
        this.timestamp = timestamp;
    }

    public String getOldName() {
        return oldName;
    }

    public String getNewName() {
        return newName;
    }

    public String getPath() {
        return path;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
