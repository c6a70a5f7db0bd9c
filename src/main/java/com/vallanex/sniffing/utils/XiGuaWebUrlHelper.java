/*
 * Finds a playable video address for a page in one of two ways: by loading the page in an
 * off-screen WebView and probing the requests it makes, or by fetching the page HTML and pulling
 * an address out of it. One shared instance holds the WebView, the context and a thread pool, so
 * init must run before getVideoUrl. getVideoUrl destroys the WebView when it ends. In getVideoUrl,
 * the WebView client queues request URLs that contain "video"; pool workers pass each one to
 * checkUrl, and the matches collect in a shared list until a latch opens. The largest audio and
 * video entries are then picked and returned as JSON.
 */
package com.vallanex.sniffing.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.vallanex.sniffing.bean.VideoFormat;
import com.vallanex.sniffing.bean.VideoInfo;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class XiGuaWebUrlHelper {
    private static final String IPHONE_UA = "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1";
    private static final String PC_UA = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/100.0.9999.999 Safari/537.36";
    /**
     * Static, so every caller shares one WebView and context; both are null until init runs.
     */
    private static WebView mWv;
    private static Context mContext;
    /**
     * Created eagerly, and the constructor is private, so getInstance always returns this one
     * object.
     */
    private static XiGuaWebUrlHelper helper = new XiGuaWebUrlHelper();
    /**
     * Used only by getVideoUrl's workers; it stays null until init, so calling getVideoUrl earlier
     * fails on execute.
     */
    private ThreadPoolExecutor superThreadPool;

    public static XiGuaWebUrlHelper getInstance() {
        return helper;
    }

    /**
     * Must run before getVideoUrl or initWv, because initWv reads mContext for its storage paths.
     */
    public void init(Context context) {
        mContext = context;
        mWv = new WebView(mContext);
        // The SynchronousQueue holds nothing, so each execute hands the task to a thread at once;
        // threads, the 10 core ones too, end after 30 idle seconds.
        superThreadPool = new ThreadPoolExecutor(10, Integer.MAX_VALUE, 30, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
        superThreadPool.allowCoreThreadTimeOut(true);
        // Runs last because it needs mContext and the freshly created WebView.
        initWv(mWv);
    }

    private XiGuaWebUrlHelper() {

    }

    /**
     * Configures the given WebView as a mobile browser with JavaScript, DOM storage and cookies
     * on. Later setters override earlier ones: built-in zoom is switched on and then off again, so
     * it ends disabled.
     */
    public void initWv(WebView mWv) {
        mWv.clearCache(true);
        mWv.getSettings().setAppCacheEnabled(true);
        mWv.requestFocus();
        CookieManager.getInstance().setAcceptCookie(true);
        WebSettings settings = mWv.getSettings();
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Pages are requested with the iPhone user agent.
        settings.setUserAgentString(IPHONE_UA);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);

        settings.setSupportMultipleWindows(false);
        //开启AppCache缓存
        settings.setAppCacheEnabled(true);
        //开启DomStorage缓存
        settings.setDomStorageEnabled(true);
        //开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        //启用地址定位
        settings.setGeolocationEnabled(true);
        //设置h5缓存大小，目前是最大值
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置缓存路径，这个缓存路径是当前app下的缓存路径
        settings.setAppCachePath(mContext.getDir("appcache", Context.MODE_PRIVATE).getPath());
        //设置database路径
        settings.setDatabasePath(mContext.getDir("databases", Context.MODE_PRIVATE).getPath());
        //设置geolocation的路径
        settings.setGeolocationDatabasePath(mContext.getDir("geolocation", Context.MODE_PRIVATE).getPath());

        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // 是否阻塞加载网络图片  协议http or https
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许https页面加载http资源
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //禁止缩放
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // Resumes JavaScript timers so that scripts on loaded pages keep running.
        mWv.resumeTimers();
    }


    /**
     * Any exception is only printed. mWv is not set to null, so the field keeps pointing at a
     * destroyed view until init runs again.
     */
    public void onDestroy() {
        try {
            mWv.removeAllViews();
            mWv.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Volatile so that pool workers see the value written by the thread running getVideoUrl; true
     * tells the workers to leave their loops.
     */
    volatile boolean bStop = false;

    /**
     * Blocks the calling thread until the latch opens, then returns a JSON VideoInfo or "" when
     * nothing usable was found. The page load and the WebView client both run on the activity's UI
     * thread.
     */
    public String getVideoUrl(String urlStr, Activity activity) {
        bStop = false;
        // A one-element array so that the anonymous client can change it; it counts started
        // workers, capped at 10.
        final int[] taskCount = {0};
        // Synchronized because several pool workers add results to it at the same time.
        final List<VideoInfo> resultList = Collections.synchronizedList(new ArrayList<>());
        final LinkedBlockingQueue<String> detectedTaskUrlQueue = new LinkedBlockingQueue<>();
        // The count is 1, so whichever countdown comes first releases the await; later countdowns
        // do nothing.
        final CountDownLatch latch = new CountDownLatch(1);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWv.setWebViewClient(new WebViewClient() {
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                        Log.e("ck_url", url);
                        // Only request URLs containing "video" are probed. The request itself
                        // still goes through unchanged via the super call.
                        if (url.contains("video")) {
                            detectedTaskUrlQueue.add(url);
                            // The first matching URL starts all 10 workers. After that taskCount
                            // stays at 10, so later URLs are only queued.
                            while (taskCount[0] < 10) {
                                // A snapshot of the counter, used only in the log line, because
                                // the lambda needs a final value.
                                int finalI = taskCount[0];
                                superThreadPool.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Log.e("test1233", "创建了线程" + finalI);
                                            // Workers keep pulling URLs until bStop is set; poll
                                            // waits up to a second, so bStop is checked again.
                                            while (!bStop) {
                                                String s = detectedTaskUrlQueue.poll(1, TimeUnit.SECONDS);
                                                if (s == null) {
                                                    continue;
                                                }
                                                checkUrl(s, new VideoSniffer.IDetectedDataCallBack() {
                                                    @Override
                                                    public void detectedResult(VideoInfo videoInfo) {
                                                        resultList.add(videoInfo);
                                                        // The fourth result opens the latch, so the search
                                                        // ends early once more than three candidates exist.
                                                        if (resultList.size() > 3) {
                                                            latch.countDown();
                                                        }
                                                    }
                                                });
                                            }
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                taskCount[0]++;
                            }
                        }
                        return super.shouldInterceptRequest(view, url);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Waits 2 seconds after the page finishes so that in-flight checks can add
                        // results. It opens the latch only if at least one result exists;
                        // otherwise the 30-second timer decides.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                    if (resultList.size() > 0) {
                                        latch.countDown();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                });
                mWv.loadUrl(urlStr);
            }
        });

        // Upper bound: after 30 seconds the latch opens even with no results.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(30 * 1000);
                    latch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Pending URLs are dropped and the WebView is destroyed on the UI thread, so init must run
        // again before the next call.
        detectedTaskUrlQueue.clear();
        activity.runOnUiThread(this::onDestroy);
        // Set after the clear, so workers leave within about one second of polling the now-empty
        // queue.
        bStop = true;

        // Results that arrive after this point are not read.
        if (resultList.size() == 0) {
            return "";
        } else if (resultList.size() == 1) {
            // With exactly one result it is returned whatever its kind or size.
            return DataParseTools.gson.toJson(resultList.get(0));
        } else {
            // The best entries start at size 0, so only results with a positive size can win.
            long mp4aSize = 0;
            long mp4Size = 0;
            List<VideoInfo> list = new ArrayList<>();
            list.addAll(resultList);
            VideoInfo bestMp4a = null;
            VideoInfo bestMp4 = null;
            for (VideoInfo videoInfo : list) {
                String url = videoInfo.getUrl();
                long size = videoInfo.getSize();
                // Any URL containing "mp4a" counts as audio, and everything else as video.
                // Example: video sizes 100 and 300 plus audio size 50 pick the 300 video and the
                // 50 audio.
                if (url.contains("mp4a")) {
                    if (size > mp4aSize) {
                        bestMp4a = videoInfo;
                        mp4aSize = size;
                    }
                } else {
                    if (size > mp4Size) {
                        bestMp4 = videoInfo;
                        mp4Size = size;
                    }
                }
            }
            // 视频和音频都存在时，用 %%% 拼接两个地址
            if (bestMp4 != null && bestMp4a != null) {
                // In the example, the result becomes the video URL followed by "%%%" and the audio
                // URL. This changes the chosen VideoInfo in place.
                bestMp4.setUrl(bestMp4.getUrl() + "%%%" + bestMp4a.getUrl());
                return DataParseTools.gson.toJson(bestMp4);
            }
            if (bestMp4 != null) {
                return DataParseTools.gson.toJson(bestMp4);
            }
            // Audio alone is not returned; without a video entry of positive size the result is
            // "".
            return "";
        }
    }


    /**
     * Fetches the page HTML and returns, as JSON, the first address in a url_list entry whose text
     * contains "xigua.ixigua.com". It returns "" if none matches or if any step throws. The
     * activity argument is not used.
     */
    public String getVideoUrlByNew(String urlStr, Activity activity) {
        String html = "";
        try {
            html = NetWorkHelper.getInstance().requestByXutilsGet(urlStr);
            // The lazy pattern matches from "url_list" up to the first quote followed by "]", so
            // each match holds one list.
            List<String> temp = DataParseTools.getListByRegular("url_list.*?\"]", html);
            for (String url : temp) {
                if (url.contains("xigua.ixigua.com")) {
                    // Strips the list prefix and suffix, leaving the bare address, and replaces
                    // "playwm" with "play".
                    String videoUrl = url.replaceAll("url_list\":\\[\"", "").replaceAll("\"]", "").replaceAll("playwm", "play");
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setUrl(unicode2String(videoUrl));
                    return DataParseTools.gson.toJson(videoInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Replaces each backslash-u escape followed by four hex digits with its character. Blank input
     * returns null.
     */
    private String unicode2String(String src) {
        if (StringUtils.isBlank(src)) {
            return null;
        }
        StringBuilder ret = new StringBuilder();
        int pos = 0;
        int index;
        while ((index = src.indexOf("\\u", pos)) != -1) {
            ret.append(src, pos, index);
            if (index + 5 < src.length()) {
                pos = index + 6;
                // A non-hex digit here throws NumberFormatException, which reaches the caller's
                // catch in getVideoUrlByNew.
                ret.append((char) Integer.parseInt(src.substring(index + 2, pos), 16));
            } else {
                // 末尾不完整的转义原样保留
                pos = index;
                break;
            }
        }
        ret.append(src.substring(pos));
        return ret.toString();
    }

    /**
     * Probes the URL with a head request and reports a VideoInfo through the callback only if the
     * response has a Content-Type and VideoFormatUtil recognises a format. Every failure returns
     * silently, so the calling worker goes on to the next URL.
     */
    public void checkUrl(String taskUrl, VideoSniffer.IDetectedDataCallBack callBack) {
        String refererUrl;
        try {
            // The task URL serves as its own referer.
            refererUrl = taskUrl;
            LogcatHelper.getInstance().log(taskUrl);
            LogUtils.d("ref:" + refererUrl);
            HttpRequestUtil.HeadRequestResponse headRequestResponse = HttpRequestUtil.performHeadRequest(taskUrl, refererUrl);
            // realUrl is the address returned in the response and can differ from taskUrl; the
            // result stores realUrl.
            String realUrl = headRequestResponse.getRealUrl();
            Map<String, List<String>> headerMap = headRequestResponse.getHeaderMap();
            String contentType = "";
            String contentTypeK = "Content-Type";
            boolean isGotContentType = headerMap.containsKey(contentTypeK);
            if (isGotContentType) {
                // The header value is a list, so its toString gives bracketed text such as
                // "[video/mp4]", and that text is what the format detection receives.
                contentType = Objects.requireNonNull(headerMap.get(contentTypeK)).toString();
            }
            if (headerMap == null || !isGotContentType) {
                Log.d("WorkerThread", "fail " + "未找到Content-Type:" + JSON.toJSONString(headerMap) + " taskUrl=" + realUrl);
                return;
            }

            Log.d("WorkerThread", "Content-Type:" + contentType + " taskUrl=" + realUrl);
            VideoFormat videoFormat = VideoFormatUtil.detectVideoFormat(realUrl, contentType);

            if (videoFormat == null) {
                return;
            }
            VideoInfo videoInfo = new VideoInfo();
            // m3u8 playlists are kept only if their computed duration is positive; their size is
            // never set here.
            if ("m3u8".equals(videoFormat.getName())) {
                double m3u8Duration = M3U8Util.figureM3U8Duration(realUrl, taskUrl);
                if (m3u8Duration <= 0L) {
                    Log.d("WorkerThread", "fail not m3u8 taskUrl=" + realUrl);
                    return;
                }
                videoInfo.setDuration(m3u8Duration);
            } else {
                Log.d("WorkerThread", JSON.toJSONString(headerMap));
                long contentLength = 0;
                String contentLengthK = "Content-Length";
                // The size stays 0 if Content-Length is absent, empty or not a number. A size of 0
                // means getVideoUrl's size comparison never selects this entry.
                if (headerMap.containsKey(contentLengthK) && headerMap.get(contentLengthK).size() > 0) {
                    try {
                        contentLength = Long.parseLong(headerMap.get(contentLengthK).get(0));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        Log.d("WorkerThread", "NumberFormatException", e);
                    }
                }
                videoInfo.setSize(contentLength);
            }
            videoInfo.setUrl(realUrl);
            // A random UUID becomes the file name, so duplicate URLs still give distinct entries.
            videoInfo.setFileName(UUIDUtil.genUUID());
            videoInfo.setVideoFormat(videoFormat);
            // Called on the worker thread, so the callback must tolerate concurrent calls.
            callBack.detectedResult(videoInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns a fixed header set with a desktop user agent, a fixed host and referer, a Range
     * header and Connection: close. If the URL cannot be parsed as a URI, the exception comes
     * before any put and the map returns empty.
     */
    public Map<String, String> getHeadMapByXG(String url) {
        Map<String, String> map = new HashMap<>();
        try {
            URI uri = new URI(url);
            String referer = NetWorkHelper.getInstance().getReferer(url);
            map.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/97.0.4692.99 Safari/537.36");
            //设服务器端
            map.put("Host", "v3-prime-xg-web-pc.ixigua.com");
            //设置请求的源链接
            map.put("Referer", "https://www.ixigua.com");
            //设置范围请求
            map.put("RANGE", "bytes=0-1788397");
            //设置可接受的内容类型
            map.put("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg," + "application/x-shockwave-flash, application/xaml+xml," + "application/vnd.ms-xpsdocument, application/x-ms-xbap," + "application/x-ms-application, application/vnd.ms-excel," + "application/vnd.ms-powerpoint, application/msword, */*");
            //设置显示的字符语言
            map.put("Accept-Language", "zh-CN");
            //设置返回给客户端信息的编码
            map.put("Charset", "UTF-8");
            //设置连接方式
            map.put("Connection", "close");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    /**
     * Any URL containing "xigua" gets the fixed header set. Other URLs get Host taken from the URI
     * and Referer from NetWorkHelper, and an unparseable URL yields an empty map.
     */
    public Map<String, String> getHeadMap(String url) {
        if (url.contains("xigua")) {
            return getHeadMapByXG(url);
        }
        Map<String, String> map = new HashMap<>();
        try {
            URI uri = new URI(url);
            String referer = NetWorkHelper.getInstance().getReferer(url);
            map.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/97.0.4692.99 Safari/537.36");
            //设置连接方式
            map.put("Connection", "keep-alive");
            //设服务器
            map.put("Host", uri.getHost());
            //设置请求的源链接
            map.put("Referer", referer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }
}
