/*
 * Shows a list of title/value maps, using one layout for the first row and another for every other
 * row. getViewTypeCount and getItemViewType split the rows into these two types, so a view
 * recycled for a position always comes from the matching layout. Both layouts must contain the
 * summary_tv_title and summary_tv_load text views, because getView looks up both in either layout.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.newlec.heat.R;

import java.util.List;
import java.util.Map;

/**
 * 适配器
 */
public class SummaryAdapter extends BaseAdapter {


    private List<Map<String, String>> items;
    private LayoutInflater inflater;

    /**
     * 构造适配器
     *
     * @param context 上下文
     * @param items   数据集合
     */
    public SummaryAdapter(Context context, List<Map<String, String>> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Map<String, String> getItem(int position) {

        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types: the header layout at position 0, and the shared row layout for positions 1
        // and above.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated only when none is passed in; a passed-in convertView has this
        // position's layout (see getItemViewType) and gets this position's text.
        if (convertView == null) {
            int layoutId;
            if (position == 0) layoutId = R.layout.summary_adapter_view;
            else layoutId = R.layout.sumary_adapter_layout;
            convertView = inflater.inflate(layoutId, null);
        }
        TextView tv_temp = convertView.findViewById(R.id.summary_tv_load);
        TextView tv_title = convertView.findViewById(R.id.summary_tv_title);
        // The text comes from each map's "title" and "value" keys. Other keys are ignored.
        tv_title.setText(getItem(position).get("title"));
        tv_temp.setText(getItem(position).get("value"));
        return convertView;
    }

}
