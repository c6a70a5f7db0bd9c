// Stand-in for the Youdao translation SDK's Translator (com.youdao.sdk, not on Maven Central). Youdao's online
// translation service can't be reached from here, so every lookup ends as the SDK ends one it can't send:
// onError(HTTP_REQUEST_ERROR), delivered later on the main thread. No translation is made up.
package com.youdao.sdk.ydonlinetranslate;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

public class Translator {
    private final TranslateParameters parameters;

    private Translator(TranslateParameters parameters) {
        this.parameters = parameters;
    }

    public static Translator getInstance(TranslateParameters parameters) {
        return new Translator(parameters);
    }

    public void lookup(String input, String requestId, TranslateListener listener) {
        Log.d("Translator", "cannot translate \"" + input + "\" " + parameters.getFrom() + "->" + parameters.getTo() + ": no translation service");
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(TranslateErrorCode.HTTP_REQUEST_ERROR, requestId));
    }
}
