/*
 * Builds a three-row display summary from device history records over a 24-hour window ending when
 * onEvent runs. onEvent asks the presenter for history and sets periodStart and periodEnd.
 * onGetHistorySuccess then turns each record into a relay edge and a load edge, both timed in
 * seconds from periodStart. It measures the last relay on period and the load on-time inside it,
 * and writes the results into summaryRows for the list adapter. onInitView must run before either
 * callback, because it creates the summaryRows and adapter that both callbacks write to.
 */
package www.tg.com.tg.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.newlec.heat.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.adapter.SummaryAdapter;
import app.util.ToastUtils;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.model.bean.HistoryBean;
import www.tg.com.tg.model.logic.HistoryLogic;
import www.tg.com.tg.presenter.impl.HistoryPresenter;
import www.tg.com.tg.presenter.interfaces.HistoryContract;
import www.tg.com.tg.widget.HistoryView;

/**
 * Acts as the HistoryContract view that HistoryPresenter reports results and errors to, and
 * getView hands this activity to the base class.
 */
public class WeeklySummary extends BaseActivity<HistoryLogic, HistoryPresenter> implements HistoryContract.View  {

    @BindView(R.id.summary_list )
    ListView summary_list;
    /**
     * Always holds three maps with "title" and "value" keys: index 0 is the period, 1 the
     * programmed duration, 2 the actual duration; the adapter shares this list, so value edits
     * appear after notifyDataSetChanged.
     */
    private ArrayList<Map<String, String>> summaryRows;

    private SummaryAdapter adapter;


    /**
     * Epoch milliseconds bounding the window; every HistoryEntry time is an offset in seconds from
     * periodStart.
     */
    private long periodStart;
    private long periodEnd;
    /**
     * These stay null until a relay on period is found, and a null startTime makes the rows fall
     * back to "None", "0hr" and "0m".
     */
    private String startTime;
    private String endTime;
    private String onDuration;
    private String actualDuration;
    /**
     * Read once in onInitView from the default time zone; when true, every entry time is shifted
     * by 3600 seconds.
     */
    protected boolean daylightTime;
    /**
     * Epoch milliseconds at which the last relay on period began, written only by
     * onGetHistorySuccess.
     */
    protected long relayOnSince;
    @Override
    protected void onEvent() {
        mPresenter.getHistoryDatas();
        // The window is fixed here, after the request is issued, and onGetHistorySuccess reads
        // both bounds.
        periodEnd = System.currentTimeMillis();
        periodStart = periodEnd-24*60*60*1000L;



    }

    /**
     * Orders records by parsed device_time, building a new formatter on each call. If parsing
     * fails, the side not yet parsed stays 0 (both sides when the first one fails), so such
     * records compare as epoch zero.
     */
    private Comparator<HistoryBean> timeComparator = new Comparator<HistoryBean>() {
        @Override
        public int compare(HistoryBean o1, HistoryBean o2) {
            DateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long t1 = 0;
            long t2 = 0;
            try {
                t1 = dateFormat.parse(o1.getDevice_time()).getTime();
                t2 = dateFormat.parse(o2.getDevice_time()).getTime();

            } catch (ParseException e) {
                e.printStackTrace();
            }

            return Long.compare(t1, t2);
        }
    };

