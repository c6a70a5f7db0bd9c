/*
 * Mutable holder for one mosaic region: four ints for the rectangle, two for the time span, and a
 * flag. Setters store values as given with no range or order checks, so w, h or end may be zero or
 * negative if a caller passes them.
 */
package com.vallanex.vm.bean;

/** The box (video pixels) and time range (seconds) of a mosaic; set once chosen. */
public class MosicParm {
    private int x;
    private int y;
    private int w;
    private int h;
    private int start;
    private int end;
    private boolean set;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public boolean isSet() {
        return set;
    }

    public void setSet(boolean set) {
        this.set = set;
    }
}
