/*
 * An empty interface that declares no methods or constants.
 */
package com.example.myapplication;

public interface ListItemMarker {}
