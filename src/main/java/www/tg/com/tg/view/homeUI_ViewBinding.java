/*
 * Connects homeUI to its layout. The constructor finds each bound view in source, casts it to the
 * field's type and stores it in the activity. Five clickable views get a listener that forwards to
 * homeUI.onClick. Those views are also kept here so unbind can remove their listeners and clear
 * every field. A lookup fails with the quoted field or method name when a required view is absent
 * or has the wrong type.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

import www.tg.com.tg.widget.MImageView;
import www.tg.com.tg.widget.StateButton;

public class homeUI_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null target marks the binding as cleared.
     */
    private homeUI target;

    /**
     * These clickable views are held only so unbind can detach their listeners.
     */
    private View programView;
    private View clockView;
    private View onOffView;
    private View settingView;
    private View backView;

    public homeUI_ViewBinding(final homeUI target, View source) {
        this.target = target;

        View view;
        // The same view is both a field and a click source, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.IMG_program, "field 'boostIcon' and method 'onClick'");
        target.boostIcon = Utils.castView(view, R.id.IMG_program, "field 'boostIcon'", MImageView.class);
        programView = view;
        // ButterKnife's debouncing listener drops a click that follows another before the next
        // frame, before homeUI.onClick applies its own per-id filter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.device_title, "field 'time_tv'", TextView.class);
        target.amORpm_tv = Utils.findRequiredViewAsType(source, R.id.amORpm, "field 'amORpm_tv'", TextView.class);
        target.outputImg = Utils.findRequiredViewAsType(source, R.id.output_imge1, "field 'outputImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.clock, "field 'clock' and method 'onClick'");
        target.clock = Utils.castView(view, R.id.clock, "field 'clock'", MImageView.class);
        clockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.RL_on = Utils.findRequiredViewAsType(source, R.id.RL_onmode, "field 'RL_on'", RelativeLayout.class);
        target.RL_off = Utils.findRequiredViewAsType(source, R.id.RL_offmode, "field 'RL_off'", RelativeLayout.class);
        target.RL_auto = Utils.findRequiredViewAsType(source, R.id.RL_autotime, "field 'RL_auto'", RelativeLayout.class);
        target.RL_holiday = Utils.findRequiredViewAsType(source, R.id.Rl_holiday, "field 'RL_holiday'", RelativeLayout.class);
        target.tv_Holiday = Utils.findRequiredViewAsType(source, R.id.tv_holiday_titile, "field 'tv_Holiday'", TextView.class);
        target.button_textview = Utils.findRequiredViewAsType(source, R.id.on_off_textview, "field 'button_textview'", TextView.class);
        view = Utils.findRequiredView(source, R.id.wifiOFF_ON, "field 'on_off' and method 'onClick'");
        target.on_off = Utils.castView(view, R.id.wifiOFF_ON, "field 'on_off'", StateButton.class);
        onOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.StateTV = Utils.findRequiredViewAsType(source, R.id.stateTv, "field 'StateTV'", TextView.class);
        target.avdTV = Utils.findRequiredViewAsType(source, R.id.avdState, "field 'avdTV'", TextView.class);
        target.standbyTv = Utils.findRequiredViewAsType(source, R.id.standbyTV, "field 'standbyTv'", TextView.class);
        // setting and back have no field; they are bound only for their clicks.
        view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        homeUI target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.boostIcon = null;
        target.time_tv = null;
        target.amORpm_tv = null;
        target.outputImg = null;
        target.clock = null;
        target.RL_on = null;
        target.RL_off = null;
        target.RL_auto = null;
        target.RL_holiday = null;
        target.tv_Holiday = null;
        target.button_textview = null;
        target.on_off = null;
        target.StateTV = null;
        target.avdTV = null;
        target.standbyTv = null;
        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity.
        programView.setOnClickListener(null);
        programView = null;
        clockView.setOnClickListener(null);
        clockView = null;
        onOffView.setOnClickListener(null);
        onOffView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
