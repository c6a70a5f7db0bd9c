package com.vallanex.sniffing.bean;

/** The EventBus message of the sniffing part: a name and a payload. */
public class MessageEvent {
    private String message;
    private Object obj;

    public MessageEvent() {
    }

    public MessageEvent(String message, Object obj) {
        this.message = message;
        this.obj = obj;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getObj() {
        return obj;
    }
}
