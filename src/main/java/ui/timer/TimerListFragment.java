/*
 * Lays out a vertical list and an add button in code, with no XML layout. It edits its private
 * timer list in place as results come back from EditTimerUI. The list object is shared with the
 * adapter, so every change must be followed by notifyAdapterChanged. The getters expose the live
 * collections, not snapshots.
 */
package ui.timer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.newlec.heat.R;

import app.adapter.TimeModelAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import www.tg.com.tg.model.bean.TimeModel;
import www.tg.com.tg.view.EditTimerUI;

/**
 * One page of EditProgramActivity: the timers of the days the page covers (0 = Monday), listed
 * over TimeModelAdapter, with a button under the list that adds one. A tapped timer opens
 * EditTimerUI with it as "Model"; the add button opens EditTimerUI with no extra. The request code
 * is the row: RESULT_OK puts the returned timer in place of the tapped one, or after the last for
 * an add, and 100 deletes the tapped one.
 *
 * The page keeps its own copies of the timers and days it is given, so EditProgramActivity can
 * compare them with the week it loaded.
 */
public class TimerListFragment extends Fragment {

    /**
     * Owned by the page. The adapter holds this same list instance, so it is cleared and refilled
     * but never reassigned.
     */
    private final List<TimeModel> timeModels = new ArrayList<>();
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();
    private TimeModelAdapter adapter;

    /**
     * The "name" argument is stored but never read in this class.
     */
    public static TimerListFragment newInstance(String name) {
        TimerListFragment fragment = new TimerListFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A fresh TimeModel built through the raw getters and setters. Changes to the copy never reach
     * the model it came from.
     */
    private static TimeModel copyOf(TimeModel model) {
        TimeModel copy = new TimeModel();
        copy.setExist(model.getExist());
        copy.setTemp(model.getRawTemp());
        copy.setTime(model.getRawTime());
        copy.setFlag(model.getFlag());
        return copy;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(context);
        // Built on the page's own list, so later set, add and remove calls show after
        // notifyDataSetChanged.
        adapter = new TimeModelAdapter(context, timeModels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), EditTimerUI.class);
                // A copy is sent, so an edit that is cancelled leaves the row untouched.
                intent.putExtra("Model", copyOf(timeModels.get(position)));
                // The row index becomes the request code, which onActivityResult uses to find the
                // row again.
                startActivityForResult(intent, position);
            }
        });
        // Height 0 with weight 1 makes the list fill all space the button does not take.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        Button addButton = new Button(context);
        addButton.setText(R.string.add_time_title);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code equals the current size, e.g. 3 with three rows, which
                // onActivityResult treats as an append.
                startActivityForResult(new Intent(getActivity(), EditTimerUI.class), timeModels.size());
            }
        });
        root.addView(addButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or an OK result with no Intent, changes nothing but still refreshes
        // the list below.
        if (resultCode == Activity.RESULT_OK && data != null) {
            TimeModel model = (TimeModel) data.getSerializableExtra("Model");
            // For example, with 3 rows, request code 1 replaces row 1, while request code 3 from
            // the add button appends a fourth row.
            if (requestCode < timeModels.size()) {
                timeModels.set(requestCode, model);
            } else {
                timeModels.add(model);
            }
        } else if (resultCode == 100 && requestCode < timeModels.size()) {
            timeModels.remove(requestCode);
        }
        // Runs on every result, so the list is redrawn even when nothing changed.
        notifyAdapterChanged();
    }

    public Set<Integer> getSelectedPositions() {
        // The live set; callers that change it change the page.
        return selectedPositions;
    }

    /**
     * @param positions the days of the page; null clears them
     */
    public void setSelectedPositions(Set<Integer> positions) {
        // Copies the caller's set, so later changes to that set do not affect the page.
        selectedPositions.clear();
        if (positions != null) {
            selectedPositions.addAll(positions);
        }
    }

    public List<TimeModel> getTimeModels() {
        // The live list, which is also the adapter's data.
        return timeModels;
    }

    /**
     * Copies each model so the caller's list and objects stay untouched. The list is not redrawn
     * here; call notifyAdapterChanged afterwards.
     */
    public void setTimeModels(List<TimeModel> models) {
        timeModels.clear();
        for (TimeModel model : models) {
            timeModels.add(copyOf(model));
        }
    }

    public void notifyAdapterChanged() {
        // The adapter is null until onCreateView has run, so calls made before the view exists are
        // no-ops.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
