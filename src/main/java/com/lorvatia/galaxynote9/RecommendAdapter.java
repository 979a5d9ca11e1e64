/*
 * Lists recommended apps as cards, each with an image from imageResIds and a name from appNames at
 * the same position. The overrides delegate creation and binding to createHolder and bindHolder. A
 * tap on a row's image, download label or card opens a store view chosen by the row's position, if
 * an installed app can handle it.
 */
package com.lorvatia.galaxynote9;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
    int[] imageResIds;
    String[] appNames;
    Context context;
    LayoutInflater inflater;
    /**
     * Every holder shares this field: each click overwrites it before the intent is built, and it
     * stays null until the first click.
     */
    Uri targetUri;

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecommendAdapter(Context context, int[] imageResIds, String[] appNames) {
        this.context = context;
        this.imageResIds = imageResIds;
        this.appNames = appNames;
        inflater = LayoutInflater.from(context);
    }

    public RecommendViewHolder createHolder(ViewGroup viewGroup, int viewType) {

        return new RecommendViewHolder(inflater.inflate(R.layout.recomend_list_itme, viewGroup, false));
    }

    public void bindHolder(RecommendViewHolder holder, int position) {
        // Boxing the id to Integer makes Glide load it as a drawable resource id.
        Glide.with(context).load(Integer.valueOf(imageResIds[position])).centerCrop().into(holder.imageView);

        // appNames is read at the same position, so it needs at least as many entries as
        // imageResIds.
        holder.nameView.setText(appNames[position]);
    }


    @Override
    public int getItemCount() {
        // A null image array gives an empty list instead of an exception.
        return imageResIds == null ? 0 : imageResIds.length;
    }

    public class RecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView nameView;
        TextView downloadView;
        CardView cardView;

        public RecommendViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.recommend_bg_item_iv);
            nameView = view.findViewById(R.id.recommend_appname_tv);
            downloadView = view.findViewById(R.id.download_tv);
            cardView = view.findViewById(R.id.recommend_Cv1);
            // The three views share this listener, so a tap on any of them has the same effect.
            imageView.setOnClickListener(this);
            downloadView.setOnClickListener(this);
            cardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // Positions 0 to 7 map to fixed store detail pages, and position 8 maps to a store
            // search for AppConstants.searchTerm; any other position keeps the URI left by the
            // previous click.
            switch (getAdapterPosition()) {
                case 0:
                    targetUri = Uri.parse("https://play.google.com/store/apps/details?id=com.samplestudio.blockpuzzle");
                    break;
                case 1:
                    targetUri = Uri.parse("https://play.google.com/store/apps/details?id=launcher.samplestudio.s9");
                    break;
                case 2:
                    targetUri = Uri.parse("https://play.google.com/store/apps/details?id=game.samplestudio.blockpuzzle");
                    break;
                case 3:
                    targetUri = Uri.parse("https://play.google.com/store/apps/details?id=com.samplestudio.galaxynote9");
                    break;
                case 4:
                    targetUri = Uri.parse("https://play.google.com/store/apps/details?id=com.samplestudio.hotspot");
                    break;
                case 5:
                    targetUri = Uri.parse("https://play.google.com/store/apps/details?id=com.samplestudio.galaxynote9");
                    break;
                case 6:
                    targetUri = Uri.parse("https://play.google.com/store/apps/details?id=launcher.samplestudio.note9");
                    break;
                case 7:
                    targetUri = Uri.parse("https://play.google.com/store/apps/details?id=launcher.samplestudio.note5");
                    break;

                case 8:
                    targetUri = Uri.parse("market://search?q=" + AppConstants.searchTerm);
                    break;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, targetUri);
            // resolveActivity returns null when no installed app handles the URI, for example a
            // market URI on a device without a store app; the tap then does nothing instead of
            // throwing ActivityNotFoundException.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            }
        }
    }
}
