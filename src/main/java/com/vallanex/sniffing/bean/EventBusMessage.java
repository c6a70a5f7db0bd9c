package com.vallanex.sniffing.bean;

/** A download event; code 1101 = a task completed. */
public class EventBusMessage {
    private final int code;

    public EventBusMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
