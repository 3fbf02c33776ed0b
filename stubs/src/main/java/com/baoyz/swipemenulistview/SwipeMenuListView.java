/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), which Maven Central does not
 * serve. Written from the app's calls only. Each row is wrapped in a frame that holds the
 * adapter's view over a row of menu buttons built by the SwipeMenuCreator for that row's view
 * type. A left swipe on a row slides its view aside to show the buttons; tapping one reports
 * (position, menu, index) and closes the menu. A touch anywhere else closes an open menu.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private final int touchSlop;
    private float downX, downY;
    private int downPosition;
    private boolean swiping, swallowing;
    private MenuRow openRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /**
     * The menu snaps shut with no slide, unlike the library, which animates it closed.
     */
    public void smoothCloseMenu() {
        if (openRow != null) {
            openRow.close();
            openRow = null;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private MenuRow rowAt(int position) {
        if (position == INVALID_POSITION) return null;
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof MenuRow ? (MenuRow) child : null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
            swiping = false;
            swallowing = false;
            if (openRow != null && !(rowAt(downPosition) == openRow
                    && downX >= openRow.getRight() - openRow.menuView.getWidth())) {
                // A touch outside the open menu only closes it.
                smoothCloseMenu();
                swallowing = true;
            }
        } else if (action == MotionEvent.ACTION_MOVE && !swallowing && !swiping) {
            float dx = ev.getX() - downX;
            MenuRow row = rowAt(downPosition);
            if (-dx > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                    && row != null && !row.menu.items.isEmpty()) {
                swiping = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (swallowing || swiping) {
            // Here the row does not move while the finger drags, and any left swipe past the touch
            // slop opens the menu in one step on release. The library instead drags the row with
            // the finger and opens it only after a fling or a swipe past half the menu width.
            if (action == MotionEvent.ACTION_UP && swiping) {
                MenuRow row = rowAt(downPosition);
                if (row != null) {
                    row.open();
                    openRow = row;
                }
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swiping = false;
                swallowing = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onMenuButton(MenuRow row, int index) {
        if (menuItemClickListener != null) {
            // The listener's return value is ignored, so the menu always closes after a tap. In
            // the library, returning true keeps the menu open.
            menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
        }
        row.close();
        if (openRow == row) openRow = null;
    }

    /** One list row: the adapter's view on top of the menu buttons, which sit at the right end. */
    private class MenuRow extends FrameLayout {
        View content;
        LinearLayout menuView;
        SwipeMenu menu;
        SwipeMenuCreator builtWith;
        int position;

        MenuRow(Context context) {
            super(context);
        }

        void bind(int position, View newContent, int viewType) {
            this.position = position;
            if (newContent != content) {
                if (content != null) removeView(content);
                content = newContent;
                ViewGroup.LayoutParams lp = newContent.getLayoutParams();
                int height = lp != null ? lp.height : LayoutParams.WRAP_CONTENT;
                addView(newContent, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            if (menu == null || menu.getViewType() != viewType || builtWith != menuCreator) {
                buildMenu(viewType);
            }
            if (openRow == this) openRow = null;
            close();
        }

        private void buildMenu(int viewType) {
            if (menuView != null) removeView(menuView);
            menu = new SwipeMenu(viewType);
            builtWith = menuCreator;
            if (menuCreator != null) menuCreator.create(menu);
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.items.size(); i++) {
                SwipeMenuItem item = menu.items.get(i);
                LinearLayout button = new LinearLayout(getContext());
                button.setOrientation(LinearLayout.VERTICAL);
                button.setGravity(Gravity.CENTER);
                button.setBackground(item.background);
                if (item.icon != null) {
                    ImageView icon = new ImageView(getContext());
                    icon.setImageDrawable(item.icon);
                    button.addView(icon);
                }
                if (item.title != null) {
                    TextView title = new TextView(getContext());
                    title.setText(item.title);
                    title.setTextColor(item.titleColor);
                    if (item.titleSize > 0) title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                    title.setGravity(Gravity.CENTER);
                    button.addView(title);
                }
                final int index = i;
                button.setOnClickListener(v -> onMenuButton(this, index));
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
            addView(menuView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void open() {
            menuView.setVisibility(VISIBLE);
            content.setTranslationX(-menuView.getWidth());
        }

        void close() {
            // INVISIBLE keeps the buttons laid out but out of reach of touches.
            menuView.setVisibility(INVISIBLE);
            content.setTranslationX(0);
        }
    }

    /** Passes everything to the app's adapter and wraps each row view in a MenuRow. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : new MenuRow(getContext());
            row.bind(position, inner.getView(position, row.content, parent), inner.getItemViewType(position));
            return row;
        }

        @Override public ListAdapter getWrappedAdapter() { return inner; }
        @Override public boolean areAllItemsEnabled() { return inner.areAllItemsEnabled(); }
        @Override public boolean isEnabled(int position) { return inner.isEnabled(position); }
        @Override public void registerDataSetObserver(DataSetObserver observer) { inner.registerDataSetObserver(observer); }
        @Override public void unregisterDataSetObserver(DataSetObserver observer) { inner.unregisterDataSetObserver(observer); }
        @Override public int getCount() { return inner.getCount(); }
        @Override public Object getItem(int position) { return inner.getItem(position); }
        @Override public long getItemId(int position) { return inner.getItemId(position); }
        @Override public boolean hasStableIds() { return inner.hasStableIds(); }
        @Override public int getItemViewType(int position) { return inner.getItemViewType(position); }
        @Override public int getViewTypeCount() { return inner.getViewTypeCount(); }
        @Override public boolean isEmpty() { return inner.isEmpty(); }
    }
}
