package com.vallanex.dewatermark.analysis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;

import com.vallanex.sniffing.bean.DetectedVideoInfo;
import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.bean.WebViewProgressUpdateEvent;
import com.vallanex.sniffing.db.DBYoutubeHelper;
import com.vallanex.sniffing.utils.DataParseTools;
import com.vallanex.sniffing.utils.M3U8Util;
import com.vallanex.sniffing.utils.NetWorkHelper;
import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.sniffing.utils.VideoFormatUtil;
import com.vallanex.sniffing.utils.VideoSniffer;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.xutils.common.util.LogUtil;

public class WaterMarkHelper {
    /**
     * Handler message codes; IMAGE_WHAT carries an image URL in obj, NULL_WHAT signals a failure
     * with no payload.
     */
    public static final int NULL_WHAT = 2152;
    public static final int IMAGE_WHAT = 2168;
    public static final int VIDEO_WHAT = 2184;
    /**
     * Created when the class loads, so getInstance never returns null, but the WebView and
     * mContext stay null until init runs.
     */
    private static WaterMarkHelper helper = new WaterMarkHelper();
    private static Context mContext;

    private WaterMarkHelper() {
    }

    public static WaterMarkHelper getInstance() {
        return helper;
    }


    /**
     * One static WebView serves every getVideoUrl call; each call replaces its clients and JS
     * bridge before loading the new page.
     */
    private static WebView mWv;
    private ThreadPoolExecutor superThreadPool;

    public void init(Context context) {
        mContext = context;
        mWv = new WebView(context);
        // With a SynchronousQueue nothing waits in a queue: a task that finds no idle thread
        // starts a new one, with no upper bound, and threads above the 10 core threads end after
        // 30 idle seconds.
        superThreadPool = new ThreadPoolExecutor(10, Integer.MAX_VALUE, 30, TimeUnit.SECONDS, new SynchronousQueue<>());
        initWv(mWv);
    }

    /**
     * showSource calls contains on this value, so set it before a page finishes loading in the
     * WebView.
     */
    String tmpUrl;

    public String getTmpUrl() {
        return tmpUrl;
    }

