// Stand-in for Matisse (com.zhihu.matisse, not on Maven Central): reads the picked files' paths from a
// picker's result Intent, which carries them as the string list extra EXTRA_RESULT_SELECTION_PATH.
package com.zhihu.matisse;

import android.content.Intent;

import java.util.List;

public final class Matisse {
    private static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    /** The picked paths, or null when the Intent carries none. */
    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }
}
