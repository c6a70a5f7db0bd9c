// Stand-in for the Youdao translation SDK's LanguageUtils (com.youdao.sdk, not on Maven Central).
package com.youdao.sdk.app;

public class LanguageUtils {
    /** The language with this display name (e.g. "中文", "英文"), or null. */
    public static Language getLangByName(String name) {
        for (Language language : Language.values()) {
            if (language.getName().equals(name)) return language;
        }
        return null;
    }
}