    public void setTmpUrl(String tmpUrl) {
        this.tmpUrl = tmpUrl;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWv(WebView webView) {
        // Passing true also deletes cached files on disk, so each init starts the WebView with an
        // empty cache.
        webView.clearCache(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.requestFocus();
        CookieManager.getInstance().setAcceptCookie(true);
        WebSettings set = webView.getSettings();
        //设置不允许文件URL跨域
        set.setAllowFileAccessFromFileURLs(false);
        set.setAllowUniversalAccessFromFileURLs(false);
        set.setJavaScriptCanOpenWindowsAutomatically(true); //js执行弹窗，自动开启新窗

        set.setAllowFileAccess(true);// 设置允许访问文件数据
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        set.setBuiltInZoomControls(true);// 设置显示缩放按钮
        set.setUseWideViewPort(true);
        set.setSupportMultipleWindows(false);
        set.setAppCacheEnabled(true);
        set.setDomStorageEnabled(true);
        set.setJavaScriptEnabled(true);
        set.setGeolocationEnabled(true);
        set.setAppCacheMaxSize(Long.MAX_VALUE);
        set.setAllowUniversalAccessFromFileURLs(false);
        // These calls need mContext, which init sets first.
        set.setAppCachePath(mContext.getDir("appcache", Context.MODE_PRIVATE).getPath());
        set.setDatabasePath(mContext.getDir("databases", Context.MODE_PRIVATE).getPath());
        set.setGeolocationDatabasePath(mContext.getDir("geolocation", Context.MODE_PRIVATE).getPath());
        // 开启插件支持
        set.setPluginState(WebSettings.PluginState.ON_DEMAND);
        set.setBlockNetworkImage(false);//解决图片不显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 在安卓5.0以上的手机上，https请求中若是包含有http请求，则http请求内容会得不到加载
            set.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // These later calls win over the zoom setting made above, so the WebView ends with zoom
        // and its buttons turned off.
        set.setBuiltInZoomControls(false); // 关闭缩放按钮
        set.setSupportZoom(false); // 不支持缩放

    }


    //检测站点title
    public String getCurrentTitle() {
        return currentTitle;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    public String currentTitle = "";

    /**
     * Blocks the calling thread. It makes up to three attempts (count 0, 1 and 2) with a 1 second
     * sleep after each failure, so a link that never resolves costs about 3 seconds plus network
     * time and returns null. Other hosts return null at once.
     */
    public VideoInfo getUrlByHtml(String videoWwwUrl) {
        if (!videoWwwUrl.contains("douyin.com") && !videoWwwUrl.contains("ixigua.com"))
            return null;
        int count = 0;
        while (true) {
            Log.e("getPreviewVideo", count + "");
            if (count > 2) {
                return null;
            }
            count++;
            String videoId = DataParseTools.getStringByRegular("(\\d){10,50}", videoWwwUrl);
            if (StringUtils.isBlank(videoId)) {
                String html = NetWorkHelper.getInstance().requestByXutilsGet(videoWwwUrl);
                String tmpId = DataParseTools.getStringByRegular("\\/video\\/[0-9]+", html);
                videoId = tmpId.replace("/video/", "");
            }
            String nwUrl = "https://www.iesdouyin.com/share/video/" + videoId + "/";
            String videoUrlByNew = getVideoUrlByNew(nwUrl);
            // The first attempt that yields JSON ends the loop; the JSON holds a VideoInfo with
            // only its url set.
            if (StringUtils.isNotBlank(videoUrlByNew)) {
                return DataParseTools.gson.fromJson(videoUrlByNew, VideoInfo.class);
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a VideoInfo serialized as JSON, or "" when the fetch is blank, no url_list entry
     * matches, or any step throws.
     */
    public String getVideoUrlByNew(String dyUrl) {
        try {
            String dyHtml = NetWorkHelper.getInstance().requestByXutilsGet(dyUrl);
            if (StringUtils.isBlank(dyHtml)) {
                return "";
            }
            // The lazy ".*?" stops each match at the first "\"]", so each list item covers one
            // url_list array from its key to its closing bracket.
            List<String> contentList = DataParseTools.getListByRegular("url_list.*?\"]", dyHtml);
            for (int i = 0; i < contentList.size(); i++) {
                String content = contentList.get(i);
                // Only the first array holding "video_id" or "snssdk.com" is used; later matches
                // are ignored.
                if (content.contains("video_id") || content.contains("snssdk.com")) {
                    String vUrl = content.replaceAll("url_list\":\\[\"", "");
                    vUrl = vUrl.replaceAll("\"]", "");
                    vUrl = vUrl.replaceAll("playwm", "play");
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setUrl(unicode2String(vUrl));
                    Log.e("getVideoUrlByNew", unicode2String(vUrl));
                    return DataParseTools.gson.toJson(videoInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    private String unicode2String(String unicode) {
        if (!StringUtils.isBlank(unicode)) {
            StringBuilder string = new StringBuilder();
            int i = 0;
            while (true) {
                int index = unicode.indexOf("\\u", i);
                if (index == -1) {
                    return string.append(unicode.substring(i)).toString();
                }
                string.append(unicode.substring(i, index));
                // The escape needs the four characters at index+2 to index+5, so index+5 must be a
                // valid position.
                if (index + 5 < unicode.length()) {
                    i = index + 6;
                    string.append((char) Integer.parseInt(unicode.substring(index + 2, i), 16));
                } else {
                    // 末尾不完整的转义按原样保留
                    return string.append(unicode.substring(index)).toString();
                }
            }
        }
        return null;
    }


    /**
     * Must run off the UI thread: the WebView work is posted to the UI thread while this method
     * sleeps until isGetData is set. Returns the videos found so far, or null for douyin, ixigua
     * and kuaishou links and when nothing is found within about 10 seconds.
     */
    public List<VideoInfo> getVideoUrl(String checkUrl, final Activity activity, final Handler handler) {
        if (checkUrl.contains("douyin.com") || checkUrl.contains("ixigua.com") || checkUrl.contains("kuaishou.com"))
            return null;
        // A one-element array lets the sniffer callback, running later on the UI thread, hand its
        // list back to this method.
        final List<VideoInfo>[] videoList = new ArrayList[]{null};
        mWv.getSettings().setUserAgentString(getUa(checkUrl));
        DBYoutubeHelper.getInstance().delete();
        currentTitle = "";
        // Lets showSource append the xhslink page meta text to the title once more for this call.
        isReload = true;
        final LinkedBlockingQueue<DetectedVideoInfo> detectedTaskUrlQueue = new LinkedBlockingQueue<DetectedVideoInfo>();
        // Keyed by video URL, so a video the sniffer reports twice is only added once.
        final Map<String, VideoInfo> videoHashMap = new ConcurrentHashMap<String, VideoInfo>();
        currentUrl = checkUrl;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWv.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        currentTitle = title;
                    }

                    @Override
                    public void onReceivedIcon(WebView view, Bitmap icon) {
                        super.onReceivedIcon(view, icon);
                        currentLogo = icon;
                    }

                    // 监听整个网页的加载进度
                    @Override
                    public void onProgressChanged(final WebView view, int newProgress) {
                        final String pageUrl = view.getUrl();
                        // The last page URL is kept in SPUtils; when the WebView's URL differs,
                        // e.g. after a redirect, candidates queued for the old page are dropped
                        // and the new URL becomes currentUrl.
                        String url = SPUtils.getData("getPageUrl", currentUrl);
                        if (!url.equals(pageUrl)) {
                            currentUrl = pageUrl;
                            detectedTaskUrlQueue.clear();
                            SPUtils.putData("getPageUrl", pageUrl);
                        }
                        EventBus.getDefault().post(new WebViewProgressUpdateEvent(newProgress));
                    }
                });
                mWv.setWebViewClient(new WebViewClient() {
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                        // Runs for every resource the page requests; returning the super result
                        // lets the request load as usual. Images go to the caller's Handler as
                        // IMAGE_WHAT, and video candidates are queued with the page URL and title
                        // current at that moment.
                        if (VideoFormatUtil.isImg(url)) {
                            Message message = handler.obtainMessage(IMAGE_WHAT, url);
                            handler.sendMessage(message);
                        } else if (VideoFormatUtil.isCheckUrl(url)) {
                            // Stores key data for M3U8 URLs, fetched with a Referer based on the
                            // current page, before the URL is queued.
                            M3U8Util.saveKeyBytes(url, NetWorkHelper.getInstance().getReferer(currentUrl));
                            detectedTaskUrlQueue.add(new DetectedVideoInfo(url, currentUrl, currentTitle));
                            Log.e("test12", url);
                        }
                        return super.shouldInterceptRequest(view, url);
                    }


                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        LogUtil.e(url);
                        // The first call removes the page's first audio element; the second sends
                        // the whole document as HTML to showSource.
                        view.loadUrl("javascript:document.getElementsByTagName('audio')[0].remove();");
                        view.loadUrl("javascript:window.java_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                });
                // The name "java_obj" must match the window.java_obj call made in onPageFinished.
                mWv.addJavascriptInterface(new InJavaScriptLocalObjHist(), "java_obj");
                mWv.loadUrl(checkUrl);
            }

        });

        final AtomicBoolean isGetData = new AtomicBoolean(false);
        // Each new video rebuilds the whole list from the map and sets isGetData, so the wait
        // below ends within about a second of the first new video, returning whatever has been
        // found by then. The list follows the map's order, not the order videos were found.
        videoSniffer = new VideoSniffer(detectedTaskUrlQueue, info -> {
            activity.runOnUiThread(() -> {
                try {
                    List<VideoInfo> list = new ArrayList<VideoInfo>();
                    VideoInfo video = videoHashMap.get(info.getUrl());
                    if (video != null)
                        return;
                    Log.e("LHHHH", "******成功检测到视频******" + info.getUrl());
                    videoHashMap.put(info.getUrl(), info);
                    if (videoHashMap.size() != 0) {
                        Iterator<Map.Entry<String, VideoInfo>> iterator = videoHashMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            VideoInfo videoInfo = iterator.next().getValue();
                            LogUtil.d(videoInfo + "");
                            list.add(videoInfo);
                        }
                        videoList[0] = list;
                        isGetData.set(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = Message.obtain();
                    message.what = NULL_WHAT;
                    handler.sendMessage(message);
                }
            });
        });
        videoSniffer.startSniffer();
        // Drops anything queued before this point, so only URLs added from here on reach the
        // sniffer.
        detectedTaskUrlQueue.clear();
        final VideoSniffer sniffer = videoSniffer;
        // Stored in the field so Destroy can cancel it; a new call replaces the reference, so
        // Destroy cancels only the latest timer.
        timer = new Timer();
        // After 10 seconds, stops this call's sniffing and releases the wait loop; if nothing was
        // detected, videoList[0] is still null and the method returns null.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (sniffer != null)
                    sniffer.stopSniffer();
                isGetData.set(true);
            }
        }, 10 * 1000);

        // Polls once a second, so the method returns up to about a second after the flag is set,
        // which is at most about 11 seconds after the timer is scheduled.
        while (true) {
            if (isGetData.get()) {
                break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return videoList[0];
    }

    VideoSniffer videoSniffer;
    boolean isReload = true;
    Timer timer = null;

    /**
     * Stops the latest sniffer and timer and destroys the shared WebView. mWv keeps pointing at
     * the destroyed view, so init must run again before the next getVideoUrl.
     */
    public void Destroy() {
        if (videoSniffer != null)
            videoSniffer.stopSniffer();
        if (mWv != null)
            mWv.destroy();
        if (timer != null)
            timer.cancel();
    }


    /**
     * The second entry is built by joining several agent strings with +, so the array holds two
     * entries.
     */
    public static String[] PC_UA = {"Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/109.0.0.0 Safari/537.36 Edg/109.0.1518.78",
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/106.0.0.0 Safari/537.36" +
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_6)AppleWebKit/605.1.15 (KHTML, like Gecko) Version/12.0.3" +
                    "Safari/605.1.15Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36" +
                    "(KHTML, like Gecko) Chrome/72.0.3626.121 Safari/537.36Mozilla/5.0 (Windows NT 10.0; Win64; x64) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36 Edge/18.17763" +
                    "Mozilla/5.0 (Windows NT 10.0; WOW64; Trident/7.0; rv:11.0) like Gecko" +
                    "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_6) " +
                    "AppleWebKit/537.36 (KHTML, like Gecko) Chrome/73.0.3683.75 Safari/537.36",
    };

    public static String PHONE_UA[] = {
            "Mozilla/5.0 (Linux; U; Android 9; zh-cn; Redmi Note 5 Build/PKQ1.180904.001) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/71.0.3578.141 Mobile Safari/537.36 XiaoMi/MiuiBrowser/11.10.8",
            "Mozilla/5.0 (Linux; Android 10; EVR-AL00 Build/HUAWEIEVR-AL00; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/74.0.3729.186 Mobile Safari/537.36 baiduboxapp/11.0.5.12 (Baidu; P1 10)",
            "Mozilla/5.0 (Linux; Android 9; COR-TL10 Build/HUAWEICOR-TL10; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/76.0.3809.89 Mobile Safari/537.36 T7/11.20 SP-engine/2.16.0 baiduboxapp/11.20.0.14 (Baidu; P1 9)",
            "Mozilla/5.0 (Linux; Android 10; HMA-AL00 Build/HUAWEIHMA-AL00; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/66.0.3359.126 MQQBrowser/6.2 TBS/045130 Mobile Safari/537.36 MMWEBID/2679 MicroMessenger/7.0.10.1580(0x27000A59) Process/tools NetType/4G Language/zh_CN ABI/arm64",
            "Mozilla/5.0 (iPhone; CPU iPhone OS 13_0 like Mac OS X) AppleWebKit/604.3.5 (KHTML, like Gecko) Version/13.0 MQQBrowser/10.1.1 Mobile/15B87 Safari/604.1 QBWebViewUA/2 QBWebViewType/1 WKType/1",
            "Mozilla/5.0 (iPhone; CPU iPhone OS 12_4_5 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Mobile/15E148 MicroMessenger/7.0.11(0x17000b21) NetType/4G Language/zh_CN",
            "Mozilla/5.0 (Linux; Android 10; YAL-AL00 Build/HUAWEIYAL-AL00; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/76.0.3809.89 Mobile Safari/537.36 T7/11.20 SP-engine/2.16.0 baiduboxapp/11.20.0.14 (Baidu; P1 10) NABar/2.0",

    };

    /**
     * A URL containing "bilibili" anywhere, even in its query, gets an iPhone Safari agent; every
     * other URL gets a desktop Chrome agent.
     */
    public String getUa(String url) {
        if (url.contains("bilibili"))
            return "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.46 (KHTML, like Gecko) Version/9.0 Mobile/13B143 Safari/601.1";
        else
            return "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/100.0.9999.999 Safari/537.36";
    }

    /**
     * new URI throws before any header is put, so a URL it rejects, e.g. one with a space, yields
     * an empty map. A URL without a host puts a null Host value, which HashMap accepts.
     */
    public Map<String, String> getHeadMap(String url) {
        Map<String, String> headMap = new HashMap<>();
        try {
            URI uri = new URI(url);
            String referer = NetWorkHelper.getInstance().getReferer(url);
            headMap.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/97.0.4692.99 Safari/537.36");
            headMap.put("Connection", "keep-alive");
            headMap.put("Host", uri.getHost());
            headMap.put("Referer", referer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headMap;
    }

    /**
     * Written by getVideoUrl and the progress callback and read by the interception callback, so
     * queued entries carry the page that was current when each request was seen.
     */
    private String currentUrl = "";
    private Bitmap currentLogo;

    public final class InJavaScriptLocalObjHist {

        @JavascriptInterface
        public void showSource(String html) {
            LogUtil.d(html);
            // For xhslink.com links, only the first page finish after each getVideoUrl call adds
            // to the title; isReload is then cleared so later loads add nothing.
            if (tmpUrl.contains("xhslink.com") && isReload) {
                try {
                    Document document = Jsoup.parse(html);
                    // Jsoup's attr gives "" when no such meta tag exists. E.g. title "T", keywords
                    // "a,b" and description "c" make currentTitle "T\n\na,b\n\nc".
                    String Description = document.select("meta[name=keywords]").attr("content");
                    String attr = document.select("meta[name=description]").attr("content");
                    Description = Description + "\n\n" + attr;
                    currentTitle += "\n\n" + Description;
                    isReload = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
