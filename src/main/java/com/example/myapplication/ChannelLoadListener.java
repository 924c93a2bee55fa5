package com.example.myapplication;

/**
 * Empty type of the home screen's channel callbacks, which also take long presses.
 */
public interface ChannelLoadListener extends ChannelLongClickListener {
}
