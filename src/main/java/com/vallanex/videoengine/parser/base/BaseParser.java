package com.vallanex.videoengine.parser.base;

import android.app.Activity;

import com.vallanex.videoengine.model.MatterItem;

import java.util.List;

/** A material engine: list search results, resolve a preview and a download address. */
public abstract class BaseParser {
    public abstract List<MatterItem> getListData(Activity activity, String title, int page);

    public abstract String getPreviewVideo(Activity activity, MatterItem matterItem);

    public abstract String getDownloadData(MatterItem matterItem);
}
