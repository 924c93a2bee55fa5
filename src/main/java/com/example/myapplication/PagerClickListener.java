package com.example.myapplication;

/**
 * Empty type for the pager's click owner; the click handler casts it to
 * SeriesVerticalCompleteListener.
 */
public interface PagerClickListener {
}
