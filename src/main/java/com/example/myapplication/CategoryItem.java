/*
 * Read-only data holder with no setters, so its fields can only be filled reflectively; @Keep
 * stops shrinking from renaming them, and samples may be null.
 */
package com.example.myapplication;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * Categoría de canales: un nombre y sus canales en "samples".
 */
@Keep
public class CategoryItem {
    private String name;
    private ArrayList<ChannelItem> samples;

    public String getName() { return name; }
    public ArrayList<ChannelItem> getSamples() { return samples; }
}
