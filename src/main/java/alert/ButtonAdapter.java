/*
 * Backs a list of alert buttons. Each row inflates item_alertbutton and shows the title at its
 * position. The text is pink when that title also appears in the destructive list, black
 * otherwise.
 */
package alert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.newlec.heat.R;

import java.util.List;

/**
 * The vertical button list of an AlertView; destructive buttons are shown in pink.
 */
public class ButtonAdapter extends BaseAdapter {
    private final List<String> titles;
    private final List<String> destructiveTitles;

    public ButtonAdapter(List<String> titles, List<String> destructiveTitles) {
        this.titles = titles;
        this.destructiveTitles = destructiveTitles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow the order of the titles list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is offered; a new row is inflated unattached, because
        // the list view adds it itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alertbutton, parent, false);
        TextView tvAlert = view.findViewById(R.id.tvAlert);
        String title = titles.get(position);
        tvAlert.setText(title);
        // Matching is by text: every button whose title equals a destructive title turns pink, and
        // a null destructive list leaves all rows black.
        boolean destructive = destructiveTitles != null && destructiveTitles.contains(title);
        // The colour is set on every bind, both ways, because a reused row may still carry the
        // colour of its previous title.
        tvAlert.setTextColor(parent.getResources().getColor(destructive ? R.color.pink : R.color.black));
        return view;
    }
}
