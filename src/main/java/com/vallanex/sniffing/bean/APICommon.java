/*
 * Holds the server endpoint addresses as compile-time string constants. Almost every endpoint is
 * ROOT plus a path, and one points at an outside host whose query parameter the caller fills in.
 */
package com.vallanex.sniffing.bean;

public class APICommon {
    /**
     * ROOT has the same text as SERVER_PATH followed by WEB_APP_PATH, but it is a separate
     * literal, so a host change must be made in both ROOT and SERVER_PATH.
     */
    public static final String ROOT = "http://203.0.113.1:8080/videoserver/";
    public static final String SERVER_PATH = "http://203.0.113.1:8080/";
    public static final String WEB_APP_PATH = "videoserver/";

    /**
     * Each endpoint below is a constant expression built from ROOT, so its full URL is inlined
     * into calling classes at compile time and callers must be recompiled after ROOT changes.
     */
    public static final String WECHATLOGIN = ROOT + "user/wechatlogin";
    public static final String GET_VIP_TYPE = ROOT + "viptype/query";
    public static final String GET_VIP_INFO = ROOT + "vip/getvipinfo";
    public static final String ADD_ASSETS_URL = ROOT + "assetsurl/add";
    public static final String GET_ASSETS_URL = ROOT + "assetsurl/query";
    public static final String FEED_BACK = ROOT + "feedback/commit";

    public static final String REPORT_MATTER = ROOT + "feedback/report";
    public static final String QUERY_MATTER = ROOT + "matter/query";
    public static final String CONFIG_QUERY = ROOT + "config/query";
    public static final String WEBSITE_QUERY = ROOT + "website/query";
    public static final String ELEMENT_CLEAR = ROOT + "element/query";

    public static final String GET_ALI_PAY = ROOT + "alipay/placeOreder";
    public static final String WECHAT_PAY = ROOT + "wechat/apppay";
    public static final String QUERY_COURSE = ROOT + "course/query";
    public static final String SEARCH_COURSE = ROOT + "course/search";

    public static final String QUERY_XIAOHONGSHU = ROOT + "redbook/getlist";
    public static final String REDBOOK_ADD = ROOT + "redbook/add";
    public static final String REDBOOK_UPDATE = ROOT + "redbook/update";

    public static final String ENGINE_QUERY = ROOT + "engine/query";


    public static final String QUERY_PIXABAY = ROOT + "pixabay/getData";

    /**
     * Absolute address outside ROOT; it ends in an empty query parameter, so the caller appends
     * the search text.
     */
    public static final String ZHAOTAICI_WEB = "http://www.zhaotaici.cn/php/api/subtitle_seek_api.php?action=seek_all&query=";

    /**
     * Resolves to the same URL as QUERY_PIXABAY; likewise QUERY_XIAO_HONG_SHU below matches
     * QUERY_XIAOHONGSHU.
     */
    public static final String QUERY_URL = ROOT + "pixabay/getData";

    public static final String QUERY_XIAO_HONG_SHU = ROOT + "redbook/getlist";

    public static final String QUERY_NEW_API = ROOT + "redbook/getNewList";

}
