/*
 * A Glide transformation that rounds a bitmap's corners, with the radius converted once from dp to
 * pixels. equals, hashCode and the disk cache key all depend only on that pixel radius, so Glide
 * can reuse results for an equal radius and keep results for different radii apart.
 */
package com.belbevik.core.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds the corners of a picture by the given dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final int radius;

    public GlideRoundTransform(int dp) {
        radius = SizeUtils.dp2px(dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the class name plus the pixel radius, for example 12 px gives
        // "GlideRoundTransform12"; it must change with the radius, or cached bitmaps with other
        // corners would be reused.
        messageDigest.update(("GlideRoundTransform" + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: an equal radius gives an equal hash.
        return radius + 31;
    }
}
