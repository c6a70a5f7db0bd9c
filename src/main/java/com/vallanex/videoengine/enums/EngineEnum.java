/*
 * Lists the seven engines, each with a display name that serves as the item type key.
 */
package com.vallanex.videoengine.enums;

public enum EngineEnum {
    wtj("引擎1"),
    ds("引擎2"),
    pixabay("引擎3"),
    xigua("引擎4"),
    xiaohongshu("引擎5"),
    dy("引擎6"),
    tt("引擎7");

    private String name;

    EngineEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
