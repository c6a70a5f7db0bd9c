package com.vallanex.sniffing.download;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** File writing of the download part. */
public class FileTools {

    public static void writeToFile(File file, String content, boolean append) {
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
