/*
 * Declares no methods; other code here only casts callback objects to it.
 */
package com.example.myapplication;

public interface ChannelCallback {
}
