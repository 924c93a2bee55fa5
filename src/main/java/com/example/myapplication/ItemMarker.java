package com.example.myapplication;

/**
 * Empty type; click handling casts it to ItemSelectListener to reach the activity.
 */
public interface ItemMarker {}
