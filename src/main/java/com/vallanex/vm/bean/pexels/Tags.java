/*
 * Holds two strings, a name and a search term. Each is set and read on its own with no checks, and
 * each is null until set.
 */
package com.vallanex.vm.bean.pexels;

public class Tags {
    private String name;
    private String search_term;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSearch_term(String search_term) {
        this.search_term = search_term;
    }

    public String getSearch_term() {
        return search_term;
    }

}
