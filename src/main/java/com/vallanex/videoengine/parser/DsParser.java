/*
 * Searches a material site through a blocking wrapper around an asynchronous xUtils POST and
 * parses the result cards into items. getListData waits on a latch released in onFinished and gets
 * its result through a one-element array that the callback replaces. getDownloadData derives a
 * work id from the item url and posts a fixed form body through an HTTP proxy read from
 * preferences. It takes the url the connection ends at as the download link. Preview resolves the
 * item page through WebHelper.
 */
package com.vallanex.videoengine.parser;

import android.app.Activity;
import android.net.Uri;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallanex.sniffing.utils.WebHelper;
import com.vallanex.videoengine.enums.EngineEnum;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.videoengine.parser.base.BaseParser;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DsParser extends BaseParser {

    @Override
    public List<MatterItem> getListData(Activity activity, String title, int page) {
        // A one-element array lets the anonymous callback replace the result. It starts as an
        // empty list, which is what is returned if the request fails or no cards match.
        final List[] videoInfoBeans = {new ArrayList<>()};
        String url = "http://sp.jzsc.net/search?b=1&order=down&wtid=0&q=" + Uri.encode(title)
                + "&Page=" + page;
        final RequestParams requestParams = new RequestParams(url);
        // Released only in onFinished, so the caller blocks until the request completes. Calling
        // this on the thread that delivers the callbacks would never return.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // One try covers the whole loop, so a card missing any of the four elements throws
                // and discards the entire page, leaving the empty list.
                try {
                    Document document = Jsoup.parse(s);
                    Elements cards = document.select(".Worklist");

                    if (ObjectUtils.isEmpty(cards)) {
                        return;
                    }
                    List<MatterItem> tempVideoInfoBean = new ArrayList<>();

                    for (Element element : cards) {
                        MatterItem matterItem = new MatterItem();
                        String title = element.select(".Wtitle").first().attr("title");
                        String href = element.select(".Wimg > a").first().attr("href");
                        String imgPath = element.select(".lazy").first().attr("data-url");
                        String clarity = element.select(".Wtop > span").first().text();

                        // href and the lazy image's data-url are relative, so the site root is
                        // prefixed.
                        String itemUrl = "http://sp.jzsc.net/" + href;
                        String imgUrl = "http://sp.jzsc.net/" + imgPath;

                        matterItem.setItemUrl(itemUrl);
                        matterItem.setClarity(clarity);
                        matterItem.setImgUrl(imgUrl);
                        matterItem.setTitle(title);
                        matterItem.setType(EngineEnum.ds.getName());
                        tempVideoInfoBean.add(matterItem);
                    }

                    videoInfoBeans[0] = tempVideoInfoBean;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showShort("网络出错");
            }

            @Override
            public void onCancelled(CancelledException e) {
                LogUtils.d("onCancelled");
            }

            @Override
            public void onFinished() {
                countDownLatch.countDown();
            }
        });

        // Block until the asynchronous request has finished
        try {
            // If interrupted, the method returns whatever the holder contains at that moment,
            // possibly the initial empty list.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return videoInfoBeans[0];
    }

    @Override
    public String getPreviewVideo(Activity activity, MatterItem matterItem) {
        return WebHelper.getInstance().getVideoUrl(matterItem.getItemUrl(), activity);
    }

    @Override
    public String getDownloadData(MatterItem matterItem) {
        String itemUrl = matterItem.getItemUrl();
        String workId = "";
        final String[] downloadUrl = {""};
        itemUrl = itemUrl.trim();
        if (itemUrl != null && !"".equals(itemUrl)) {
            // Keep only the digits of the item url as the work id
            for (int i = 0; i < itemUrl.length(); i++) {
                // Every digit in the url is joined in
                // order, e.g. digits 12 and 345 in separate places give workId 12345.
                if (itemUrl.charAt(i) >= '0' && itemUrl.charAt(i) <= '9') {
                    workId += itemUrl.charAt(i);
                }
            }
        }

        String url = "http://sp.jzsc.net/download/" + workId;

        final RequestParams requestParams = new RequestParams(url);
        try {
            // The work id appears both in the path and as the workID query parameter.
            String s = "http://sp.jzsc.net/download/" + workId + "?" + "workID=" + workId;

            String host = SPUtils.getInstance().getString("proxy_ip");
            String port = SPUtils.getInstance().getString("proxy_port");
            // With no port stored, Integer.parseInt throws before any connection is made. The
            // outer catch then leaves the result empty, so no download url is produced without a
            // configured proxy.
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, Integer.parseInt(port)));

            try {
                // A fixed form body of page-state fields, downinput=1 and the putong field. Every
                // value is URL-encoded, so the bytes written are plain ASCII.
                String params = "__VIEWSTATE=" + URLEncoder.encode("NXxglc1izH/pyYp9hfltYyMf/TW3yejXc5o8W70JjbNBCiyzeO0EwkRZpfBg3uCWZf9GfECm8iNlyA7z13OGf7NHR1vtJmlLrbPemwGiUk/N2M1IFy6OLgu3UKBXgHQF5G94yuFKS/UeDtOp0Pret3jWcWvB8+z6Lr7jDtpB/rNhBZbifBpasFtgmsYHWRhecJtRp3rRuG4GcqnM", "utf-8")
                        + "&__VIEWSTATEGENERATOR=" + URLEncoder.encode("E0C68A58", "utf-8")
                        + "&__EVENTVALIDATION=" + URLEncoder.encode("Zvv/fkxqUG7XxJlVPthdmIgXOv9iegLKlPrLncxPC1sGoXUbFSRD1NrOLR/F6fDebnLNWlOobWpRjqOuQgZFN6HhET5LOTDHsEMASaeCNtqkp+BHu/NsW20D/OJRrswVQwiVa9QVBKnU8t1LMjn8vGbeTAZD7Im/ZePR4g==", "utf-8")
                        + "&downinput=" + URLEncoder.encode("1", "utf-8")
                        + "&putong=" + URLEncoder.encode("免费下载", "utf-8");

                URL destUrl = new URL(s);
                HttpURLConnection conn = (HttpURLConnection) destUrl.openConnection(proxy);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // The connect and read timeouts are each 6 seconds.
                conn.setConnectTimeout(6000);
                conn.setReadTimeout(6000);
                OutputStream out = conn.getOutputStream();
                out.write(params.getBytes());
                out.close();
                if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 300) {
                    // HttpURLConnection follows redirects by default, so getURL gives the address
                    // the POST ended at after any redirect. That final address is taken as the
                    // download link.
                    String finalUrl = conn.getURL().toString();
                    LogUtils.d("temp：" + finalUrl);
                    downloadUrl[0] = finalUrl;
                } else {
                    // A non-2xx status shows a toast and leaves the result empty.
                    ToastUtils.showShort("获取视频地址失败");
                }
                conn.disconnect();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadUrl[0];
    }
}
