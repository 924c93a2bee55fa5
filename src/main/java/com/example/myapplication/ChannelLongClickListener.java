package com.example.myapplication;

/**
 * Empty type for the owner of a channel long press; the long-press handler casts it to
 * EpisodeItemVerticalCallback.
 */
public interface ChannelLongClickListener {
}
