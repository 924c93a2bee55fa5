/*
 * Adapter that builds its ImageView cells in code, with no layout file, and loads one URL into
 * each with Glide.
 */
package com.example.myapplication;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Horizontal banners of the home screen: a 16:9 image per URL, four across the screen.
 */
public final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<String> urls;

    public BannerAdapter(ArrayList<String> urls) {
        this.urls = urls;
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // Each cell takes a quarter of the screen width minus its two side margins; for example, a
        // 1920 px screen at density 2 gives width 480 and margin 8, so the image is 464 px wide
        // with 8 px on each side.
        int width = parent.getResources().getDisplayMetrics().widthPixels / 4;
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, parent.getResources().getDisplayMetrics());
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width - 2 * margin, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.setMargins(margin, 0, margin, 0);
        image.setLayoutParams(lp);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext()).load(urls.get(position))
                .placeholder(android.R.drawable.ic_menu_gallery).into((ImageView) holder.itemView);
    }
}
