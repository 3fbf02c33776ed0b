/*
 * Copies a list into the string array the wheel adapter takes, converting each item once, when the
 * adapter is built.
 */
package adapter;

import java.util.List;

import www.tg.com.tg.widget.ArrayWheelAdapter;

/**
 * The items of a list as the rows of a wheel, each shown as its text.
 */
public class ListWheelAdapter<T> extends ArrayWheelAdapter {

    public ListWheelAdapter(List<T> items) {
        super(toStrings(items));
    }

    private static String[] toStrings(List<?> items) {
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) {
            // String.valueOf turns a null item into the text "null" rather than failing; later
            // changes to the list never reach the wheel, since the array is filled only here.
            values[i] = String.valueOf(items.get(i));
        }
        return values;
    }
}
