// Stand-in for the Youdao translation SDK's Translate (com.youdao.sdk, not on Maven Central): a translation
// result. The stand-in Translator never produces one (see Translator).
package com.youdao.sdk.ydtranslate;

import java.util.List;

public class Translate {
    private final List<String> explains;

    public Translate(List<String> explains) {
        this.explains = explains;
    }

    public List<String> getExplains() {
        return explains;
    }
}
