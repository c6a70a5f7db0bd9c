/*
 * Routes search, preview and download requests for video items to one of seven shared parser
 * objects, chosen by an engine type string. Each public method looks up the parser with getParser
 * and delegates to it. A null or empty result, or any exception, becomes an empty list or an empty
 * string, so callers never receive null. Parsers stamp each item with their engine's display name
 * as its type. That type is the key that sends later preview and download calls for the item back
 * to the same parser.
 */
package com.vallanex.videoengine;

import android.app.Activity;

import com.blankj.utilcode.util.ObjectUtils;
import com.vallanex.videoengine.enums.EngineEnum;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.videoengine.parser.DYParser;
import com.vallanex.videoengine.parser.DsParser;
import com.vallanex.videoengine.parser.PixabayParser;
import com.vallanex.videoengine.parser.TTParser;
import com.vallanex.videoengine.parser.WtjParser;
import com.vallanex.videoengine.parser.XiaohongshuParser;
import com.vallanex.videoengine.parser.XiguaParser;
import com.vallanex.videoengine.parser.base.BaseParser;

import java.util.ArrayList;
import java.util.List;

public class EngineHelper {
    /**
     * The single instance is created eagerly. The parsers live in static fields, so every caller
     * shares the same parser objects.
     */
    private static EngineHelper helper = new EngineHelper();
    private static WtjParser wtjParser = new WtjParser();
    private static PixabayParser pixabayParser = new PixabayParser();
    private static DsParser dsParser = new DsParser();
    private static XiguaParser xiguaParser = new XiguaParser();
    private static XiaohongshuParser xiaohongshuParser = new XiaohongshuParser();
    private static DYParser dyParser = new DYParser();
    private static TTParser ttParser = new TTParser();

    public static EngineHelper getInstance() {
        return helper;
    }

    private EngineHelper() {

    }

    /**
     * Compares type against each engine's display name. An unknown type falls back to the wtj
     * parser, and a null type throws here; the public methods catch that.
     */
    private BaseParser getParser(String type) {
        BaseParser baseParser = wtjParser;

        if (type.equals(EngineEnum.wtj.getName())) {
            baseParser = wtjParser;
        } else if (type.equals(EngineEnum.pixabay.getName())) {
            baseParser = pixabayParser;
        } else if (type.equals(EngineEnum.ds.getName())) {
            baseParser = dsParser;
        } else if (type.equals(EngineEnum.xigua.getName())) {
            baseParser = xiguaParser;
        } else if (type.equals(EngineEnum.xiaohongshu.getName())) {
            baseParser = xiaohongshuParser;
        } else if (type.equals(EngineEnum.dy.getName())) {
            baseParser = dyParser;
        } else if (type.equals(EngineEnum.tt.getName())) {
            baseParser = ttParser;
        }
        return baseParser;
    }

    public List<MatterItem> getListData(Activity activity, String type, String title, int page) {
        try {
            List<MatterItem> matterItems = getParser(type).getListData(activity, title, page);
            // ObjectUtils.isEmpty is true for both null and an empty list, so a parser that
            // returns null for no results still yields an empty list.
            if (ObjectUtils.isEmpty(matterItems)) {
                return new ArrayList<>();
            }
            return matterItems;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * The item's type, set by the parser that listed it, picks the parser. A null item or type
     * ends in the catch and gives an empty string.
     */
    public String getPreviewData(Activity activity, MatterItem matterItem) {
        try {
            String previewVideo = getParser(matterItem.getType()).getPreviewVideo(activity, matterItem);
            if (previewVideo == null || previewVideo.length() == 0) {
                return "";
            }
            return previewVideo;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Needs only the item, because parsers that cache the url in getPreviewVideo read it back by
     * the item url.
     */
    public String getDownloadData(MatterItem matterItem) {
        try {
            String downloadData = getParser(matterItem.getType()).getDownloadData(matterItem);
            if (downloadData == null || downloadData.length() == 0) {
                return "";
            }
            return downloadData;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
