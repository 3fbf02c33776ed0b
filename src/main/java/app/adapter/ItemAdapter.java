/*
 * Generic list adapter for a single row layout. The constructor keeps the item list by reference
 * and gets a LayoutInflater. getView inflates a row only when no recycled view is offered, then
 * hands the row and its item to the subclass's fillView.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ItemAdapter<T> extends BaseAdapter {

    private List<T> items;
    private int layoutId;
    private LayoutInflater inflater;
    private Context context;

    public ItemAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    protected abstract void fillView(View view, T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position reports its own view type, equal to its index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view still shows the last item drawn in it, so fillView must set every field
        // it uses.
        View view = (convertView == null ? inflater.inflate(layoutId, null) : convertView);
        fillView(view, getItem(position));
        return view;
    }


}
