package com.vallanex.sniffing.bean;

/** The load progress (0-100) of the sniffing web view. */
public class WebViewProgressUpdateEvent {
    private final int progress;

    public WebViewProgressUpdateEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
