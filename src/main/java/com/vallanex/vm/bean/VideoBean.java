/*
 * Immutable snapshot of one video: the constructor sets all four final fields once and there are
 * no setters. Nothing is checked, so path or name may be null and size keeps whatever unit the
 * caller used.
 */
package com.vallanex.vm.bean;

/** A video file of the device's media store; duration in ms. */
public class VideoBean {
    private final String path;
    private final String name;
    private final long duration;
    private final long size;

    public VideoBean(String path, String name, long duration, long size) {
        this.path = path;
        this.name = name;
        this.duration = duration;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }
}
