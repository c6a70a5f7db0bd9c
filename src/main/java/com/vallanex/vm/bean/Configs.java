package com.vallanex.vm.bean;

/**
 * A config row of the videoserver (config/query): its value, and a remark that limits where it
 * applies.
 */
public class Configs {
    private String cValue;
    private String remark;

    public String getcValue() {
        return cValue;
    }

    public String getRemark() {
        return remark;
    }
}
