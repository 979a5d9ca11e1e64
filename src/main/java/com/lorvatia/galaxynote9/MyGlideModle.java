/*
 * Glide module that changes only decoding options and leaves component registration empty.
 */
package com.lorvatia.galaxynote9;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class MyGlideModle implements GlideModule {


    @Override
    public void registerComponents(Context ctx, Glide glide) {
    }

    @Override
    public void applyOptions(Context ctx, GlideBuilder builder) {
        // ARGB_8888 costs 4 bytes per pixel, so a 1080 by 1920 image takes 8,294,400 bytes.
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }
}
