package com.vallanex.sniffing.download;

import com.vallanex.sniffing.bean.DownloadInfo;

import java.io.File;

/**
 * Downloads the images of a task whose url joins them with "%%%": the first into the task's file,
 * the others beside it as name_1, name_2...
 */
public class ImgDownloadTaskThread extends DownloadTaskThread {
    private final String[] urls;

    public ImgDownloadTaskThread(DownloadInfo downloadInfo, DownloadManager.IDownloadCall downloadCall) {
        super(downloadInfo, downloadCall);
        urls = downloadInfo.getUrl().split("%%%");
    }

    @Override
    String suffix() {
        return extension(urls[0]);
    }

    @Override
    boolean fetch(File file) throws Exception {
        String base = file.getPath().substring(0, file.getPath().lastIndexOf('.'));
        for (int i = 0; i < urls.length; i++) {
            File image = i == 0 ? file : new File(base + "_" + i + "." + extension(urls[i]));
            if (!download(urls[i], image)) {
                return false;
            }
        }
        return true;
    }

    private static String extension(String url) {
        String suffix = DownloadManager.parseSuffix(url);
        return suffix != null && suffix.matches("(?i)jpe?g|png|webp|gif|bmp") ? suffix : "jpg";
    }
}
