/*
 * Holds two raw lists, items and entries, each created empty per instance.
 */
package app.player.ui;

import java.util.ArrayList;

public final class ItemBuffers {
    public final ArrayList items = new ArrayList();
    public final ArrayList entries = new ArrayList();
}
