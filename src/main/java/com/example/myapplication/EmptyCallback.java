/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package com.example.myapplication;

public interface EmptyCallback {

}
