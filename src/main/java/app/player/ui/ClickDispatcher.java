/*
 * Turns a click into one action chosen by the kind number fixed at construction, applied to the
 * stored target after casting it to the type that action expects. The actions cover the player
 * settings popup and its audio and text track choices, and the controls overlay animations. They
 * also cover list rows that pass their bound position to an adapter's listener, screens that start
 * player or search activities with intent extras, and end-icon actions on text fields. Each click
 * reads only target, kind and the clicked view; a few cases also inspect the view's id or pass the
 * view on.
 */
package app.player.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.myapplication.PagerClickListener;
import com.example.myapplication.EpisodesAdapter;
import com.example.myapplication.PagerViewHolder;
import com.example.myapplication.FloatingCategoryAdapter;
import com.example.myapplication.FloatingChannelsAdapter;
import com.example.myapplication.FullScreenPlayerActivity;
import com.example.myapplication.OnItemClickListener;
import com.example.myapplication.SearchResultsAdapter;
import com.example.myapplication.LoginActivity;
import com.example.myapplication.MiniPlayerMovies;
import com.example.myapplication.MiniPlayerSeries;
import com.example.myapplication.MovieItem;
import com.example.myapplication.MovieListAdapter;
import com.example.myapplication.SearchItem;
import com.example.myapplication.TextItemViewHolder;
import com.example.myapplication.SearchResultViewHolder;
import com.example.myapplication.PeliSeries;
import com.example.myapplication.PeliSeriesVertical;
import com.example.myapplication.RecomendadosPagerAdapter;
import com.example.myapplication.SearchActivity;
import com.example.myapplication.SearchActivityVertical;
import com.example.myapplication.SeasonListAdapter;
import com.example.myapplication.SeriesItem;
import com.example.myapplication.SeriesVertical;
import com.example.myapplication.SeasonViewHolder;
import com.example.myapplication.SeriesConsumer;
import com.example.myapplication.SeriesCategoryViewHolder;
import com.example.myapplication.ProviderViewHolder;
import com.example.myapplication.MovieAdapterViewHolder;
import com.example.myapplication.SeriesAdapterViewHolder;
import com.example.myapplication.HorizontalMovieViewHolder;
import com.example.myapplication.MovieItemViewHolder;
import com.example.myapplication.OnItemSelectedListener;
import com.example.myapplication.ItemSelectedListener;
import com.example.myapplication.SeriesVerticalCompleteListener;
import com.example.myapplication.MovieCardViewHolder;
import com.example.myapplication.MovieCardAdapter;
import com.example.myapplication.R;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.gson.Gson;
import datepicker.CalendarSelectorToggle;
import textfield.ClearTextEndIconDelegate;
import textfield.DropdownMenuEndIconDelegate;
import textfield.PasswordToggleEndIconDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

