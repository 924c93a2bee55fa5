package com.example.myapplication;

/**
 * Empty type; the related-movie click casts it to ItemSelectListener to reach the activity.
 */
public interface MovieClickListener {
}
