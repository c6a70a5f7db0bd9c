package com.vallanex.sniffing.utils;

import java.util.UUID;

public class UUIDUtil {
    /** A random UUID without dashes. */
    public static String genUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
