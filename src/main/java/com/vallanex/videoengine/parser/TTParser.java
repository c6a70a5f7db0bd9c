/*
 * Scrapes a video search results page loaded through WebHelper into items and resolves playback
 * through a helper that returns JSON. getPreviewVideo stores the helper's whole JSON text under
 * the item url and returns the url parsed from it. getDownloadData only reads back that stored
 * text, so it returns an empty string until preview has run for the item.
 */
package com.vallanex.videoengine.parser;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.ObjectUtils;
import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.utils.DataParseTools;
import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.sniffing.utils.WebHelper;
import com.vallanex.sniffing.utils.XiGuaWebUrlHelper;
import com.vallanex.videoengine.enums.EngineEnum;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.videoengine.parser.base.BaseParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TTParser extends BaseParser {

    @Override
    public List<MatterItem> getListData(Activity activity, String title, int page) {
        Log.e("TTParser", "getListData");
        List<MatterItem> videoInfoBeans = new ArrayList<>();
        // page_num is zero-based, so page 1 requests 0. The title is appended without encoding.
        String url = "https://so.toutiao.com/search?keyword=" + title + "%20%E8%A7%86%E9%A2%91%E7%B4%A0%E6%9D%90&pd=video&source=pagination&dvpf=pc&page_num=" + (page - 1) + "&from=video";
        String html = WebHelper.getInstance().getHtml(url, activity);
        Document document = Jsoup.parse(html);
        Elements cards = document.getElementsByClass("result-content");

        if (ObjectUtils.isEmpty(cards)) {
            // Returns null when there are no result cards; EngineHelper converts this to an empty
            // list.
            return null;
        }

        for (Element element : cards) {
            try {
                MatterItem detailBean = new MatterItem();
                String container = element.text();
                // Cards whose text contains the accessibility marker are skipped.
                if (container.contains("无障碍")) continue;
                // requireNonNull turns a missing link into an exception, and the catch then skips
                // the card.
                String videoTitle = Objects.requireNonNull(element.getElementsByClass("text-underline-hover").first()).text();
                String href = Objects.requireNonNull(element.getElementsByClass("text-underline-hover").first()).attr("href");
                String imgSrc = element.getElementsByTag("img").first().attr("src");

                if (StringUtils.isBlank(videoTitle) || StringUtils.isBlank(href) || StringUtils.isBlank(imgSrc)) {
                    continue;
                }

                // href is site-relative, while the image src is used as it is.
                detailBean.setItemUrl("https://so.toutiao.com" + href);
                detailBean.setClarity("2k");
                detailBean.setImgUrl(imgSrc);
                // The plus is escaped in this regex, so the literal tag text is removed from
                // titles.
                detailBean.setTitle(videoTitle.replaceAll("DOU\\+小助手", ""));
                detailBean.setType(EngineEnum.tt.getName());
                videoInfoBeans.add(detailBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return videoInfoBeans;
    }

    @Override
    public String getPreviewVideo(Activity activity, MatterItem matterItem) {
        String jsonString = XiGuaWebUrlHelper.getInstance().getVideoUrl(matterItem.getItemUrl(), activity);
        if (StringUtils.isNotBlank(jsonString)) {
            SPUtils.putData(matterItem.getItemUrl(), jsonString);
            // What getDownloadData later returns is this JSON text, not the extracted url.
            return DataParseTools.gson.fromJson(jsonString, VideoInfo.class).getUrl();
        }
        return "";
    }
    @Override
    public String getDownloadData(MatterItem matterItem) {
        return SPUtils.getData(matterItem.getItemUrl(), "");
    }
}
