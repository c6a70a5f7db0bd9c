// Stand-in for the Youdao translation SDK's Language (com.youdao.sdk, not on Maven Central): the languages
// the app names, with their display names.
package com.youdao.sdk.app;

public enum Language {
    CHINESE("中文"),
    ENGLISH("英文");

    private final String name;

    Language(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
