package com.vallanex.sniffing.utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** JSON and text parsing shared by the parsers and screens. */
public class DataParseTools {
    public static final Gson gson = new Gson();

    /** The first match of regex in text, or "" when there is none. */
    public static String getStringByRegular(String regex, String text) {
        List<String> list = getListByRegular(regex, text);
        return list.isEmpty() ? "" : list.get(0);
    }

    /** Every match of regex in text, in order. */
    public static List<String> getListByRegular(String regex, String text) {
        List<String> list = new ArrayList<>();
        if (text != null) {
            Matcher matcher = Pattern.compile(regex).matcher(text);
            while (matcher.find()) {
                list.add(matcher.group());
            }
        }
        return list;
    }

    /** a[0], b[0], a[1], b[1]...; the rest of the longer list at the end; null counts as empty. */
    public static <T> List<T> mergeAlternate(List<T> a, List<T> b) {
        List<T> list = new ArrayList<>();
        int na = a == null ? 0 : a.size(), nb = b == null ? 0 : b.size();
        for (int i = 0; i < Math.max(na, nb); i++) {
            if (i < na) {
                list.add(a.get(i));
            }
            if (i < nb) {
                list.add(b.get(i));
            }
        }
        return list;
    }
}
