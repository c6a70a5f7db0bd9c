/*
 * A Glide bitmap transformation that center-crops an image to the requested size and then rounds
 * its corners by a fixed radius, taking its bitmaps from Glide's shared pool.
 */
package com.vallanex.vm.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    private int cornerRadius;

    public RoundedCornersTransformation(Context context, int cornerRadius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.cornerRadius = cornerRadius;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // Cropping first means the rounding applies to the final visible area, e.g. a 400x300
        // source for a 100x100 target is scaled and trimmed to 100x100 before its corners are cut.
        Bitmap roundedBitmap = TransformationUtils.centerCrop(bitmapPool, source, outWidth, outHeight);
        roundedBitmap = TransformationUtils.roundedCorners(bitmapPool, roundedBitmap, cornerRadius);
        return BitmapResource.obtain(roundedBitmap, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius is part of the key, so images rounded with radius 8 and 16 are cached
        // separately.
        messageDigest.update(("rounded_corners" + cornerRadius).getBytes());
    }
}
