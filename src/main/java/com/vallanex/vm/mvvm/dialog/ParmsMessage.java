package com.vallanex.vm.mvvm.dialog;

/** A progress line and its value for the task dialog. */
public class ParmsMessage {
    private String text;
    private float value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
