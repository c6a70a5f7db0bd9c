/*
 * Holds one delete flag, which is false until setDelete is called.
 */
package com.vallanex.vm.bean.pexels;

public class Policy {
    private boolean delete;

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean getDelete() {
        return delete;
    }

}
