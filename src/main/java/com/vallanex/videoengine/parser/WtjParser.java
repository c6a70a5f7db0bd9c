/*
 * Searches a video site page by page, scrapes the result cards into MatterItem objects, and later
 * turns a chosen item into a download address. getListData fetches the search HTML with Jsoup and
 * keeps each card's link, cover image and alt-text title; it returns null for an empty page or on
 * any exception. getPreviewVideo passes the stored item URL to WebHelper to resolve.
 * getDownloadData reduces that same item URL to its digits, POSTs them as an id through an HTTP
 * proxy read from SPUtils, and prefixes the content field of the JSON reply with a scheme.
 */
package com.vallanex.videoengine.parser;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.vallanex.sniffing.utils.WebHelper;
import com.vallanex.videoengine.enums.EngineEnum;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.videoengine.model.WantujuBean;
import com.vallanex.videoengine.parser.base.BaseParser;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WtjParser extends BaseParser {
    @Override
    public List<MatterItem> getListData(Activity activity, String code, int page) {
        // The search keyword is percent-encoded so spaces or non-ASCII text survive in the query;
        // the page number is inserted as-is.
        String url = "https://www.wantuju.com/video/?key=" + Uri.encode(code) + "&dowtype=0&page=" + page;

        try {
            Document document = Jsoup.connect(url).get();
            // Each result sits in a .card-box element; a page with none yields null rather than an
            // empty list, so callers must treat null as no results.
            Elements elements = document.select(".card-box");
            if (ObjectUtils.isEmpty(elements)) {
                return null;
            }
            if (ObjectUtils.isNotEmpty(elements)) {
                LogUtils.d(elements.size());
                List<MatterItem> list = new ArrayList<>();
                for (Element item : elements) {
                    MatterItem matterItem = new MatterItem();
                    // The href is stored as-is, and getDownloadData later takes the id from its
                    // digits. If a card lacks this link, first() returns null, the exception is
                    // caught below, and the whole page comes back null.
                    String itemUrl = item.select(".video-img-box > a").first().attr("href");
                    // Cover and title are optional: when the image is absent the item keeps only
                    // its URL and type.
                    if (ObjectUtils.isNotEmpty(item.select(".video-img-box > a > img ").first())) {
                        matterItem.setImgUrl(item.select(".video-img-box > a > img").first().attr("src"));
                        matterItem.setTitle(item.select(".video-img-box > a > img").first().attr("alt"));
                    }
                    matterItem.setItemUrl(itemUrl);
                    matterItem.setType(EngineEnum.wtj.getName());
                    list.add(matterItem);
                }
                return list;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getPreviewVideo(Activity activity, MatterItem data) {
        return WebHelper.getInstance().getVideoUrl(data.getItemUrl(), activity);
    }

    @Override
    public String getDownloadData(MatterItem data) {
        String itemUrl = data.getItemUrl().trim();
        String id = "";

        // keep only the digits of the item url as the video id
        if (itemUrl != null && !"".equals(itemUrl)) {
            // For example, an item URL of /video/48213.html yields the id 48213; a URL with no
            // digits sends the request with an empty id.
            for (int i = 0; i < itemUrl.length(); i++) {
                if (itemUrl.charAt(i) >= '0' && itemUrl.charAt(i) <= '9') {
                    id += itemUrl.charAt(i);
                }
            }
        }
        String url = "https://www.wantuju.com/ajax/down.ashx";
        String params = "id=" + id;
        String videoUrl = "";

        // Both stored values must be present and the port numeric; parsing happens before the try,
        // so a failure here propagates to the caller instead of returning an empty string.
        String proxyIp = SPUtils.getInstance().getString("proxy_ip");
        String proxyPort = SPUtils.getInstance().getString("proxy_port");
        SocketAddress proxyAddress = new InetSocketAddress(proxyIp, Integer.parseInt(proxyPort)); // 代理地址
        Proxy proxy = new Proxy(Proxy.Type.HTTP, proxyAddress);   // http 代理
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection(proxy);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(6000);
            OutputStream os = conn.getOutputStream();
            // The body is the form-style text id=<digits>, encoded with the platform default
            // charset; the stream is closed before the status is read.
            os.write(params.getBytes());
            os.close();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = null;
                // Only a gzip Content-Encoding is unwrapped; any other or missing encoding falls
                // back to the raw stream.
                if (!TextUtils.isEmpty(conn.getContentEncoding())) {

                    String encoding = conn.getContentEncoding().toLowerCase();
                    if (!TextUtils.isEmpty(encoding)) {
                        if (encoding.indexOf("gzip") >= 0) {
                            is = new GZIPInputStream(conn.getInputStream());
                        }
                    }
                }
                if (is == null) {
                    is = conn.getInputStream();
                }
                // The reply is decoded as GBK, so any non-ASCII text in it only comes through
                // intact in that charset.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is, "gbk"));
                StringBuilder builder = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    builder.append(line).append("\n");
                }
                String s = builder.toString();
                LogUtils.d("bean:" + s);

                WantujuBean wantujuBean = new Gson().fromJson(s, WantujuBean.class);
                videoUrl = "https:" + wantujuBean.getContent();
            } else {
                // On a non-200 status the user sees a toast, and the method returns the empty
                // string it started with.
                ToastUtils.showShort("获取视频地址失败");
            }
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return videoUrl;
    }
}
