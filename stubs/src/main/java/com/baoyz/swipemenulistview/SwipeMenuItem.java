/*
 * Stand-in for SwipeMenuListView's SwipeMenuItem (com.baoyz.swipemenulistview), which Maven
 * Central does not serve. Holds how one menu button looks; SwipeMenuListView builds the view.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Keeps only these setters; the library adds getters and resource-id or Drawable overloads.
 */
public class SwipeMenuItem {
    final Context context;
    Drawable background;
    Drawable icon;
    String title;
    int titleColor;
    int titleSize;
    int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setIcon(int resId) {
        icon = context.getResources().getDrawable(resId, null);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    /** In sp. */
    public void setTitleSize(int size) {
        titleSize = size;
    }

    /** In pixels. */
    public void setWidth(int width) {
        this.width = width;
    }
}
