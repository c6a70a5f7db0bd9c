package com.vallanex.vm.bean;

/**
 * A search engine in the order the videoserver gives (engine/query).
 */
public class EngineSort {
    private String name;

    public String getName() {
        return name;
    }
}
