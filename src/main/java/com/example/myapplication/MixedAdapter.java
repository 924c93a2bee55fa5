/*
 * Serves one of four row styles over a raw list; viewType fixes the style for each adapter
 * instance, not for each item. onCreateViewHolder and onBindViewHolder switch on the same
 * viewType, so the holder created and the element type read from items must agree. Style 0 is
 * CoverCardViewHolder with MovieItem, 1 is MovieItemViewHolder with MovieItem, 2 is
 * SeriesViewHolder with SearchItem, and any other value is an on-screen keyboard key with String.
 * Images load through Glide.
 */
package com.example.myapplication;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class MixedAdapter extends RecyclerView.Adapter {
    /**
     * Read only by the keyboard style, which casts it to OnItemClickListener for each key's click
     * listener.
     */
    public final Object data;
    /**
     * Set once at construction; onCreateViewHolder ignores its type argument, so every row in one
     * adapter uses the same layout and holder.
     */
    public final int viewType;
    /**
     * Stored by reference and read by index on each bind, so the caller must notify the adapter
     * after changing it.
     */
    public final ArrayList items;

    public MixedAdapter(ArrayList items, Object data, int type) {
        this.viewType = type;
        this.items = items;
        this.data = data;
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0: {
                return items.size();
            }
            case 1:{
                return items.size();
            }
            case 2: {
                return items.size();
            }
            default: {
                return items.size();
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                // The cover always loads the horizontal image. The icon overlay loads only for a
                // non-empty PNG URL; otherwise the recycled view's earlier icon is cleared.
                CoverCardViewHolder vh = (CoverCardViewHolder) holder;
                // position comes from RecyclerView and indexes items directly, so every element
                // must be a MovieItem for this style.
                MovieItem item = (MovieItem) items.get(position);
                {
                    View ctx = vh.itemView;
                    // Glide.with ties the request to the item view's context; centerCrop fills the
                    // cover view and trims the overflow.
                    com.bumptech.glide.RequestBuilder req =
                            com.bumptech.glide.Glide.with(
                                    ctx.getContext()
                            ).load(
                                    item.getIconoHorizontal()
                            );
                    ((com.bumptech.glide.RequestBuilder) req.centerCrop())
                            .into(vh.cover);
                }

                if (
                        item.getIconpng()
                                != null &&
                                !item.getIconpng().isEmpty()
                ) {
                    View ctx = vh.itemView;

                    com.bumptech.glide.RequestBuilder req =
                            com.bumptech.glide.Glide.with(
                                    ctx.getContext()
                            ).load(item.getIconpng());

                    ((com.bumptech.glide.RequestBuilder) req.fitCenter())
                            .into(vh.icon);
                } else {
                    com.bumptech.glide.Glide.with(vh.itemView.getContext()).clear(vh.icon);
                }
                return;
            }

            case 1: {
                // IMAGEN
                MovieItemViewHolder itemViewHolder =
                        (MovieItemViewHolder) holder;

                // Same element type as style 0, but this style loads getIcono rather than the
                // horizontal image.
                MovieItem item =
                        (MovieItem) items.get(position);

                View ctx = itemViewHolder.itemView;
                // The gallery placeholder shows while the icon loads, and in the recycled view
                // until then.
                com.bumptech.glide.RequestBuilder req =
                        com.bumptech.glide.Glide.with(
                                ctx.getContext()
                        ).load(item.getIcono());

                ((com.bumptech.glide.RequestBuilder) req.placeholder(android.R.drawable.ic_menu_gallery))
                        .into(itemViewHolder.image);

                // TEXTO
                if (itemViewHolder.label != null) {
                    // Runs only when the layout has a movieName view, since findViewById returns
                    // null otherwise.
                    itemViewHolder.label.setText(item.getName());
                }
                return;
            }

            case 2: {
                SeriesViewHolder vh =
                        (SeriesViewHolder) holder;

                // For this style every element must be a SearchItem; its name and iconUrl fields
                // are read directly.
                SearchItem s = (SearchItem) items.get(position);
                vh.title.setText(s.name);


                View ctx = vh.itemView;
                com.bumptech.glide.RequestBuilder req =
                        com.bumptech.glide.Glide.with(
                                ctx.getContext()
                        ).load(s.iconUrl);

                ((com.bumptech.glide.RequestBuilder) req.placeholder(android.R.drawable.ic_menu_gallery))
                        .into(vh.poster);
                return;
            }

            default: {
                TitleImageViewHolder vh = (TitleImageViewHolder) holder;

                String value = (String) items.get(position);
                // matches tests the whole string, so only one-digit keys get size 14: "5" gives
                // 14, while "12", "A" or "<<" gives 18.
                if (value.matches("\\d")) {
                    vh.titleView.setTextSize(14);
                } else if (value.matches("[A-Z]")) {
                    vh.titleView.setTextSize(18);
                } else {
                    vh.titleView.setTextSize(18);
                }
                {
                    // The two special keys show an icon: "<<" keeps its text beside the back icon,
                    // and " " shows only the spacebar icon. Every branch sets both visibilities
                    // because a recycled holder may have shown another kind of key.
                    boolean isSpace = "<<".equals(value);

                    if (isSpace) {
                        vh.titleView.setText("<<");
                        vh.titleView.setVisibility(View.VISIBLE);
                        vh.imageView.setVisibility(View.VISIBLE);
                        vh.imageView.setImageResource(
                                R.drawable.view_back_icono
                        );
                    } else if (" ".equals(value)) {

                        vh.titleView.setText("");
                        vh.titleView.setVisibility(View.VISIBLE);
                        vh.imageView.setVisibility(View.VISIBLE);
                        vh.imageView.setImageResource(
                                R.drawable.view_spacebar_icono
                        );

                    } else {

                        vh.titleView.setText(value);
                        vh.titleView.setVisibility(View.VISIBLE);

                        // Plain keys hide the icon; GONE also drops its layout space, so the text
                        // takes the whole key.
                        vh.imageView.setVisibility(View.GONE);
                    }
                }
                // A new listener is set on every bind so it carries the key now shown; kind 5
                // reaches MultiClickListener's default branch, which edits the search query.
                vh.itemView.setOnClickListener(
                        new MultiClickListener(
                                (OnItemClickListener) data,
                                value,
                                5
                        )
                );
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v;

        // Switches on the adapter's viewType, not on the type argument, which is the same for
        // every row.
        switch (viewType) {
            case 0: {
                v = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_movie_3,
                        parent,
                        false
                );

                // The holder gets this adapter along with the view.
                return new CoverCardViewHolder(
                        this,
                        v
                );
            }

            case 1: {
                v = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_horizontal_item_tv,
                        parent,
                        false
                );
                return new MovieItemViewHolder(
                        this,
                        v
                );
            }

            case 2: {
                v = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_horizontal_item_tv,
                        parent,
                        false
                );
                // Styles 1 and 2 inflate the same layout and differ only in holder class and in
                // what onBindViewHolder reads.
                return new SeriesViewHolder(
                        this,
                        v
                );
            }

            default: {
                v = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_keyboard,
                        parent,
                        false
                );
                // The keyboard holder's views are looked up here; onBindViewHolder uses both
                // without null checks, so item_keyboard must define titleView and imgIcon.
                TitleImageViewHolder vh = new TitleImageViewHolder(v);
                vh.titleView = v.findViewById(R.id.titleView);
                vh.imageView = v.findViewById(R.id.imgIcon);
                // The focus listener is attached once per created view, while the click listener
                // is replaced on each bind.
                v.setOnFocusChangeListener(new FocusEffectListener(5));
                return vh;
            }
        }
    }
}