    @Override
    public void onGetHistorySuccess(List<HistoryBean> list) {
        // Holds one relay entry and one load entry per record, sharing the same time and change
        // type.
        List<HistoryView.HistoryEntry> Outentries = new ArrayList<>();
        List<HistoryView.HistoryEntry> Loadentries = new ArrayList<>();

        // Sorting by device time first, so each loop pass below sees the records in time order.
        Collections.sort(list, timeComparator);
        System.out.println("Before transform:" + list);

        DateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < list.size(); i++) {
            boolean isOn = false;
            boolean isOnLoad = false;

             // A relay_status other than 1 counts as on, and a load_status other than 0 counts as
             // on.
             if(list.get(i).getRelay_status() != 1){
                isOn = true;
            }
            if(list.get(i).getLoad_status() != 0){
                isOnLoad = true;
            }


            String date = list.get(i).getDevice_time();
            try {
                // Offset in seconds, e.g. a record two hours after periodStart gives 7,200,000 /
                // 1000 = 7200, or 10800 with daylightTime; a record that fails to parse adds no
                // entries.
                long time = (dateFormat.parse(date).getTime() - periodStart) / 1000;
                if (daylightTime)
                    time += 3600;
                Outentries.add(new HistoryView.HistoryEntry(isOn, time,list.get(i).getChange_type()));
                Loadentries.add(new HistoryView.HistoryEntry(isOnLoad, time,list.get(i).getChange_type()));

            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // Re-sorts by HistoryEntry's own ordering before runs of equal states are collapsed.
        Collections.sort(Outentries);
        Collections.sort(Loadentries);
        System.out.println("After outputs sort:" + Outentries);


        // For each adjacent pair with the same state the later entry is marked, so a sequence on,
        // on, off, off, on becomes on, off, on and the list alternates.
        List<HistoryView.HistoryEntry> removeOut = new ArrayList<>();
        List<HistoryView.HistoryEntry> removeLoad = new ArrayList<>();


        // The index advances inside the body, so every entry is compared with its successor
        // exactly once.
        for (int i = 0; i < Outentries.size(); ) {
            HistoryView.HistoryEntry first = Outentries.get(i++);

            if(i < Outentries.size()) {
                HistoryView.HistoryEntry next = Outentries.get(i);

                if (first.isOn() && next.isOn())                        // 剔除开启状态的多余的后一个状态
                    removeOut.add(next);

                if (!first.isOn() && !next.isOn())                      // 剔除关闭状态的多余的后一个状态
                    removeOut.add(next);
            }
         }
        Outentries.removeAll(removeOut);

        for (int i = 0; i < Loadentries.size(); ) {
            HistoryView.HistoryEntry first = Loadentries.get(i++);

            if(i < Loadentries.size()) {
                HistoryView.HistoryEntry next = Loadentries.get(i);

                if (first.isOn() && next.isOn())                        // 剔除开启状态的多余的后一个状态
                    removeLoad.add(next);

                if (!first.isOn() && !next.isOn())                      // 剔除关闭状态的多余的后一个状态
                    removeLoad.add(next);
            }
        }
        Loadentries.removeAll(removeLoad);

        DateFormat clockFormat = new SimpleDateFormat("HH:mm");
        int outSize =Outentries.size();
        int loadSize =Loadentries.size();
         // A last relay entry that is on means the relay is still on, so the period runs from that
         // edge to periodEnd.
         if (Outentries.size() > 0) {
             if(Outentries.get(Outentries.size()-1).isOn()) {
                 System.out.println("weekly ouputs:"+Outentries);

                 // Milliseconds the relay has been on, e.g. 86,400,000 − 80,000 s × 1000 =
                 // 6,400,000 ms, about 1.78 hours, which formats as "1.78hr".
                 long time = (periodEnd - periodStart) - Outentries.get(Outentries.size() - 1).getTime() * 1000;
                 relayOnSince = periodEnd - time;
                 double onMillis = time;
                 double hours = onMillis / (1000 * 60 * 60);
                 // Above one hour the value is shown in hours, otherwise in minutes, e.g. 0.5
                 // hours becomes "30.00m".
                 if (hours > 1) {
                     onDuration = String.format("%.2fhr", (hours));
                 } else {
                     onDuration = String.format("%.2fm", (onMillis / (1000 * 60)));
                 }
                 // periodEnd − time equals periodStart plus the on edge's offset, which is the
                 // same instant stored in relayOnSince.
                 startTime = clockFormat.format(new Date(periodEnd - time));
                 endTime = "Now";

                 // Finds the first load entry at or after the relay on edge, since with whole
                 // seconds "> t − 1" means ">= t".
                 int loadIndex = -1;
                 for (int i = 0; i < loadSize; i++){
                     if (Loadentries.get(i).getTime() > Outentries.get(outSize - 1).getTime()-1) {
                         loadIndex = i;
                         break;
                     }
                 }
                 // No load change since the relay turned on gives an actual duration of plain "0".
                 if (-1 == loadIndex) {
                     actualDuration = "0";
                 }  else {
                     // subList is a view, so the adds below also insert into Loadentries.
                     List<HistoryView.HistoryEntry> subEntries = Loadentries.subList(loadIndex, loadSize);
                     System.out.println("subLoad==" + subEntries);
                     // a load already on when the relay turned on counts from that moment
                     if (!subEntries.get(0).isOn()) {
                         // The inserted on edge takes the relay's on time; through the subList
                         // view it also lands in Loadentries.
                         subEntries.add(0, new HistoryView.HistoryEntry(true, Outentries.get(outSize - 1).getTime(), 0));
                     }
                     // insize is taken before any closing off entry is appended, so when it is odd
                     // the final pair's j + 1 reaches that appended entry.
                     int insize = subEntries.size();
                     long actualTime = 0L;
                     // a load still on is closed at the end of the period
                     if (insize > 0) {
                         if (subEntries.get(subEntries.size() - 1).isOn()) {
                             subEntries.add(new HistoryView.HistoryEntry(false, (periodEnd - periodStart) / 1000, 0));
                         }
                     }
                     // Sums on-to-off pairs in seconds, e.g. on 80,000, off 81,200, on 82,000,
                     // closed at 86,400 gives 1,200 + 4,400 = 5,600 s, about 1.56 hours, shown as
                     // "1.56hr".
                     for (int j = 0; j < insize; j+= 2) {
                         actualTime += subEntries.get(j + 1).getTime() - subEntries.get(j).getTime();
                     }
                     double actualSeconds = actualTime;
                     double actualHours = actualSeconds / 3600;
                     if (actualHours > 1) {
                         actualDuration = String.format("%.2fhr", (actualHours));
                     } else {
                         actualDuration = String.format("%.2fm", (actualSeconds / 60));
                     }
                 }
             }
                 else if (Outentries.size() > 1) {
                     HistoryView.HistoryEntry lastEntry = Outentries.get(Outentries.size() - 1);
                     HistoryView.HistoryEntry last2ndEntry = Outentries.get(Outentries.size() - 2);
                     relayOnSince = periodStart + last2ndEntry.getTime() * 1000;
                     startTime = clockFormat.format(new Date(periodStart + last2ndEntry.getTime() * 1000));
                     endTime = clockFormat.format(new Date(periodStart + lastEntry.getTime() * 1000));
                     // Length of that closed period in seconds, e.g. 2,700 s is 0.75 hours and
                     // formats as "45.00m".
                     double onSeconds = lastEntry.getTime() - last2ndEntry.getTime();
                     double hours = onSeconds / 3600;
                     if (hours > 1) {
                         onDuration = String.format("%.2fhr", (hours));
                     } else {
                         onDuration = String.format("%.2fm", (hours * 60));
                     }

                     List<HistoryView.HistoryEntry> subEntries = new ArrayList<>();
                     for (int i = 0; i <Loadentries.size(); i++){
                         // Keeps load entries whose offset lies in the on period inclusively, [on,
                         // off].
                         if(Loadentries.get(i).getTime() > last2ndEntry.getTime()-1 && Loadentries.get(i).getTime() < lastEntry.getTime()+1){
                             subEntries.add(Loadentries.get(i));
                         }

                     }

                     int insize = subEntries.size();

                     long actualTime = 0L;
                     // Pairs are taken as (j, j + 1) with no check of their on or off state, and a
                     // trailing unpaired entry adds nothing.
                     for (int j = 0; j <insize; j += 2) {
                         if(j + 1 < subEntries.size()) {
                             actualTime += subEntries.get(j + 1).getTime() - subEntries.get(j).getTime();
                         }
                     }
                     double actualSeconds = actualTime;
                     double actualHours = actualSeconds / 3600;
                     if (actualHours > 1) {
                         actualDuration = String.format("%.2fhr", (actualHours));
                     } else {
                         actualDuration = String.format("%.2fm", (actualSeconds / 60));
                     }
                 }

        }
        // A missing end time, or the text "null", is shown as "Now".
        if ("null".equalsIgnoreCase(endTime)||(endTime==null))
            endTime = "Now";
        // startTime stays null when Outentries is empty or holds a single off entry, which selects
        // the default row values.
        if(startTime != null && !"null".equalsIgnoreCase(startTime)) {
            summaryRows.get(0).put("value", startTime + " to " + endTime);
            summaryRows.get(1).put("value", onDuration);
            summaryRows.get(2).put("value", actualDuration);
        }else {
            summaryRows.get(0).put("value", "None");
            summaryRows.get(1).put("value", "0hr");
            summaryRows.get(2).put("value", "0m");
        }
        // The rows are mutated in place, so the adapter is notified and then set on the list
        // again.
        adapter.notifyDataSetChanged();
        summary_list.setAdapter(adapter);

    }



    @Override
    public void showErrorWithStatus(String s) {
        // Shows the message and resets the rows to the same defaults used when no on period is
        // found.
        ToastUtils.showToast(this, s);
        summaryRows.get(0).put("value", "None");
        summaryRows.get(1).put("value", "0hr");
        summaryRows.get(2).put("value", "0m");
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle("Display summary");
        // The daylight saving state is evaluated once, for the moment the view is built.
        daylightTime =  TimeZone.getDefault().inDaylightTime(new Date());

        summary_list.setEnabled(false);
        summaryRows = new ArrayList<>();
        // These values are placeholders until onGetHistorySuccess or showErrorWithStatus overwrites them.
        Map<String ,String> item0 = new HashMap<>();
        item0.put("title","Programmed ON period:");
        item0.put("value","09:00 to 11:00");

        Map<String ,String> item1 = new HashMap<>();

        item1.put("title","Programmed ON Duration:");
        item1.put("value","1.06hr");

        Map<String ,String> item2 = new HashMap<>();
        item2.put("title","Actual ON Duration:");
        item2.put("value","24m");

        summaryRows.add(item0);
        summaryRows.add(item1);
        summaryRows.add(item2);
        // The header is added before setAdapter because older Android versions reject ListView
        // headers added after an adapter is set.
        addSummaryHeader();
        adapter =new SummaryAdapter(this,summaryRows);
        summary_list.setAdapter(adapter);


    }

    private void addSummaryHeader() {
         View headView = getLayoutInflater().inflate( R.layout.summary_header, null);

        TextView  colum1 = headView.findViewById(R.id.summary_colum1);
        colum1.setText("Display Summary for this period:");

        // The header is added as selectable with no associated data object.
        summary_list.addHeaderView(headView, null, true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.summary;
    }

    @Override
    protected BaseView getView() {
        return this;
    }
}
