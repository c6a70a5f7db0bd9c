package com.vallanex.vm.bean;

import android.widget.ImageView;

/** A video link and the view its thumbnail goes into. */
public class ImageParm {
    private final String url;
    private final ImageView imageView;

    public ImageParm(String url, ImageView imageView) {
        this.url = url;
        this.imageView = imageView;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }
}
