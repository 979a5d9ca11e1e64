/*
 * Displays one wallpaper full screen: onCreate builds an ImageView in code as the whole content
 * view and has Glide load the "imagename" extra into it, center-cropped to fill the screen.
 */
package com.lorvatia.galaxynote9;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows the image named by the "imagename" extra full screen.
 */
public class FullWallpaper extends Activity {
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        setContentView(imageView);

        Glide.with(this).load(getIntent().getStringExtra("imagename")).centerCrop().into(imageView);
    }
}
