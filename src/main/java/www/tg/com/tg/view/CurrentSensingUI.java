/*
 * Screen that shows and edits an on/off output setting kept in preferences under "sensingonOff",
 * and opens the history and weekly summary screens from its rows. onEvent restores the toggle from
 * the stored value and then writes every later toggle change straight back, with no presenter
 * involved.
 */
package www.tg.com.tg.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;
import com.zcw.togglebutton.ToggleButton;

import app.util.AppUtils;
import app.util.DoubleClickFilter;
import app.util.PreferenceUtils;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;

public class CurrentSensingUI extends BaseActivity {
   @BindView(R.id.toggle_value)
    ToggleButton sensingToggle;
    @Override
    protected int getLayoutId() {
        return R.layout.current_sensing;
    }

    @Override
    protected BaseView getView() {
        return null;
    }

    @OnClick({R.id.RL_costs,R.id.RL_history,R.id.RL_summary})
    void OnClick(View view){
        // Taps are filtered by view id, then animated, then routed by id; only the history and
        // summary rows open another screen.
        if (DoubleClickFilter.isFastDoubleClick(view.getId()))
            return;
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an));
        switch (view.getId()){
            case R.id.RL_history:
                AppUtils.startActivityWithAnim(this,HistoryUI.class);
                break;
            case R.id.RL_summary:
                AppUtils.startActivityWithAnim(this,WeeklySummary.class);
                break;
        }
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle("Output Status");
    }

    @Override
    protected void onEvent() {
        // homeUI reads "sensingonOff" to show the output (load) image.
        if ((boolean) PreferenceUtils.getPreference(this, "sensingonOff"))
            sensingToggle.setToggleOn();
        // The listener is attached after the stored state is applied, so restoring the toggle
        // never reaches this write-back; from then on each flip is saved at once.
        sensingToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                PreferenceUtils.putPreference(CurrentSensingUI.this, "sensingonOff", on);
            }
        });
    }
}