/**
 * Click listener shared by several views; {@code kind} selects which handler
 * runs against {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Receives every action; its runtime type must be the one the case for kind casts to,
     * otherwise the click ends in ClassCastException.
     */
    public final Object target;
    /**
     * Chooses the action for the whole life of the listener; 0 to 25 each pick a case, and any
     * other value, negative ones included, runs the password toggle.
     */
    public final int kind;

    public ClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds 0 to 25 each have a case. Any other value falls to default, which expects a
        // PasswordToggleEndIconDelegate.
        switch (kind) {
            case 0: {
                SettingsHost host = (SettingsHost) target;
                SettingsHost.dismissPopup(host);
                break;
            }

            case 1: {
                SettingsHost host = ((TrackSelectionAdapter) target).host;
                Player player = host.player;
                // Nothing happens unless a player exists and may set track-selection parameters.
                // The popup stays open in that case.
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    TrackSelectionParameters prefs = player.getTrackSelectionParameters();
                    // Copies the current parameters, changes them through the builder and applies
                    // them, so other settings carry over.
                    TrackSelectionParameters.Builder builder = prefs.buildUpon();
                    // Removing every audio override and making sure the audio track type is not
                    // disabled hands audio back to the player's automatic choice; other track
                    // types keep their settings.
                    builder.clearOverridesOfType(C.TRACK_TYPE_AUDIO);
                    builder.setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, false);
                    TrackSelectionParameters newPrefs = builder.build();
                    player.setTrackSelectionParameters(newPrefs);
                    // Only slot 1 of settings.values changes; the text is read from string
                    // resources, so it is the localized automatic label.
                    String label = host.getResources().getString(R.string.track_selection_auto);
                    host.settings.values[1] = label;
                    host.popup.dismiss();
                }
                break;
            }

            // Row 0 opens firstOption and row 1 opens secondOption, both anchored to anchorView;
            // any other position, including -1 for an unbound holder, only closes the popup.
            case 2: {
                SettingViewHolder holder = (SettingViewHolder) target;
                int position = holder.getBindingAdapterPosition();
                SettingsHost outer = holder.host;
                View anchor = outer.anchorView;
                if (position == 0) {
                    // Throws NullPointerException when no anchor view has been set, before
                    // showOption is reached.
                    Objects.requireNonNull(anchor);
                    outer.showOption(outer.firstOption, anchor);
                } else if (position == 1) {
                    Objects.requireNonNull(anchor);
                    outer.showOption(outer.secondOption, anchor);
                } else {
                    outer.popup.dismiss();
                }
                break;
            }

            case 3: {
                SettingsHost host = ((TrackSelectionAdapter) target).host;
                Player player = host.player;
                if (player != null && player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    TrackSelectionParameters params = player.getTrackSelectionParameters();
                    TrackSelectionParameters.Builder builder = params.buildUpon();
                    // Text overrides are cleared and every selection flag except
                    // SELECTION_FLAG_FORCED is ignored, so of the flags only the forced one still
                    // counts when text tracks are picked automatically. Unlike the audio case, no
                    // settings value is updated before the popup closes.
                    builder.clearOverridesOfType(C.TRACK_TYPE_TEXT);
                    builder.setIgnoredTextSelectionFlags(~C.SELECTION_FLAG_FORCED);
                    TrackSelectionParameters newParams = builder.build();
                    player.setTrackSelectionParameters(newParams);
                    host.popup.dismiss();
                }
                break;
            }

            case 4: {
                ControlsOverlay controls = (ControlsOverlay) target;
                // reset() runs on every click, before either animator starts; a view with neither
                // id gets only the reset.
                controls.reset();
                if (view.getId() == R.id.controls_show) {
                    controls.showAnimator.start();
                } else if (view.getId() == R.id.controls_hide) {
                    controls.hideAnimator.start();
                }
                break;
            }

            case 5: { // forward the episode click to the adapter's listener
                com.example.myapplication.EpisodeViewHolder holder = (com.example.myapplication.EpisodeViewHolder) target;
                EpisodesAdapter adapter = holder.adapter;
                if (EpisodesAdapter.getListener(adapter) != null) {
                    int position = holder.getBindingAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION, reported while the holder has no adapter
                    // position; the click is dropped rather than passing an invalid index. The
                    // category, channel, movie, pager and season cases use the same check.
                    if (position != -1) {
                        EpisodesAdapter.getListener(adapter).onSelect(position);
                    }
                }
                break;
            }

            case 6: { // forward the category click to the adapter's listener
                com.example.myapplication.CategoryViewHolder holder = (com.example.myapplication.CategoryViewHolder) target;
                int position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    FloatingCategoryAdapter adapter = holder.adapter;
                    if (FloatingCategoryAdapter.getListener(adapter) != null) {
                        FloatingCategoryAdapter.getListener(adapter).onCategoryClick(position);
                    }
                }
                break;
            }

            case 7: { // forward the channel click to the adapter's listener
                com.example.myapplication.FloatingChannelViewHolder holder = (com.example.myapplication.FloatingChannelViewHolder) target;
                FloatingChannelsAdapter adapter = holder.adapter;
                if (FloatingChannelsAdapter.getListener(adapter) != null) {
                    int position = holder.getBindingAdapterPosition();
                    if (position != -1) {
                        FloatingChannelsAdapter.getListener(adapter).onChannelClick(position);
                    }
                }
                break;
            }

            case 8: {
                LoginActivity loginActivity = (LoginActivity) target;
                LoginActivity.handleClick(loginActivity, view);
                break;
            }

            case 9: { // forward the movie click to the adapter's listener
                MovieAdapterViewHolder holder = (MovieAdapterViewHolder) target;
                MovieListAdapter adapter = holder.adapter;
                if (MovieListAdapter.getClickListener(adapter) != null) {
                    int position = holder.getBindingAdapterPosition();
                    if (position != -1) {
                        MovieListAdapter.getClickListener(adapter).onPositionSelected(position);
                    }
                }
                break;
            }

            case 10: {
                HorizontalMovieViewHolder holder = (HorizontalMovieViewHolder) target;
                Objects.requireNonNull(holder.adapter);
                break;
            }

            case 11: {
                MovieItemViewHolder holder = (MovieItemViewHolder) target;
                com.example.myapplication.MixedAdapter adapter = holder.adapter;
                // adapter.data serves as the selection listener; the cast runs before the null
                // test, so data holding a non-null value of another type throws
                // ClassCastException.
                if ((OnItemSelectedListener) adapter.data != null) {
                    int position = holder.getBindingAdapterPosition();
                    if (position != -1) {
                        ((OnItemSelectedListener) adapter.data).onItemSelected(position);
                    }
                }
                break;
            }

            case 12: {
                PeliSeries peliSeries = (PeliSeries) target;
                PeliSeries.openSearch(peliSeries, view);
                break;
            }

            case 13: { // start the player activity that fits the card's category
                MovieCardViewHolder holder = (MovieCardViewHolder) target;
                int position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    MovieCardAdapter adapter = holder.adapter;
                    MovieItem movie = (MovieItem) adapter.movies.get(position);
                    // The match ignores case, so "CONTINUAR VIENDO" also opens the full-screen
                    // player with only title, url and both icons. Any other category opens the
                    // mini player, which also gets the description and the sample list.
                    boolean isContinuarViendoCategory = "Continuar Viendo".equalsIgnoreCase(adapter.category);
                    Context ctx = adapter.activity;
                    if (isContinuarViendoCategory) {
                        Intent intent = new Intent(ctx, FullScreenPlayerActivity.class);
                        intent.putExtra("movieTitle", movie.getName());
                        intent.putExtra("movieUrl", movie.getUrl());
                        intent.putExtra("movieIcon", movie.getIcono());
                        intent.putExtra("movieIconHorizontal", movie.getIconoHorizontal());
                        ctx.startActivity(intent);
                        // Leaving the switch here keeps the mini-player intent below from also
                        // being started.
                        break;
                    }
                    Intent intent = new Intent(ctx, MiniPlayerMovies.class);
                    intent.putExtra("movieTitle", movie.getName());
                    intent.putExtra("movieUrl", movie.getUrl());
                    intent.putExtra("movieIcon", movie.getIcono());
                    intent.putExtra("movieIconHorizontal", movie.getIconoHorizontal());
                    intent.putExtra("movieDescription", movie.getDescripcion());
                    // The adapter's whole card list, the tapped movie included, goes over as Gson
                    // JSON, one MovieItem per card.
                    intent.putExtra("categorySamplesJson", new Gson().toJson(adapter.movies));
                    ctx.startActivity(intent);
                }
                break;
            }

            case 14: { // open the vertical search screen
                // The cast checks the type, and requireNonNull stops a null target with
                // NullPointerException before startActivity.
                Context context = (PeliSeriesVertical) target;
                Objects.requireNonNull(context);
                context.startActivity(new Intent(context, SearchActivityVertical.class));
                break;
            }

            case 15: {
                PagerViewHolder holder = (PagerViewHolder) target;
                int position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    RecomendadosPagerAdapter adapter = holder.adapter;
                    if (RecomendadosPagerAdapter.getClickListener(adapter) != null) {
                        // The listener must be a SeriesVerticalCompleteListener, whose
                        // seriesVertical receives the SeriesItem at the tapped position; another
                        // listener type throws ClassCastException.
                        PagerClickListener listener = RecomendadosPagerAdapter.getClickListener(adapter);
                        SeriesItem item = (SeriesItem) RecomendadosPagerAdapter.getItems(adapter).get(position);
                        SeriesVertical.openSeriesFromAdapter(((SeriesVerticalCompleteListener) listener).seriesVertical, item);
                    }
                }
                break;
            }

            case 16: { // show 20 more search results
                TextItemViewHolder holder = (TextItemViewHolder) target;
                OnItemClickListener listener = holder.adapter.listener;
                if (listener != null) {
                    SearchActivity search = listener.activity;
                    // Grows the visible count by 20 but never past the number of filtered results.
                    // Example: pageSize 20 with 35 results gives 40, capped to 35; a further click
                    // keeps it at 35.
                    int newPageSize = search.pageSize + 20;
                    int maxItems = search.filteredItems.size();
                    if (newPageSize > maxItems) {
                        newPageSize = maxItems;
                    }
                    // pageSize and the adapter's visibleCount get the same value, so the activity
                    // and adapter agree on how many rows show; notifyDataSetChanged then rebinds
                    // all rows.
                    search.pageSize = newPageSize;
                    SearchResultsAdapter adapter = search.resultsAdapter;
                    adapter.visibleCount = newPageSize;
                    adapter.notifyDataSetChanged();
                }
                break;
            }

            case 17: { // open the player that fits the tapped search result
                SearchResultViewHolder holder = (SearchResultViewHolder) target;
                SearchResultsAdapter adapter = holder.adapter;
                if (adapter.listener != null) {
                    int position = holder.getBindingAdapterPosition();
                    if (position != -1) {
                        SearchActivity activity = adapter.listener.activity;
                        SearchItem item = (SearchItem) activity.filteredItems.get(position);
                        // Type matching ignores case. Only SERIE goes to the series player; every
                        // other type, not just PELICULA, takes the movie path below.
                        if ("SERIE".equalsIgnoreCase(item.type)) {
                            SeriesItem series = item.series;
                            if (series != null) {
                                // The whole series travels as one JSON string under the seriesJson
                                // extra.
                                String json = new Gson().toJson(series);
                                Intent intent = new Intent(activity, MiniPlayerSeries.class);
                                intent.putExtra("seriesJson", json);
                                activity.startActivity(intent);
                                // Leaving the switch here keeps the movie intent below from being
                                // built for a series.
                                break;
                            }
                            // A series row without its SeriesItem logs an error and starts
                            // nothing.
                            Log.e("SearchActivity", "No SeriesItem for " + item.name);
                            break;
                        }
                        Intent intent = new Intent(activity, MiniPlayerMovies.class);
                        intent.putExtra("movieTitle", item.name);
                        intent.putExtra("movieUrl", item.url);
                        intent.putExtra("movieIcon", item.iconUrl);
                        intent.putExtra("movieIconHorizontal", item.horizontalIconUrl);
                        intent.putExtra("movieDescription", item.description);
                        // Related titles are PELICULA items in the same category, compared without
                        // case, other than the tapped one. A tapped item with a null category
                        // matches none, since equalsIgnoreCase(null) is false, so an empty list is
                        // sent.
                        ArrayList relatedItems = new ArrayList();
                        ArrayList filteredItems = activity.filteredItems;
                        for (int index = 0; index < filteredItems.size(); index = index + 1) {
                            SearchItem i = (SearchItem) filteredItems.get(index);
                            if ("PELICULA".equalsIgnoreCase(i.type)
                                    && i.category != null
                                    && i.category.equalsIgnoreCase(item.category)
                                    && !i.name.equalsIgnoreCase(item.name)) {
                                relatedItems.add(i);
                            }
                        }
                        // Shuffling before cutting gives a random pick of at most 10: with 25
                        // matches, 10 random ones are kept; with 4, all 4 stay in random order.
                        Collections.shuffle(relatedItems);
                        ArrayList relatedItems2 = relatedItems;
                        if (relatedItems.size() > 10) {
                            // subList is a view of the shuffled list; copying it gives the loop
                            // below its own list.
                            relatedItems2 = new ArrayList(relatedItems.subList(0, 10));
                        }
                        ArrayList movieItems = new ArrayList();
                        // Each pick becomes a MovieItem, so categorySamplesJson holds a MovieItem
                        // list, the same shape the card click sends.
                        for (int index = 0; index < relatedItems2.size(); index = index + 1) {
                            SearchItem related = (SearchItem) relatedItems2.get(index);
                            MovieItem movieItem = new MovieItem();
                            movieItem.setType("PELICULA");
                            movieItem.setName(related.name);
                            movieItem.setUrl(related.url);
                            movieItem.setIcono(related.iconUrl);
                            movieItem.setIconoHorizontal(related.horizontalIconUrl);
                            movieItem.setDescripcion(related.description);
                            movieItems.add(movieItem);
                        }
                        String samplesJson = new Gson().toJson(movieItems);
                        intent.putExtra("categorySamplesJson", samplesJson);
                        activity.startActivity(intent);
                    }
                }
                break;
            }

            case 18: { // forward the season click to the adapter's listener
                SeasonViewHolder holder = (SeasonViewHolder) target;
                int position = holder.getBindingAdapterPosition();
                if (position != -1) {
                    SeasonListAdapter adapter = holder.adapter;
                    // The season listener is cast to ItemSelectedListener; a listener of another
                    // type throws ClassCastException.
                    if (SeasonListAdapter.getListener(adapter) != null) {
                        ((ItemSelectedListener) SeasonListAdapter.getListener(adapter)).onItemSelected(position);
                    }
                }
                break;
            }

            case 19: {
                SeriesCategoryViewHolder holder = (SeriesCategoryViewHolder) target;
                Objects.requireNonNull(holder.adapter);
                break;
            }

            case 20: { // hand the tapped series to the provider's consumer
                ProviderViewHolder holder = (ProviderViewHolder) target;
                SeriesRowAdapter provider = holder.provider;
                ArrayList items = (ArrayList) provider.items;
                int position = holder.getBindingAdapterPosition();
                // The -1 check must come before get, because ArrayList.get(-1) throws
                // IndexOutOfBoundsException.
                if (position == -1) break;
                SeriesItem series = (SeriesItem) items.get(position);
                // A null entry in the list is ignored; otherwise the series goes to the provider's
                // consumer, which must be a SeriesConsumer.
                if (series != null) {
                    SeriesConsumer consumer = (SeriesConsumer) provider.consumer;
                    consumer.accept(series);
                }
                break;
            }

            case 21: {
                SeriesAdapterViewHolder holder = (SeriesAdapterViewHolder) target;
                Objects.requireNonNull(holder.adapter);
                break;
            }

            case 22: {
                SeriesVertical series = (SeriesVertical) target;
                SeriesVertical.openSearch(series, view);
                break;
            }

            case 23: {
                ((CalendarSelectorToggle) target).toggleVisibleSelector();
                throw null;
            }

            case 24: { // clear the text field
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) target;
                EditText input = delegate.editText;
                // With no input nothing runs. With an input, refreshIconState() runs even if
                // getText returned null.
                if (input != null) {
                    Editable text = input.getText();
                    if (text != null) {
                        // Empties the field's current Editable in place instead of setting new
                        // text.
                        text.clear();
                    }
                    delegate.refreshIconState();
                }
                break;
            }

            case 25: {
                ((DropdownMenuEndIconDelegate) target).showHideDropdown();
                break;
            }

            default: { // toggle password visibility, keeping the cursor position
                PasswordToggleEndIconDelegate delegate = (PasswordToggleEndIconDelegate) target;
                TextView passwordField = delegate.editText;
                if (passwordField != null) {
                    // The selection end is read before the transformation changes and set back
                    // afterwards, so the cursor keeps its index; -1, meaning no selection, is not
                    // restored.
                    int selectionEnd = passwordField.getSelectionEnd();
                    TextView field = delegate.editText;
                    // A field masked by PasswordTransformationMethod becomes plain text with a
                    // null method; any other state, including no method, becomes masked.
                    if (field != null && (field.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        delegate.editText.setTransformationMethod(null);
                    } else {
                        delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.editText.setSelection(selectionEnd);
                    }
                    // refreshIconState() runs after every toggle.
                    delegate.refreshIconState();
                }
                break;
            }
        }
    }
}
