/*
 * Fetches video search results as JSON from a backend endpoint and maps each hit to an item. The
 * hit's renditions are stored as JSON in the item's remark. getPreviewVideo and getDownloadData
 * read that remark back: preview picks the smallest rendition with a url, and download picks the
 * largest. getNumberChar is a standalone digit filter.
 */
package com.vallanex.videoengine.parser;

import android.app.Activity;
import android.net.Uri;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.vallanex.sniffing.bean.Result;
import com.vallanex.sniffing.utils.DataParseTools;
import com.vallanex.sniffing.utils.NetWorkHelper;
import com.vallanex.videoengine.enums.EngineEnum;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.videoengine.model.pixabay.Hits;
import com.vallanex.videoengine.model.pixabay.PixabayBean;
import com.vallanex.videoengine.model.pixabay.Videos;
import com.vallanex.videoengine.parser.base.BaseParser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.xutils.http.RequestParams;

public class PixabayParser extends BaseParser {

    @Override
    public List<MatterItem> getListData(Activity activity, String title, int page) {

        // The longer phrase is removed first because it ends with the shorter one. The other order
        // would leave the longer phrase's first two characters in the title.
        title = title.replaceAll("视频素材", "");
        title = title.replaceAll("素材", "");


        List<MatterItem> videoInfoBeans = new ArrayList<>();
        String url = "http://203.0.113.10:8080/videoserver/pixabay/getData?searchContent=" + Uri.encode(title) + "&page=" + page;

        RequestParams requestParams = NetWorkHelper.getInstance().getXParams(url);
        String s = NetWorkHelper.getInstance().requestByXutilsGet(requestParams);
        try {
            // A null or malformed response throws inside the try and yields the empty list.
            Result result = new Gson().fromJson(s, Result.class);
            if (result.getCode() == 200) {
                // data arrives as an escaped JSON string and must be unescaped before the second
                // parse.
                PixabayBean pixabayBean = new Gson().fromJson(StringEscapeUtils.unescapeJson(result.getData()), PixabayBean.class);

                if (ObjectUtils.isNotEmpty(pixabayBean.getHits())) {
                    // Items are added as they are built, so an exception on a later hit keeps the
                    // earlier items and drops the rest.
                    for (Hits datum : pixabayBean.getHits()) {
                        MatterItem detailBean = new MatterItem();
                        detailBean.setItemUrl(datum.getPageURL());
                        // remark carries the rendition JSON that getPreviewVideo and
                        // getDownloadData parse later; both methods depend on it.
                        detailBean.setRemark(DataParseTools.gson.toJson(datum.getVideos()));
                        // The thumbnail size defaults to 640x360. It is replaced by the width and
                        // height of the largest non-null rendition.
                        int imageWidth = 640;
                        int imageHeight = 360;
                        Videos videos = datum.getVideos();

                        if (ObjectUtils.isNotEmpty(videos.getLarge())) {
                            imageWidth = videos.getLarge().getWidth();
                            imageHeight = videos.getLarge().getHeight();
                        } else if (ObjectUtils.isNotEmpty(videos.getMedium())) {
                            imageWidth = videos.getMedium().getWidth();
                            imageHeight = videos.getMedium().getHeight();
                        } else if (ObjectUtils.isNotEmpty(videos.getSmall())) {
                            imageWidth = videos.getSmall().getWidth();
                            imageHeight = videos.getSmall().getHeight();
                        } else if (ObjectUtils.isNotEmpty(videos.getTiny())) {
                            imageWidth = videos.getTiny().getWidth();
                            imageHeight = videos.getTiny().getHeight();
                        }


                        // For example, picture id 123 with a 1920x1080 large rendition gives the
                        // file name 123_1920x1080.jpg.
                        detailBean.setImgUrl("https://i.vimeocdn.com/video/" + datum.getPicture_id() + "_" + imageWidth + "x" + imageHeight + ".jpg");
                        detailBean.setTitle(datum.getTags());
                        detailBean.setType(EngineEnum.pixabay.getName());
                        videoInfoBeans.add(detailBean);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoInfoBeans;
    }

    @Override
    public String getPreviewVideo(Activity activity, MatterItem matterItem) {
        // A null remark parses to null, and the first call on videos throws; EngineHelper turns
        // that into an empty string.
        Videos videos = DataParseTools.gson.fromJson(matterItem.getRemark(), Videos.class);
        // 倒序排列 剧中显示选择最适合播放的适配清晰度
        if (ObjectUtils.isNotEmpty(videos.getTiny()) && StringUtils.isNotBlank(videos.getTiny().getUrl())) { //极微型尺寸
            // Only the tiny branch also overwrites the item's url with the video url.
            matterItem.setItemUrl(videos.getTiny().getUrl());
            return videos.getTiny().getUrl();
        } else if (ObjectUtils.isNotEmpty(videos.getSmall()) && StringUtils.isNotBlank(videos.getSmall().getUrl())) {    //较小尺寸
            return videos.getSmall().getUrl();
        } else if (ObjectUtils.isNotEmpty(videos.getMedium()) && StringUtils.isNotBlank(videos.getMedium().getUrl())) {  //中等尺寸
            return videos.getMedium().getUrl();
        } else if (ObjectUtils.isNotEmpty(videos.getLarge()) && StringUtils.isNotBlank(videos.getLarge().getUrl())) { //较大尺寸
            return videos.getLarge().getUrl();
        }
        // Empty when no rendition has a non-blank url.
        return "";
    }

    @Override
    public String getDownloadData(MatterItem matterItem) {
        Videos videos = DataParseTools.gson.fromJson(matterItem.getRemark(), Videos.class);
        // 正序排列 剧中显示选择最适合下载播放的适配清晰度
        if (ObjectUtils.isNotEmpty(videos.getLarge()) && StringUtils.isNotBlank(videos.getLarge().getUrl())) { //较大尺寸
            return videos.getLarge().getUrl();
        } else if (ObjectUtils.isNotEmpty(videos.getMedium()) && StringUtils.isNotBlank(videos.getMedium().getUrl())) {  //中等尺寸
            return videos.getMedium().getUrl();
        } else if (ObjectUtils.isNotEmpty(videos.getSmall()) && StringUtils.isNotBlank(videos.getSmall().getUrl())) {    //较小尺寸
            return videos.getSmall().getUrl();
        } else if (ObjectUtils.isNotEmpty(videos.getTiny()) && StringUtils.isNotBlank(videos.getTiny().getUrl())) { //极微型尺寸
            // As in preview, only the tiny branch rewrites the item url.
            matterItem.setItemUrl(videos.getTiny().getUrl());
            return videos.getTiny().getUrl();
        }
        return "";
    }

    /**
     * Removes every non-digit, so "v12-3a" becomes "123". A null input throws, the exception is
     * swallowed, and null is returned.
     */
    public static String getNumberChar(String str) {
        String s = null;
        try {
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            s = m.replaceAll("").trim();
        } catch (Exception e) {
        }
        return s;
    }
}
