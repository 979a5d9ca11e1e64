/*
 * Shows the stored wallpaper paths in a RecyclerView through Glide and opens FullWallpaper with
 * the tapped index and path. The path list comes from WallpaperStore.loadImages, and addImage
 * writes every change back through saveImages. A tap stores its position in selectedIndex. If the
 * interstitial is loaded, a progress dialog is shown and the handler calls a() on the ad; the ad
 * listener's b callback later closes the dialog, requests the next ad and opens FullWallpaper from
 * selectedIndex. Without a loaded ad, the tap opens FullWallpaper directly.
 */
package com.lorvatia.galaxynote9;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;

import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ImageViewHolder> {
    String tag = "ImagesAdapter---";
    int selectedIndex;
    int spare = 0;
    ProgressDialog progressDialog;
    public List<String> imagePaths;
    Activity activity;
    WallpaperStore wallpaperStore;
    InterstitialAdHelper interstitialHelper;
    /**
     * Reads selectedIndex and progressDialog when it runs, so onClick must set both before the
     * handler fires; it also starts loading the next ad before navigating.
     */
    AdListener adListener = new AdListener() {

        @Override
        public void b() {
            super.b();

            progressDialog.cancel();
            interstitialHelper.requestAd();
            Intent intent = new Intent(activity, FullWallpaper.class);
            intent.putExtra("index", selectedIndex);
            intent.putExtra("imagename", imagePaths.get(selectedIndex));
            activity.startActivity(intent);
        }
    };

    public ImagesAdapter() {


    }

    public ImagesAdapter(Activity activity, WallpaperStore wallpaperStore) {
        interstitialHelper = new InterstitialAdHelper(activity);

        this.wallpaperStore = wallpaperStore;
        this.activity = activity;
        // imagePaths is the store's own list instance, so a later loadImages call on the same
        // store also changes what this adapter shows.
        imagePaths = wallpaperStore.loadImages();
        interstitialHelper.interstitialAd.setAdListener(adListener);
        // The first ad load starts here, so one may be ready by the time of the first tap.
        interstitialHelper.requestAd();

    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);

    }

    public ImageViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(activity).inflate(R.layout.page_bg_list_item, viewGroup, false));

    }


    @Override
    public void onBindViewHolder(ImageViewHolder imageViewHolder, int position) {
        bindHolder(imageViewHolder, position);

    }

    public void bindHolder(ImageViewHolder imageViewHolder, int position) {
        Log.d(tag, "onBindViewHolder: " + imagePaths.get(position));

        Glide.with(activity).load(imagePaths.get(position)).centerCrop().into(imageViewHolder.imageView);

    }


    @Override
    public int getItemCount() {

        return imagePaths.size();
    }

    public void addImage(String path) {
        imagePaths.add(path);
        // Notifies only the new last position: with 46 paths, the added path lands at index 46.
        notifyItemInserted(imagePaths.size() - 1);

        wallpaperStore.saveImages(imagePaths);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;


        public ImageViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.main_bg_item_iv);


            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            selectedIndex = getAdapterPosition();

            if (interstitialHelper.interstitialAd.isLoaded()) {
                progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
                handler.sendEmptyMessage(0);
            } else {
                openFullWallpaper();
            }

        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the adapter; sending a message defers the a() call until after onClick returns.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            interstitialHelper.interstitialAd.a();
        }
    };

    void openFullWallpaper()
    {
        Intent intent = new Intent(activity, FullWallpaper.class);
        intent.putExtra("index", selectedIndex);
        intent.putExtra("imagename", imagePaths.get(selectedIndex));
        activity.startActivity(intent);
    }


}
