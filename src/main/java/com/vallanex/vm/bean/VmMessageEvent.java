/*
 * Mutable event object with no logic. The two-argument constructor fills only message and obj,
 * leaving attrs null and type 0 until their setters run; obj is an Object, so each receiver must
 * cast it to the type the sender used.
 */
package com.vallanex.vm.bean;

/** The EventBus message between the vm screens: a name, a payload and extras. */
public class VmMessageEvent {
    private String message;
    private Object obj;
    private String attrs;
    private int type;

    public VmMessageEvent() {
    }

    public VmMessageEvent(String message, Object obj) {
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

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
