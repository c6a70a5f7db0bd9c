/*
 * Holds one audio entry for a list; play is the only field that can change after construction.
 */
package com.vallanex.vm.bean;

/** An audio file of the device's media store; duration in ms, date in seconds. */
public class AudioBean {
    private String name;
    private String path;
    private long duration;
    private long size;
    private long date;
    /**
     * Starts false and is the only field with a setter.
     */
    private boolean play;

    /**
     * Stores each argument as given with no conversion, so callers must already pass duration in
     * ms and date in seconds.
     */
    public AudioBean(String name, String path, long duration, long size, long date) {
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.size = size;
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public long getDate() {
        return date;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }
}
