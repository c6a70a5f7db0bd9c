/*
 * Mutable holder for one video's string fields, a Thumbnail and a list of Video_files entries; the
 * strings hold its source, preview, download and provider values. Each setter stores its argument
 * as given with no checks. Every field stays null until its setter is called.
 */
package com.vallanex.vm.bean.pexels;

import java.util.List;

public class Video {
    private String src;
    private String preview_src;
    private Thumbnail thumbnail;
    private String download;
    private String download_link;
    private String video_provider;
    /**
     * The setter keeps the caller's list reference and does not copy it. Later edits to that list,
     * or to the one getVideo_files returns, therefore show up in this object.
     */
    private List<Video_files> video_files;

    public void setSrc(String src) {
        this.src = src;
    }

    public String getSrc() {
        return src;
    }

    public void setPreview_src(String preview_src) {
        this.preview_src = preview_src;
    }

    public String getPreview_src() {
        return preview_src;
    }

    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload_link(String download_link) {
        this.download_link = download_link;
    }

    public String getDownload_link() {
        return download_link;
    }

    public void setVideo_provider(String video_provider) {
        this.video_provider = video_provider;
    }

    public String getVideo_provider() {
        return video_provider;
    }

    public void setVideo_files(List<Video_files> video_files) {
        this.video_files = video_files;
    }

    public List<Video_files> getVideo_files() {
        return video_files;
    }

}
