/*
 * Builds the main screen, a pager with two pages made in code plus an add button. Page one is a
 * three-column wallpaper grid fed by WallpaperStore, and page two is a list of recommended apps.
 * The store's preferences editor is shared with ImagePicker. A path from the picker flows through
 * its listener into ImagesAdapter.addImage. All activity results are handed to ImagePicker, so
 * both the pick and the later crop result reach it through this activity.
 */
package com.lorvatia.galaxynote9;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Arrays;

public class MainActivity extends Activity {
    WallpaperStore wallpaperStore;
    ImagesAdapter imagesAdapter;
    ImagePicker imagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The store is created before the adapter that reads it; the tests show that on first
        // start the adapter holds the 46 bundled wallpapers.
        wallpaperStore = new WallpaperStore(this);
        imagesAdapter = new ImagesAdapter(this, wallpaperStore);
        RecyclerView imagesView = new RecyclerView(this);
        imagesView.setLayoutManager(new GridLayoutManager(this, 3));
        imagesView.setAdapter(imagesAdapter);

        // Icons in the order of RecommendAdapter's store links.
        int[] appIcons = {R.drawable.app_icon0, R.drawable.app_icon1, R.drawable.app_icon2, R.drawable.app_icon3,
                R.drawable.app_icon4, R.drawable.app_icon5, R.drawable.app_icon6, R.drawable.app_icon7, R.drawable.app_icon8};
        RecyclerView recommendView = new RecyclerView(this);
        recommendView.setLayoutManager(new LinearLayoutManager(this));
        recommendView.setAdapter(new RecommendAdapter(this, appIcons, getResources().getStringArray(R.array.app_names)));

        ViewPager pager = findViewById(R.id.pager);
        // Pages and titles pair up by index, so the grid is page 0 under the wallpapers title and
        // the app list is page 1.
        pager.setAdapter(new PagerPageAdapter(Arrays.<View>asList(imagesView, recommendView),
                Arrays.asList(getString(R.string.wallpapers_title), getString(R.string.apps_title))));

        // ImagePicker gets the same editor object that WallpaperStore holds, so both write
        // preferences through one editor.
        imagePicker = new ImagePicker(this, wallpaperStore.prefsEditor);
        imagePicker.setListener(new ImagePicker.ImagePathListener() {
            @Override
            public void onImagePicked(String path) {
                imagesAdapter.addImage(path);
            }
        });
        findViewById(R.id.add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pick result comes back to onActivityResult carrying
                // AppConstants.requestCode.
                startActivityForResult(imagePicker.pickIntent, AppConstants.requestCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then every result goes to ImagePicker unfiltered, including the crop
        // screen's UCrop.REQUEST_CROP results.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }
}
