/*
 * Declares an empty interface that has no methods to implement.
 */
package com.example.myapplication;

public interface MarkerInterface {}
