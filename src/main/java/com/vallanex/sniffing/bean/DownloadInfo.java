/*
 * Holds one download task as a row of the download_info table, which xUtils maps through the
 * Column annotations. DBDownloadHelper reads and writes these rows, and the task threads update
 * size, currentSize, status and fileSavePath as they run. A task built with the full constructor
 * starts with the status ready, and with a size of 0 when none was given. The no-argument
 * constructor leaves every field at its default, which gives xUtils an object to fill for each row
 * it reads.
 */
package com.vallanex.sniffing.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A download task as stored in the xUtils database. videoType: normal, m3u8, vv (video%%%audio)
 * or img (urls joined by %%%); status: ready, loading, pause, fail, complete; size and currentSize
 * in bytes; fileSavePath is set by the task thread.
 */
@Table(name = "download_info")
public class DownloadInfo {
    /**
     * taskId is the primary key and autoGen is false, so the caller must give each task a unique
     * id before saving. A save with an id that is already stored updates that row instead of
     * adding a new one.
     */
    @Column(name = "taskId", isId = true, autoGen = false)
    private String taskId;
    @Column(name = "fileName")
    private String fileName;
    @Column(name = "videoType")
    private String videoType;
    @Column(name = "suffix")
    private String suffix;
    @Column(name = "url")
    private String url;
    @Column(name = "sourcePageUrl")
    private String sourcePageUrl;
    @Column(name = "sourcePageTitle")
    private String sourcePageTitle;
    /**
     * For single files both sizes are bytes, but the m3u8 thread passes segment counts to
     * progress, so for such a task these hold values like 12 of 40.
     */
    @Column(name = "size")
    private long size;
    @Column(name = "currentSize")
    private long currentSize;
    @Column(name = "status")
    private String status;
    @Column(name = "fileSavePath")
    private String fileSavePath;
    @Column(name = "updateTime")
    private String updateTime;
    /**
     * Only a setter exists, so this column is written with the row but never read back through
     * this class.
     */
    @Column(name = "tsFrag")
    private String tsFrag;

    public DownloadInfo() {
    }

    public DownloadInfo(String taskId, String fileName, String videoType, String suffix, String url,
                        String sourcePageUrl, String sourcePageTitle, Long size) {
        this.taskId = taskId;
        this.fileName = fileName;
        this.videoType = videoType;
        this.suffix = suffix;
        this.url = url;
        this.sourcePageUrl = sourcePageUrl;
        this.sourcePageTitle = sourcePageTitle;
        // A null size becomes 0, meaning unknown; assigning the null Long directly would throw
        // NullPointerException on unboxing.
        this.size = size == null ? 0 : size;
        this.status = "ready";
    }

    public boolean isM3U8() {
        // The constant is compared first, so a null videoType yields false instead of throwing.
        return "m3u8".equals(videoType);
    }

    public String getTaskId() {
        return taskId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getUrl() {
        return url;
    }

    public String getSourcePageUrl() {
        return sourcePageUrl;
    }

    public String getSourcePageTitle() {
        return sourcePageTitle;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setTsFrag(String tsFrag) {
        this.tsFrag = tsFrag;
    }
}
