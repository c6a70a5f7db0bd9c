// Stand-in for the Youdao translation SDK's TranslateParameters (com.youdao.sdk, not on Maven Central):
// the languages to translate from and to (the source app name is taken and not needed here).
package com.youdao.sdk.ydtranslate;

import com.youdao.sdk.app.Language;

public class TranslateParameters {
    private final Language from;
    private final Language to;

    private TranslateParameters(Builder b) {
        from = b.from;
        to = b.to;
    }

    public Language getFrom() {
        return from;
    }

    public Language getTo() {
        return to;
    }

    public static class Builder {
        private Language from;
        private Language to;

        public Builder source(String source) {
            return this;
        }

        public Builder from(Language from) {
            this.from = from;
            return this;
        }

        public Builder to(Language to) {
            this.to = to;
            return this;
        }

        public TranslateParameters build() {
            return new TranslateParameters(this);
        }
    }
}
