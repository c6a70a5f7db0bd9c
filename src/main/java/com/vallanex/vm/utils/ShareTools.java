package com.vallanex.vm.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareTools {

    /**
     * 分享视频到 APP
     *
     * @param context
     * @param videoFile
     */
    public static void shareVideo(Context context, String packageName, File videoFile) {
        if (!isAppInstalled(context, packageName)) {
            Toast.makeText(context, "请先安装App", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // 获取可共享的 URI
            Uri videoUri = copyToSharedDirectory(context, videoFile);

            // 创建分享意图
            shareVideoToApp(context, packageName, videoUri);
        } catch (IOException e) {
            Toast.makeText(context, "分享失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 分享视频到 APP。
     *
     * @param context
     * @param videoUri
     */
    private static void shareVideoToApp(Context context, String packageName, Uri videoUri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        shareIntent.setPackage(packageName); // 直接指定包名

        try {
            context.startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "未安装App", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 将视频文件复制到可共享的目录
     *
     * @param context
     * @param videoFile
     * @return The URI of the shared video.
     * @throws IOException
     */
    private static Uri copyToSharedDirectory(Context context, File videoFile) throws IOException {
        File sharedDir = new File(context.getExternalFilesDir(null), "shared_videos");
        if (!sharedDir.exists()) {
            sharedDir.mkdirs(); // Create the directory if it doesn't exist
        }

        File sharedVideoFile = new File(sharedDir, videoFile.getName());
        try (InputStream in = new FileInputStream(videoFile);
             OutputStream out = new FileOutputStream(sharedVideoFile)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }

        return FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".provider", // 确保包名正确
                sharedVideoFile);
    }

    /**
     * Checks if the app with the given package name is installed on the device
     *
     * @param context The context used to access the PackageManager
     * @return true if the package is installed
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * @param context
     * @param url     链接地址
     */
    public static void shareFile(Context context, String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url); // 链接地址
        shareIntent.setType("text/plain"); // 只分享文本
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 如果在非Activity环境下启动，需要此标志
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 添加读取权限
        context.startActivity(Intent.createChooser(shareIntent, "分享文件"));
    }
}
