/*
 * Lists TimeModel entries as rows that show a start time and a temperature in °C. The constructor
 * replaces a null list with an empty one and reads the "hoursStyle" preference. getView inflates
 * temppro_layout once per new row and caches its child views in a ViewHolder stored as the view's
 * tag, so recycled rows skip findViewById.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.PreferenceUtils;

import com.newlec.heat.R;

import java.util.ArrayList;
import java.util.List;

import www.tg.com.tg.model.bean.TimeModel;
import www.tg.com.tg.widget.WeeklyDays;

/**
 * 温度适配器
 */
public class TimeModelAdapter extends BaseAdapter {

    private List<TimeModel> items;

    private Context context;

    private boolean hoursStyle;

    private LayoutInflater inflater;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param list    温度列表
     */
    public TimeModelAdapter(Context context, List<TimeModel> list) {
        this.items = list;
        // A null list becomes an empty one, so getCount returns 0 and the list shows nothing.
        if (items == null) items = new ArrayList<>();
        this.context = context;
        // The stored preference must be a Boolean. Any other type fails the cast, and a null value
        // fails on unboxing.
        hoursStyle = (Boolean) PreferenceUtils.getPreference(context, "hoursStyle");
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public TimeModel getItem(int position) {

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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.temppro_layout, null);
            holder = new ViewHolder();
            holder.startTime = convertView.findViewById(R.id.StartTimeTv);
            holder.temp = convertView.findViewById(R.id.TempTv);
            holder.weekDays = convertView.findViewById(R.id.weekDaysView);
            // The tag links the row to its holder. The else branch depends on every convertView
            // passed back having been created here.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.startTime.setText(getItem(position).getTime());
        // The temperature value is joined directly to the ℃ sign. For example, a temp of 21 shows
        // as "21℃".
        holder.temp.setText(getItem(position).getTemp() + "℃");
        // Row copies of WeeklyDays are set to ignore touches. Their day selection is not set from
        // the item here.
        holder.weekDays.setCanTouch(false);

        return convertView;
    }

    /**
     * 定义组件
     */
    public class ViewHolder {
        public TextView startTime;
        public TextView temp;
        public WeeklyDays weekDays;
    }
}
