/*
 * Searches a video service's search API for material clips and resolves a chosen clip to a
 * playable URL, with retries. getListData keeps only results whose title contains the keyword it
 * appends to the query, and each kept result points to a page URL built from its group id.
 * getPreviewVideo derives a share link from the digits in that URL, asks XiGuaWebUrlHelper for the
 * video info, and caches the returned JSON in SPUtils under the item URL. getDownloadData later
 * reads that cached value back.
 */
package com.vallanex.videoengine.parser;

import android.app.Activity;
import android.util.Log;

import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.utils.DataParseTools;
import com.vallanex.sniffing.utils.NetWorkHelper;
import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.sniffing.utils.XiGuaWebUrlHelper;
import com.vallanex.videoengine.enums.EngineEnum;
import com.vallanex.videoengine.model.MatterItem;
import com.vallanex.videoengine.parser.base.BaseParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XiguaParser extends BaseParser {

    @Override
    public List<MatterItem> getListData(Activity activity, String code, int page) {
        // The keyword is stripped first because the query below appends it again.
        code = code.replaceAll("视频素材", "").replaceAll("素材", "");
        int p = page - 1;
        // The last path segment is an offset made of p followed by 0, so page 1 gives 0, page 2
        // gives 10 and page 3 gives 20.
        String url = "https://www.ixigua.com/api/searchv2/complex/" + code + "%20素材/" + (p != 0 ? p + "" : "") + "0";
        String s = NetWorkHelper.getInstance().requestXiguaByXutilsGet(url);
        try {
            JSONObject jsonObject = new JSONObject(s);//总
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray jsonArray = data.getJSONArray("data");
            List<MatterItem> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry has its own try, so a malformed entry is skipped without losing the
                // rest of the page.
                try {
                    JSONObject entry = (JSONObject) jsonArray.get(i);
                    JSONObject entryData = entry.getJSONObject("data");
                    MatterItem matterItem = new MatterItem();
                    // log_pb arrives as a JSON string, so it is parsed a second time to reach
                    // group_id.
                    JSONObject logPb = new JSONObject(entryData.getString("log_pb"));
                    String id = logPb.getString("group_id");
                    if (StringUtils.isNotBlank(id)) {
                        matterItem.setItemUrl("https://www.ixigua.com/" + id);
                    }
                    String image = entryData.getString("image");
                    if (StringUtils.isNotBlank(image)) {
                        matterItem.setImgUrl(image);
                    }
                    String title = entryData.getString("title");
                    if (StringUtils.isNotBlank(title)) {
                        matterItem.setTitle(title);
                    }
                    matterItem.setType(EngineEnum.xigua.getName());
                    // Only results whose title contains the keyword are kept, so a page can yield
                    // an empty list.
                    if (matterItem.getTitle().contains("素材")) {
                        list.add(matterItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return list;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getPreviewVideo(Activity activity, MatterItem data) {
        String itemUrl = data.getItemUrl();

        // up to three attempts, one second apart
        int count = 0;
        while (true) {
            Log.e("getPreviewVideo", "" + count);
            // Count values 0, 1 and 2 each allow an attempt; at 3 the method gives up and returns
            // an empty string.
            if (count > 2) {
                return "";
            }
            count++;
            // The first run of 10 to 50 digits in the item URL is placed into the share URL's
            // path.
            String shareUrl = "https://m.ixigua.com/douyin/share/video/" + DataParseTools.getStringByRegular("(\\d){10,50}", itemUrl) + "?aweme_type=107&schema_type=1&utm_source=copy&utm_campaign=client_share&utm_medium=android&app=aweme";
            String urlBean = XiGuaWebUrlHelper.getInstance().getVideoUrlByNew(shareUrl, activity);
            if (StringUtils.isNotBlank(urlBean)) {
                // Caching the helper's JSON under the item URL lets getDownloadData answer without
                // another request.
                SPUtils.putData(itemUrl, urlBean);
                return DataParseTools.gson.fromJson(urlBean, VideoInfo.class).getUrl();
            }
            try {
                // The pause blocks the caller; an interrupt is only printed, and the loop goes on.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public String getDownloadData(MatterItem data) {
        // Returns the text cached by a successful preview, or an empty string if no preview has
        // succeeded for this URL.
        return SPUtils.getData(data.getItemUrl(), "");
    }
}
