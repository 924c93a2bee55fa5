/*
 * One focus listener is shared by many list rows and text-field icon delegates. The int kind given
 * at construction picks the branch that runs and the type that owner is cast to, so a kind paired
 * with the wrong owner type throws ClassCastException on the first focus change. Most list-row
 * branches scale the focused view up to 1.1 and back to 1.0, or toggle a selected state. When the
 * holder's binding adapter position is valid, they also hand the focused item to the adapter. Kind
 * 10 and any unmatched kind update text-field end-icon delegates instead.
 */
package com.example.myapplication;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Objects;
import tasks.PositionRunnable;
import textfield.ClearTextEndIconDelegate;
import textfield.DropdownMenuEndIconDelegate;
import app.player.ui.SeriesRowAdapter;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    /**
     * Picks the branch in onFocusChange: 0 to 10 each have a case, and any other value falls
     * through to the dropdown delegate branch.
     */
    public final int kind;
    /**
     * The holder or delegate the branch works on. It is stored as Object and cast inside each
     * case.
     */
    public final Object owner;

    /**
     * Owner comes first and kind second, for example new FocusChangeHandler(this, 4) in
     * SearchResultViewHolder.
     */
    public FocusChangeHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects a CategoryViewHolder. On focus its label is marked selected, and
                // the position is posted only when it is valid and a listener exists.
                CategoryViewHolder categoryHolder = (CategoryViewHolder) this.owner;
                TextView textView = categoryHolder.label;
                if (hasFocus) {
                    textView.setSelected(true);
                    int position = categoryHolder.getBindingAdapterPosition();
                    // Nothing runs when getBindingAdapterPosition() gives -1 or the adapter has no listener. Posting
                    // defers the work until after the current focus dispatch finishes.
                    if (position != -1 && FloatingCategoryAdapter.getListener(categoryHolder.adapter) != null) {
                        view.post(new PositionRunnable(position, 2, categoryHolder));
                        return;
                    }
                    return;
                }
                // Losing focus only clears the label's selected state. The adapter is not told.
                textView.setSelected(false);
                return;
            case 1:
                ((FloatingChannelViewHolder) this.owner).userTextView.setSelected(hasFocus);
                return;
            case 2:
                MovieAdapterViewHolder movieHolder = (MovieAdapterViewHolder) this.owner;
                if (hasFocus) {
                    // Grows the row over 120 ms. A 200 px wide poster is drawn 220 px wide while
                    // focused.
                    view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(120L).start();
                    int position2 = movieHolder.getBindingAdapterPosition();
                    // Items are only reported when getBindingAdapterPosition() is not -1, so get() never sees -1.
                    if (position2 != -1) {
                        MovieListAdapter movieAdapter = movieHolder.adapter;
                        // getMovieList returns the list the adapter binds from, so the position
                        // indexes the same item shown in this row. MovieListAdapter's own
                        // onViewFocusChanged does nothing unless a subclass overrides it.
                        movieAdapter.onViewFocusChanged((MovieItem) MovieListAdapter.getMovieList(movieAdapter).get(position2));
                        return;
                    }
                    return;
                }
                // Focus loss animates back to normal size over the same 120 ms.
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120L).start();
                return;
            case 3:
                HorizontalMovieViewHolder horizontalHolder = (HorizontalMovieViewHolder) this.owner;
                if (hasFocus) {
                    view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(120L).start();
                    int position3 = horizontalHolder.getBindingAdapterPosition();
                    if (position3 != -1) {
                        MovieListAdapterHorizontal horizontalAdapter = horizontalHolder.adapter;
                        // Unlike kind 2, the horizontal adapter also receives the position. Its
                        // onViewFocusChanged is abstract, so each subclass decides what happens.
                        horizontalAdapter.onViewFocusChanged((MovieItem) MovieListAdapterHorizontal.getMovieList(horizontalAdapter).get(position3), position3);
                        return;
                    }
                    return;
                }
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120L).start();
                return;
            case 4:
                SearchResultViewHolder searchHolder = (SearchResultViewHolder) this.owner;
                TextView textView2 = searchHolder.titleView;
                View view2 = searchHolder.highlightView;
                if (hasFocus) {
                    view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(120L).start();
                    view2.setSelected(true);
                    // bringToFront moves the scaled row to the end of its parent's child order so
                    // it draws over its neighbours. The parent is then invalidated so it redraws
                    // in that order.
                    view.bringToFront();
                    ((ViewGroup) view.getParent()).invalidate();
                    int position4 = searchHolder.getBindingAdapterPosition();
                    if (position4 != -1) {
                        SearchResultsAdapter adapter = searchHolder.adapter;
                        SearchItem searchItem = (SearchItem) adapter.items.get(position4);
                        // A null or empty iconUrl passes null to loadPoster rather than the empty
                        // string.
                        boolean isEmpty = TextUtils.isEmpty(searchItem.iconUrl);
                        SearchActivity activity = adapter.activity;
                        if (!isEmpty) {
                            SearchActivity.loadPoster(activity, searchItem.iconUrl);
                        } else {
                            SearchActivity.loadPoster(activity, null);
                        }
                        String title = ((SearchItem) adapter.items.get(position4)).name;
                        // Long titles scroll (marquee) while focused
                        if (title != null && title.length() > 14) {
                            // A 15-character title is selected. A title of 14 characters or fewer
                            // stays unselected.
                            textView2.setSelected(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Focus loss clears both the highlight and the title, whether or not the title was
                // selected on focus.
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120L).start();
                view2.setSelected(false);
                textView2.setSelected(false);
                return;
            case 5:
                SeriesViewHolder seriesHolder = (SeriesViewHolder) this.owner;
                if (hasFocus) {
                    int spanIndex = seriesHolder.getBindingAdapterPosition();
                    if (spanIndex != -1) {
                        SearchItem focusedItem = (SearchItem) seriesHolder.adapter.items.get(spanIndex);
                    }
                }
                return;
            case 6:
                SeriesCategoryViewHolder seriesCategoryHolder = (SeriesCategoryViewHolder) this.owner;
                if (hasFocus) {
                    // Series category rows use 150 ms for the scale animation instead of the 120
                    // ms used by the movie rows.
                    view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150L).start();
                    if (seriesCategoryHolder.getBindingAdapterPosition() != -1) {
                        Objects.requireNonNull(seriesCategoryHolder.adapter);
                        return;
                    }
                    return;
                }
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
                return;
            case 7:
                ProviderViewHolder providerHolder = (ProviderViewHolder) this.owner;
                if (hasFocus) {
                    // Provider rows show focus by swapping the background rather than scaling.
                    // Focus loss restores a transparent background.
                    view.setBackgroundResource(R.drawable.provider_focus_bg);
                    // The primary consumer gets the focused SeriesItem only when the position is
                    // valid. The secondary consumer's owner records this view as lastFocusedView
                    // on every focus gain, even when the position is -1.
                    SeriesRowAdapter provider = providerHolder.provider;
                    int position7 = providerHolder.getBindingAdapterPosition();
                    if (position7 != -1) {
                        ((SeriesConsumer) provider.consumer).accept((SeriesItem) ((ArrayList) provider.items).get(position7));
                    }
                    ((SeriesConsumer) provider.secondaryConsumer).owner.lastFocusedView = view;
                    return;
                }
                view.setBackgroundResource(android.R.color.transparent);
                return;
            case 8:
                SeriesAdapterViewHolder seriesAdapterHolder = (SeriesAdapterViewHolder) this.owner;
                if (hasFocus) {
                    view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150L).start();
                    int i = seriesAdapterHolder.getBindingAdapterPosition();
                    if (i != -1) {
                        SeriesListAdapter seriesAdapter = seriesAdapterHolder.adapter;
                        // Same pattern as kind 2: with a valid position, the item at that position
                        // in the adapter's series list goes to onViewFocusChanged.
                        seriesAdapter.onViewFocusChanged((SeriesItem) SeriesListAdapter.getSeriesList(seriesAdapter).get(i));
                        return;
                    }
                    return;
                }
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
                return;
            case 9:
                SeriesVerticalViewHolder verticalHolder = (SeriesVerticalViewHolder) this.owner;
                if (hasFocus) {
                    view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(150L).start();
                    int i2 = verticalHolder.getBindingAdapterPosition();
                    if (i2 != -1) {
                        SeriesListAdapterVertical verticalAdapter = verticalHolder.adapter;
                        // The vertical series adapter gets the same handling as kind 8, reading
                        // from its own series list.
                        verticalAdapter.onViewFocusChanged((SeriesItem) SeriesListAdapterVertical.getSeriesList(verticalAdapter).get(i2));
                        return;
                    }
                    return;
                }
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150L).start();
                return;
            case 10:
                ClearTextEndIconDelegate iconDelegate = (ClearTextEndIconDelegate) this.owner;
                // Icon visibility is worked out again on both focus gain and focus loss.
                iconDelegate.setIconVisible(iconDelegate.shouldBeVisible());
                return;
            default:
                // Any kind other than 0 to 10 lands here, so owner must be a
                // DropdownMenuEndIconDelegate.
                DropdownMenuEndIconDelegate dropdownDelegate = (DropdownMenuEndIconDelegate) this.owner;
                // editTextHasFocus is set before refreshIconState() runs. Only focus loss also
                // unchecks the icon and clears dropdownToggled.
                dropdownDelegate.editTextHasFocus = hasFocus;
                dropdownDelegate.refreshIconState();
                if (!hasFocus) {
                    dropdownDelegate.setEndIconChecked(false);
                    dropdownDelegate.dropdownToggled = false;
                    return;
                }
                return;
        }
    }
}
