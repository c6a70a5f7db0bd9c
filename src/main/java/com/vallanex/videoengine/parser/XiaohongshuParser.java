/*
 * Builds search results for one source from a backend whose reply code selects one of three
 * payload shapes, and turns a chosen result into a playable URL. getListData maps code 200 to
 * filtered, shuffled entries that carry a direct video link, 201 to video notes whose page URL
 * still needs resolving, and 202 to a prepared list that may already carry the video address. Each
 * branch tags its items with number 2 or 1, and getPreviewVideo relies on that tag: for 2 it
 * returns the item URL itself, and for 1 it uses the stored video URL or resolves the page through
 * XHSHelper. getDownloadData always returns an empty string.
 */
package com.vallanex.videoengine.parser;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.vallanex.sniffing.bean.Result;
import com.vallanex.sniffing.utils.NetWorkHelper;
import com.vallanex.videoengine.enums.EngineEnum;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.videoengine.model.custom.RedBookPojo;
import com.vallanex.videoengine.model.dou.Data;
import com.vallanex.videoengine.model.dou.DouBean;
import com.vallanex.videoengine.model.dou.DouUrlBean;
import com.vallanex.videoengine.model.redbook.Notes;
import com.vallanex.videoengine.model.redbook.RedBookBean;
import com.vallanex.videoengine.parser.base.BaseParser;
import com.vallanex.videoengine.utils.XHSHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.xutils.http.RequestParams;

public class XiaohongshuParser extends BaseParser {

    @Override
    public List<MatterItem> getListData(Activity activity, String code, int page) {
        List<MatterItem> list = new ArrayList<>();
        String url = "http://203.0.113.10:8080/videoserver/redbook/getNewList?searchContent=" + Uri.encode(code) + "&page=" + page;
        RequestParams params = NetWorkHelper.getInstance().getXParams(url);
        // The call returns the response body, so getListData blocks its calling thread until the
        // backend answers.
        String json = NetWorkHelper.getInstance().requestByXutilsGet(params);
        Gson gson = new Gson();
        Result result = gson.fromJson(json, Result.class);
        try {
            // Any other code returns the empty list; an exception inside these branches ends in
            // the null return below.
            if (result.getCode() == 200) {
                DouBean douBean = gson.fromJson(result.getData(), DouBean.class);
                if (ObjectUtils.isNotEmpty(douBean.getData())) {
                    for (Data video : douBean.getData()) {
                        // Entries whose title or author contains either fixed marker text are
                        // skipped and never reach the list.
                        if (StringUtils.contains(video.getTitle(), "没有搜到素材怎么办") || StringUtils.contains(video.getAuthor_name(), "抖素材")) {
                            continue;
                        }
                        MatterItem matterItem = new MatterItem();
                        String content = video.getContent();
                        if (ObjectUtils.isNotEmpty(content)) {
                            // content holds Java-escaped JSON, so it is unescaped before parsing,
                            // and its url becomes the item URL that getPreviewVideo returns
                            // directly for number 2. When content is empty the item has no URL.
                            DouUrlBean douUrlBean = gson.fromJson(StringEscapeUtils.unescapeJava(content), DouUrlBean.class);
                            matterItem.setItemUrl(douUrlBean.getUrl());
                        }
                        matterItem.setImgUrl(video.getPic());
                        matterItem.setTitle(video.getTitle());
                        // Number 2 marks an item whose item URL is already the video address.
                        matterItem.setNumber(2);
                        matterItem.setType(EngineEnum.xiaohongshu.getName());
                        list.add(matterItem);
                    }
                    // Only this branch randomises the order; the other two keep the server's
                    // order.
                    Collections.shuffle(list);
                }
            } else if (result.getCode() == 201) {
                RedBookBean redBookBean = gson.fromJson(result.getData(), RedBookBean.class);
                if (ObjectUtils.isNotEmpty(redBookBean)) {
                    if (redBookBean.getSuccess()) {
                        List<Notes> notes = redBookBean.getData().getNotes();
                        if (ObjectUtils.isNotEmpty(notes)) {
                            for (Notes note : notes) {
                                MatterItem matterItem = new MatterItem();
                                // Only notes typed video are kept; for any other note, the
                                // MatterItem built above is dropped.
                                if (!ObjectUtils.equals(note.getType(), "video")) {
                                    continue;
                                }
                                // The note id forms a page URL, not a video URL, so the item gets
                                // number 1 and getPreviewVideo resolves it later.
                                String itemurl = "https://www.xiaohongshu.com/explore/" + note.getId();
                                matterItem.setItemUrl(itemurl);
                                matterItem.setNumber(1);
                                if (ObjectUtils.isNotEmpty(note.getCover())) {
                                    matterItem.setImgUrl(note.getCover().getUrl());
                                }
                                matterItem.setTitle(note.getTitle());
                                matterItem.setType(EngineEnum.xiaohongshu.getName());
                                list.add(matterItem);
                            }
                        }
                    }
                }
            } else if (result.getCode() == 202) {
                JsonParser jsonParser = new JsonParser();
                JsonArray jsonArray = jsonParser.parse(result.getData()).getAsJsonArray();
                List<RedBookPojo> pojoList = gson.fromJson(jsonArray, new TypeToken<List<RedBookPojo>>() {
                }.getType());

                if (ObjectUtils.isNotEmpty(pojoList)) {
                    for (RedBookPojo pojo : pojoList) {
                        MatterItem matterItem = new MatterItem();
                        matterItem.setItemUrl(pojo.getItemurl());
                        // rtype 1 and 2 are swapped into number 2 and 1, so rtype 1 gives number 2
                        // and a direct item URL; any other value is copied unchanged, and a null
                        // rtype throws, which makes the method return null.
                        if (pojo.getRtype().intValue() == 1) {
                            matterItem.setNumber(2);
                        } else if (pojo.getRtype().intValue() == 2) {
                            matterItem.setNumber(1);
                        } else {
                            matterItem.setNumber(pojo.getRtype());
                        }
                        matterItem.setImgUrl(pojo.getImgurl());
                        matterItem.setTitle(pojo.getTitle());
                        matterItem.setType(EngineEnum.xiaohongshu.getName());
                        matterItem.setId(pojo.getId());
                        // remark carries a ready video address; when it is present,
                        // getPreviewVideo uses it instead of resolving the page.
                        matterItem.setRedVideoUrl(pojo.getRemark());
                        list.add(matterItem);
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getPreviewVideo(Activity activity, MatterItem data) {
        String[] videoUrl = {""};
        // Items of another type, or with a number other than 1 or 2, fall through and return an
        // empty string.
        if (ObjectUtils.equals(data.getType(), EngineEnum.xiaohongshu.getName())) {
            if (data.getNumber() == 2) {
                videoUrl[0] = data.getItemUrl();
            } else if (data.getNumber() == 1) {//视频
                if (ObjectUtils.isNotEmpty(data.getRedVideoUrl())) {
                    Log.e("wbTest", "rel");
                    videoUrl[0] = data.getRedVideoUrl();
                } else {
                    Log.e("wbTest", "in");
                    // XHSHelper resolves the page only when no stored video URL exists, and it
                    // needs the activity to do so.
                    videoUrl[0] = XHSHelper.getInstance().getVideoUrl(data.getItemUrl(), activity);
                }
            }

        }
        LogUtils.e("download_test" + videoUrl[0]);
        return videoUrl[0];
    }

    @Override
    public String getDownloadData(MatterItem data) {
        // Every item gets an empty string, so this parser supplies no download address.
        return "";
    }
}
