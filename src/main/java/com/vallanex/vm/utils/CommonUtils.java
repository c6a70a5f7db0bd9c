package com.vallanex.vm.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallanex.sniffing.bean.APICommon;
import com.vallanex.sniffing.download.DownloadManager;
import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.sniffing.utils.UUIDUtil;
import com.vallanex.vm.R;
import com.vallanex.vm.bean.AudioBean;
import com.vallanex.vm.bean.EngineSort;
import com.vallanex.vm.bean.HomeBean;
import com.vallanex.vm.bean.SearchHistoryBean;
import com.vallanex.vm.bean.UserInfoBean;
import com.vallanex.vm.bean.VideoBean;

import org.apache.commons.lang3.StringUtils;
import org.litepal.LitePal;
import org.xutils.http.RequestParams;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers shared by the screens.
 */
public class CommonUtils {
    /** Key, in the app's settings store, of the user's consent to the privacy policy. */
    public static final String PRI_AGREED = "pri_agreed";

    /**
     * Runs onAgree once the user has agreed to the user agreement and privacy policy: at once when
     * the consent is stored, else after the consent dialog is accepted. Refusing closes the page.
     */
    public static void showPriDialog(Activity activity, Runnable onAgree) {
        if (SPUtils.getData(PRI_AGREED, false)) {
            onAgree.run();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.pri_title)
                .setMessage(activity.getString(R.string.pri_message, activity.getString(R.string.app_name)))
                .setCancelable(false)
                .setPositiveButton(R.string.pri_agree, (dialog, which) -> {
                    SPUtils.putData(PRI_AGREED, true);
                    onAgree.run();
                })
                .setNegativeButton(R.string.pri_refuse, (dialog, which) -> activity.finish())
                .show();
    }

    public static String getChannel() {
        return SPUtils.getChannel();
    }

    public static boolean isAudit() {
        return SPUtils.isAudit();
    }

    /** The signed-in user's id (from the "isLogin" user JSON); "" when signed out. */
    public static String getUserId() {
        try {
            UserInfoBean user = new Gson().fromJson(com.blankj.utilcode.util.SPUtils.getInstance().getString("isLogin", ""), UserInfoBean.class);
            return user == null || user.getId() == null ? "" : user.getId();
        } catch (Exception e) {
            return "";
        }
    }

    /** Keeps a searched keyword with the time of its last search; each keyword once. */
    public static void addHistory(String name) {
        if (StringUtils.isBlank(name)) {
            return;
        }
        LitePal.deleteAll(SearchHistoryBean.class, "name = ?", name);
        new SearchHistoryBean(name, System.currentTimeMillis()).save();
    }

    /** Asks the videoserver to gather xiaohongshu notes for a searched keyword (redbook/add). */
    public static void addRedData(String content, Context context) {
        RequestParams params = NetHelper.getInstance().getXParams(APICommon.REDBOOK_ADD);
        params.addBodyParameter("searchContent", content);
        NetHelper.getInstance().requestByXutils(context, params, result -> {
        });
    }

    /** The names of the search engines the server gave (the "engine" setting), in its order. */
    public static List<String> getEngineData() {
        List<String> names = new ArrayList<>();
        try {
            List<EngineSort> list = new Gson().fromJson(com.blankj.utilcode.util.SPUtils.getInstance().getString("engine", ""),
                    new TypeToken<List<EngineSort>>() {
                    }.getType());
            for (EngineSort engine : list) {
                names.add(engine.getName());
            }
        } catch (Exception e) {
            // no engines saved
        }
        return names;
    }

    public static List<String> getHotData() {
        return strings(R.array.hot_words);
    }

    /** Course search hints: the searched keywords (newest first), then the hot words not among them. */
    public static List<String> getCourHot() {
        List<String> hints = new ArrayList<>();
        for (SearchHistoryBean bean : LitePal.order("timestamp desc").find(SearchHistoryBean.class)) {
            hints.add(bean.getName());
        }
        for (String hot : strings(R.array.course_hot)) {
            if (!hints.contains(hot)) hints.add(hot);
        }
        return hints;
    }

    /** Filter values of the film-lines search: areas, years, genres. */
    public static List<HomeBean> getLocalData() {
        return homeBeans(R.array.lines_areas);
    }

    public static List<HomeBean> getYears() {
        return homeBeans(R.array.lines_years);
    }

    public static List<HomeBean> getTypeData() {
        return homeBeans(R.array.lines_types);
    }

    private static List<String> strings(int arrayId) {
        return new ArrayList<>(Arrays.asList(Utils.getApp().getResources().getStringArray(arrayId)));
    }

    private static List<HomeBean> homeBeans(int arrayId) {
        List<HomeBean> list = new ArrayList<>();
        for (String name : strings(arrayId)) {
            list.add(new HomeBean(name));
        }
        return list;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getAppVersionName() {
        return AppUtils.getAppVersionName();
    }

    public static String getDevice_id() {
        return DeviceUtils.getAndroidID();
    }

    public static String getMyUUID() {
        return UUIDUtil.genUUID();
    }

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** The http(s) links in a text, e.g. in a shared message. */
    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        Matcher m = Pattern.compile("https?://[a-zA-Z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+").matcher(text);
        while (m.find()) {
            urls.add(m.group());
        }
        return urls;
    }

    /** The suffix of a link's file name (see DownloadManager.parseSuffix), never null. */
    public static String parseSuffix(String url) {
        String suffix = DownloadManager.parseSuffix(url);
        return suffix == null ? "" : suffix;
    }

