/*
 * Stand-in for SwipeMenuListView's SwipeMenu (com.baoyz.swipemenulistview), which Maven Central
 * does not serve. The items shown behind one row, in the order they were added.
 */
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();
    private final int viewType;

    /**
     * Takes only the view type, while the library's SwipeMenu is constructed from a Context.
     */
    SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    /** The adapter's item view type of the row this menu belongs to. */
    public int getViewType() {
        return viewType;
    }
}
