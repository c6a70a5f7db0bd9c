package com.vallanex.sniffing.download;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;

/** File writing of the download part. */
public class FileTools {

    public static void writeToFile(File file, String content, boolean append) {
        FileIOUtils.writeFileFromString(file, content, append);
    }
}
