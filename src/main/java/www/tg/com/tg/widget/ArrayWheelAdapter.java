/*
 * Holds the array of strings a WheelView shows. Indexes are not checked, so callers must keep them
 * between 0 and getItemsCount() minus 1.
 */
package www.tg.com.tg.widget;

/**
 * The values a WheelView shows, one row each.
 */
public class ArrayWheelAdapter {
    private final String[] items;

    public ArrayWheelAdapter(String[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        return items[index];
    }
}
