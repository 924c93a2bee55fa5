/*
 * Handles clicks for several unrelated rows; kind decides how first and second are read. Kind 0
 * selects a category in PeliSeries, and 1 opens FullCategoryVertical for a category. Kind 2 picks
 * a movie in MiniPlayerMovies, 3 plays a RedirectSeries episode in ExoPlayerActivity, and 4 opens
 * a recommended series in SeriesVertical. Any other kind applies an on-screen keyboard key to
 * SearchActivity's query and rebuilds its results. Every cast happens on click, so a wrong pairing
 * of kind and arguments fails there.
 */
package com.example.myapplication;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.playback.ItemSelectListener;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * By kind: a holder, an activity, an adapter or a listener.
     */
    public final Object first;
    /**
     * By kind: a callback, a category item, a holder or a key string.
     */
    public final Object second;
    public final int kind;

    public MultiClickListener(Object first, Object second, int type) {
        this.kind = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ZoomViewHolder holder = (ZoomViewHolder) first;
                ChannelCallback callback = (ChannelCallback) second;

                // A null callback ignores the click; it must also be an ItemSelectListener whose
                // activity is a PeliSeries.
                if (callback != null) {

                    int pos = holder.getBindingAdapterPosition();
                    PeliSeries.selectCategory(
                            (PeliSeries) ((ItemSelectListener) callback).activity,
                            pos
                    );
                }
                return;
            }

            case 1: {
                PeliSeriesVertical activity =
                        (PeliSeriesVertical) first;
                Intent intent = new Intent(activity, FullCategoryVertical.class);
                MovieCategoryItem item = (MovieCategoryItem) second;
                // Only the category name is put in the intent.
                intent.putExtra("categoryName", item.getName());
                new Gson().toJson(item.getSamples());
                activity.startActivity(intent);
                return;
            }


            case 2: {
                MovieViewHolder holder = (MovieViewHolder) first;

                MovieClickListener cb = (MovieClickListener) second;

                if (cb != null) {

                    int pos = holder.getBindingAdapterPosition();
                    // -1 means the holder is unbound, so there is no movie to select.
                    if (pos == -1) return;

                    MiniPlayerMovies.onMovieSelected(
                            (MiniPlayerMovies) ((ItemSelectListener) cb).activity,
                            pos
                    );
                }
                return;
            }

            case 3: {
                ChannelViewHolder holder = (ChannelViewHolder) first;

                int pos = holder.getBindingAdapterPosition();
                if (pos == -1) return;

                ItemMarker owner = (ItemMarker) second;
                RedirectSeries activity =
                        (RedirectSeries) ((ItemSelectListener) owner).activity;

                // The row's adapter position indexes the activity's episodes list, so row i must
                // show episodes element i.
                MovieItem item =
                        (MovieItem) activity.episodes.get(pos);

                // The player gets the episode URL and name as the videoUrl and title extras.
                Intent intent = new Intent(activity, ExoPlayerActivity.class);
                intent.putExtra("videoUrl", item.getUrl());
                intent.putExtra("title", item.getName());
                activity.startActivity(intent);
                return;
            }

            case 4: {
                SeriesVerticalListAdapter adapter =
                        (SeriesVerticalListAdapter) first;

                SeriesVerticalViewHolder holder =
                        (SeriesVerticalViewHolder) second;

                int pos = holder.getBindingAdapterPosition();

                if (pos == -1) return;

                // The adapter's seriesList is indexed by position, so the row order must match
                // that list.
                SeriesItem series =
                        (SeriesItem) adapter.seriesList.get(pos);

                SeriesVertical.openSeriesFromRecommended(
                        adapter.seriesVertical,
                        series
                );
                return;
            }

            default: {
                OnItemClickListener listener = (OnItemClickListener) first;
                if (listener != null) {
                    // The key label MixedAdapter bound to this listener.
                    String value = (String) second;
                    SearchActivity activity =
                            listener.activity;
                    switch (value) {
                        case "<<": {
                            // Backspace drops the last character, so "abc" becomes "ab"; an empty
                            // query stays unchanged.
                            if (!TextUtils.isEmpty(activity.query)) {
                                activity.query = activity.query.substring(0, activity.query.length() - 1);
                            }
                            break;
                        }

                        case " ": {
                            activity.query += " ";
                            break;
                        }

                        // Edits nothing, but still reaches the label update and the refilter
                        // below.
                        case "OK":
                            break;

                        default: {
                            activity.query += value;
                            break;
                        }
                    }
                    activity.countText.setText("Buscar: " + activity.query);

                    String searchText = activity.query;
                    // Results are rebuilt from scratch on every key.
                    activity.filteredItems.clear();

                    // An empty query shows no results rather than the whole list.
                    if (TextUtils.isEmpty(searchText)) {
                        activity.resultsAdapter.notifyDataSetChanged();
                        return;
                    }

                    // Case-insensitive substring match: query "Ba" becomes "ba", which matches
                    // "Breaking Bad" because "breaking bad" contains it; items with a null name
                    // are skipped.
                    String lower = searchText.toLowerCase();

                    for (SearchItem item : (ArrayList<SearchItem>) activity.seriesList) {
                        if (item.name != null && item.name.toLowerCase().contains(lower)) {
                            activity.filteredItems.add(item);
                        }
                    }

                    // Each new filter resets paging to the first 20 results, both in the activity
                    // and in the adapter's visibleCount.
                    activity.pageSize = 20;
                    activity.resultsAdapter.visibleCount =
                            20;
                    activity.resultsAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