    /** progress as a percentage of total (0 when total is 0). */
    public static Float percent(long progress, long total) {
        return total == 0 ? 0f : progress * 100f / total;
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from an hour on. */
    public static String calculateTime(int seconds) {
        return convertTime(seconds);
    }

    public static String convertLongTime(long seconds) {
        return convertTime(seconds);
    }

    public static String convertTime(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Milliseconds as "HH:mm:ss.SSS" (an ffmpeg duration). */
    public static String formatDuration(long ms) {
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    public static String convertFileSize(long size) {
        return com.blankj.utilcode.util.ConvertUtils.byte2FitMemorySize(size, 2);
    }

    /** The extension of a file name without the dot; "" when it has none. */
    public static String getFileFormat(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    public static boolean isMkvFormat(String path) {
        return path != null && path.toLowerCase(Locale.ROOT).endsWith(".mkv");
    }

    /** Length of a local video in ms; 0 when it can't be read. */
    public static long getLocalVideoDuration(String path) {
        String duration = metadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        return duration == null ? 0 : Long.parseLong(duration);
    }

    /** Whether a local video has a sound track. */
    public static boolean hasAudio(String path) {
        return metadata(path, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) != null;
    }

    /** A metadata value of a local file; null when it has none or can't be read. */
    private static String metadata(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static File dir(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        dir.mkdirs();
        return dir;
    }

    /** The work folder of the edits (emptied after a saved de-duplication). */
    public static String getNewBasePath(Context context) {
        return dir(context, "work").getPath();
    }

    /** A file in the work folder: a fresh name when given a suffix such as ".mp4", else the name. */
    public static String getNewFilePath(Context context, String nameOrSuffix) {
        String name = nameOrSuffix.startsWith(".") ? System.currentTimeMillis() + UUIDUtil.genUUID().substring(0, 6) + nameOrSuffix : nameOrSuffix;
        return new File(getNewBasePath(context), name).getPath();
    }

    public static String getAudioFilePath(Context context, String name) {
        return new File(dir(context, "Audio"), name).getPath();
    }

    /** A fresh file of the given suffix (e.g. "mp3") in the audio folder. */
    public static String getNewAudioPath(Context context, String suffix) {
        return getAudioFilePath(context, System.currentTimeMillis() + "." + suffix);
    }

    /** Copies a picked file into the app's Videos folder; its path, or null when it failed. */
    public static String copyVideoToPrivateDirectory(Context context, Uri uri) {
        String name = null;
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                name = c.getString(0);
            }
        } catch (Exception ignored) {
        }
        if (StringUtils.isBlank(name)) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
            name = "video." + (ext == null ? "mp4" : ext);
        }
        File out = new File(dir(context, "Videos"), System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null && FileIOUtils.writeFileFromIS(out, in) ? out.getPath() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The file path of a picked video: its own when readable, else a private copy. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null && new File(c.getString(0)).canRead()) {
                return c.getString(0);
            }
        } catch (Exception ignored) {
        }
        return copyVideoToPrivateDirectory(context, uri);
    }

    /** Copies a finished video to Movies/<app name>/ and has it scanned; its path, or "". */
    public static String saveVideoToAlbum(Context context, String path) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), AppUtils.getAppName());
        File out = new File(dir, new File(path).getName());
        if (!FileUtils.copy(new File(path), out)) {
            return "";
        }
        MediaScannerConnection.scanFile(context, new String[]{out.getPath()}, null, null);
        return out.getPath();
    }

    public static boolean writeToFile(File file, String content, boolean append) {
        return FileIOUtils.writeFileFromString(file, content, append);
    }

    /** The bitmap drawn with the given alpha (0-255). */
    public static Bitmap setBitmapAlpha(Bitmap bitmap, int alpha) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        new Canvas(out).drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    /**
     * ffmpeg arguments that blur the watermark box (video pixels) from start to end (whole seconds;
     * an end at the video's last whole second reaches its end; the whole video when end <= start).
     */
    public static String[] removeWaterMark(String in, int x, int y, int w, int h, int start, int end, String out) {
        long length = getLocalVideoDuration(in);
        return FFCmdTool.removeWaterMark(in, x, y, w, h, start * 1000, end >= length / 1000 ? (int) length : end * 1000, out);
    }

    private interface Row<T> {
        T read(Cursor c);
    }

    private static <T> List<T> query(Context context, Uri uri, String[] columns, Row<T> row) {
        List<T> list = new ArrayList<>();
        try (Cursor c = context.getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                list.add(row.read(c));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /** The device's videos, newest first. */
    public static List<VideoBean> getVideos(Context context) {
        return query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE},
                c -> new VideoBean(c.getString(0), c.getString(1), c.getLong(2), c.getLong(3)));
    }

    /** The device's audio files, newest first. */
    public static List<AudioBean> getLocalAudioInfo(Context context) {
        return query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.DATE_ADDED},
                c -> new AudioBean(c.getString(0), c.getString(1), c.getLong(2), c.getLong(3), c.getLong(4)));
    }

    /** Shows the images full screen, from the one at position; swipe to page, tap to close. */
    public static void lookImageView(Activity activity, List<String> urls, View view, int position) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        RecyclerView pager = new RecyclerView(activity);
        pager.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(activity);
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setOnClickListener(v -> dialog.dismiss());
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
                Glide.with(activity).load(urls.get(i)).fitCenter().into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        pager.scrollToPosition(position);
        dialog.setContentView(pager);
        dialog.show();
    }
}
