// Stand-in for MagicaSakura's ThemeUtils (com.bilibili.magicasakura, not on Maven Central): the app sets no
// theme switch, so a colour id resolves to the resource colour itself.
package com.bilibili.magicasakura.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ThemeUtils {
    public static int getColorById(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
