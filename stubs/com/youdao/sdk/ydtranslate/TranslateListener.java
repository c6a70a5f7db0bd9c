// Stand-in for the Youdao translation SDK's TranslateListener (com.youdao.sdk, not on Maven Central).
package com.youdao.sdk.ydtranslate;

import java.util.List;

public interface TranslateListener {
    void onResult(Translate result, String input, String requestId);

    void onError(TranslateErrorCode code, String requestId);

    void onResult(List<Translate> results, List<String> inputs, List<TranslateErrorCode> errors, String requestId);
}
