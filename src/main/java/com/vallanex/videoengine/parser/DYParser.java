/*
 * Scrapes a video search results page loaded through WebHelper and turns its result cards into
 * items. It resolves playable urls in two steps that share a store. getPreviewVideo must run
 * before getDownloadData for an item: the first resolves the video url and saves it under the item
 * url. The second only reads that store and returns an empty string when nothing was saved.
 */
package com.vallanex.videoengine.parser;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.ObjectUtils;
import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.sniffing.utils.WebHelper;
import com.vallanex.videoengine.enums.EngineEnum;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.videoengine.parser.base.BaseParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DYParser extends BaseParser {

    @Override
    public List<MatterItem> getListData(Activity activity, String title, int page) {
        Log.e("dyTest", "getListData");
        List<MatterItem> videoInfoBeans = new ArrayList<>();
        // The title is appended without encoding, followed by a fixed encoded suffix and the
        // video-search query options.
        String url = "https://www.douyin.com/search/" + title + "%20%E8%A7%86%E9%A2%91%E7%B4%A0%E6%9D%90?sort_type=0&source=normal_search&type=video";
        String html = WebHelper.getInstance().getHtml(url, activity);
        // When a verification page comes back, a single item is returned whose image url holds a
        // marker string. This lets the caller tell the case apart from an empty result.
        if (html.contains("验证码中间页")) {
            Log.e("dyTest", "验证");
            MatterItem detailBean = new MatterItem();
            detailBean.setImgUrl("dy_验证");
            videoInfoBeans.add(detailBean);
            return videoInfoBeans;
        }
        Document document = Jsoup.parse(html);
        // The ~= selector matches search-result-card as one whole word of the class attribute, so
        // cards with extra classes still match.
        Elements cards = document.select("[class~=search-result-card]");

        if (ObjectUtils.isEmpty(cards)) {
            // Returns null rather than an empty list; EngineHelper converts it.
            return null;
        }

        for (Element element : cards) {
            try {
                MatterItem detailBean = new MatterItem();
                String container = element.text();
                container = container.replace("合集 ", "");
                String videoTitle = null;
                String[] tokens = container.split(" ");
                // Removes every occurrence of the first two space-separated tokens. A card with
                // fewer than two tokens throws on tokens[1] and is skipped by the catch.
                container = container.replace(tokens[0], "");
                container = container.replace(tokens[1], "");
                String[] segments = container.split("@");
                String lastSegment = segments[segments.length - 1];
                // A card is kept only if the text after its last @ contains one of the fixed
                // keywords; any other card is skipped.
                if (lastSegment.contains("剪") || lastSegment.contains("摄") || lastSegment.contains("影") || lastSegment.contains("视频") || lastSegment.contains("素材") || lastSegment.contains("绿幕")) {


                    // Example: text "Sunset clip @maker 素材" splits into "Sunset clip " and "maker
                    // 素材". Removing the second segment from "Sunset clip maker 素材" leaves the
                    // title "Sunset clip". With no @ at all, the whole text becomes the title.
                    String container2 = container.replaceAll("@", "");
                    // Strip every "@" segment except the first one
                    int i = 0;
                    for (String s : segments) {
                        if (i == 0) {
                            i++;
                            continue;
                        }
                        container2 = container2.replace(s, "");
                    }


                    videoTitle = container2.trim();
                } else {
                    continue;
                }

                // href and src are protocol-relative, so https: is prefixed below. A card with no
                // img throws and is skipped.
                String href = element.select("a").after("href").first().attr("href");
                String imgSrc = element.getElementsByTag("img").first().attr("src");

                if (StringUtils.isBlank(videoTitle) || StringUtils.isBlank(href) || StringUtils.isBlank(imgSrc)) {
                    continue;
                }

                detailBean.setItemUrl("https:" + href);
                detailBean.setClarity("2k");
                detailBean.setImgUrl("https:" + imgSrc);
                detailBean.setTitle(videoTitle);
                detailBean.setType(EngineEnum.dy.getName());
                videoInfoBeans.add(detailBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return videoInfoBeans;
    }

    @Override
    public String getPreviewVideo(Activity activity, MatterItem matterItem) {
        String videoUrl = WebHelper.getInstance().getVideoUrl(matterItem.getItemUrl(), activity);
        // Stores the url under the item url for getDownloadData to read back.
        SPUtils.putData(matterItem.getItemUrl(), videoUrl);
        return videoUrl;
    }

    @Override
    public String getDownloadData(MatterItem matterItem) {
        return SPUtils.getData(matterItem.getItemUrl(), "");
    }
}
