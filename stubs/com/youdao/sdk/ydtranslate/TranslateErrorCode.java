// Stand-in for the Youdao translation SDK's TranslateErrorCode (com.youdao.sdk, not on Maven Central).
package com.youdao.sdk.ydtranslate;

public enum TranslateErrorCode {
    /** The translation service could not be reached. */
    HTTP_REQUEST_ERROR
}
