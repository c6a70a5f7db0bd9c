// Stand-in for ExoPlayer 2's DefaultHttpDataSource (com.google.android.exoplayer2, not on Maven Central):
// only its Factory, which holds the headers sent with every request.
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

public final class DefaultHttpDataSource {
    public static final class Factory {
        private final Map<String, String> defaultRequestProperties = new HashMap<>();

        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            this.defaultRequestProperties.clear();
            this.defaultRequestProperties.putAll(defaultRequestProperties);
            return this;
        }

        /** Stand-in only: read by ProgressiveMediaSource.Factory. */
        public Map<String, String> getDefaultRequestProperties() {
            return defaultRequestProperties;
        }
    }
}
