/*
 * Connects an EditTimerUI to its inflated layout. The constructor looks up each required view by
 * id and stores it in the activity's fields. It also gives the del, save and add buttons a
 * debouncing listener that forwards to the activity's onClick. unbind reverses this once, clearing
 * the fields and detaching the listeners; a second call throws.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

import www.tg.com.tg.pickerview.lib.WheelView;
import www.tg.com.tg.widget.SchedulePickerView;
import www.tg.com.tg.widget.WeeklyDays;

public class EditTimerUI_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; a null value marks the bindings as already
     * cleared.
     */
    private EditTimerUI host;
    /**
     * The button views are kept only so unbind can detach their listeners.
     */
    private View delView;
    private View saveView;
    private View addView;

    public EditTimerUI_ViewBinding(final EditTimerUI host, View root) {
        this.host = host;
        // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the
        // view has another type, rather than leaving the field null.
        host.wheelView = Utils.findRequiredViewAsType(root, R.id.wheelView, "field 'wheelView'", WheelView.class);
        host.pickerView = Utils.findRequiredViewAsType(root, R.id.schedulePickerView, "field 'pickerView'", SchedulePickerView.class);
        host.weeklyDays = Utils.findRequiredViewAsType(root, R.id.weekdays, "field 'weeklyDays'", WeeklyDays.class);
        host.timeTv = Utils.findRequiredViewAsType(root, R.id.timeTV, "field 'timeTv'", TextView.class);
        host.tempTv = Utils.findRequiredViewAsType(root, R.id.TempTv, "field 'tempTv'", TextView.class);
        View view;
        // Each button is looked up as a plain view first, so the same view both fills the field
        // and takes the click listener.
        view = Utils.findRequiredView(root, R.id.del, "field 'delBtn' and method 'onClick'");
        host.delBtn = Utils.castView(view, R.id.del, "field 'delBtn'", Button.class);
        delView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after a
        // handled click; this is on top of the activity's own double-click filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                host.onClick(v);
            }
        });
        view = Utils.findRequiredView(root, R.id.save, "field 'saveBtn' and method 'onClick'");
        host.saveBtn = Utils.castView(view, R.id.save, "field 'saveBtn'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                host.onClick(v);
            }
        });
        view = Utils.findRequiredView(root, R.id.add, "field 'addBtn' and method 'onClick'");
        host.addBtn = Utils.castView(view, R.id.add, "field 'addBtn'", Button.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                host.onClick(v);
            }
        });
    }


    @Override
    public void unbind() {
        EditTimerUI host = this.host;
        // Calling unbind twice is rejected here.
        if (host == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.host = null;

        host.wheelView = null;
        host.pickerView = null;
        host.weeklyDays = null;
        host.timeTv = null;
        host.tempTv = null;
        host.delBtn = null;
        host.saveBtn = null;
        host.addBtn = null;

        // Detaching the listeners stops the views from holding the activity through the anonymous
        // classes after unbind.
        delView.setOnClickListener(null);
        delView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
