package com.vallanex.sniffing.utils;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/** Files of the downloads. */
public class FileUtil {

    /**
     * Deletes, on a worker thread, the folder of segments that the m3u8 download of this name
     * keeps beside its file at path, then runs done.
     */
    public static void deleteTsFile(String path, String name, Runnable done) {
        new Thread(() -> {
            FileUtils.delete(new File(new File(path).getParentFile(), safeName(name)));
            done.run();
        }).start();
    }

    /** name without the characters file systems refuse, cut to 60 characters. */
    public static String safeName(String name) {
        String safe = name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
        return safe.length() > 60 ? safe.substring(0, 60) : safe;
    }
}
