/*
 * Empty interface: implementing it requires and adds no methods.
 */
package com.example.myapplication;

public interface GridItemListener {
}
