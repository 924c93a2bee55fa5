/*
 * Filters the vertical search screen as the user types: afterTextChanged lower-cases the trimmed
 * query, refills resultList from movieList with the matching names and then notifies
 * resultsAdapter so the grid redraws.
 */
package com.example.myapplication;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

/**
 * Filters the vertical search results by name as the user types; an empty query shows everything.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final SearchActivityVertical activity;

    public SearchTextWatcher(SearchActivityVertical activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        String query = text.toString().trim().toLowerCase();
        ArrayList<SearchItem> all = activity.movieList;
        // Cleared first so each edit starts again from the full movieList, not from the previous
        // result.
        activity.resultList.clear();
        for (SearchItem item : all) {
            // Case-insensitive substring match: the query "war" keeps "Star Wars". A null name
            // passes only an empty query.
            if (query.isEmpty() || (item.name != null && item.name.toLowerCase().contains(query))) {
                activity.resultList.add(item);
            }
        }
        activity.resultsAdapter.notifyDataSetChanged();
    }
}
