/*
 * Chooses between 12-hour and 24-hour clock display, stored as the boolean preference
 * "hoursStyle", where true means 24-hour. The two check boxes act as a pair: onInitView checks the
 * one matching the stored value, and checking either box unchecks the other and writes the new
 * value.
 */
package www.tg.com.tg.view;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.newlec.heat.R;

import app.util.LoggerUtils;
import app.util.PreferenceUtils;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;

public class HoursSelect extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.radioBTN_12)
    CheckBox hours_12;
    @BindView(R.id.radioBTN_24)
    CheckBox hours_24;


    @Override
    protected int getLayoutId() {
        return R.layout.a12_24hours_clock;
    }

    @Override
    protected BaseView getView() {
        // This screen has no presenter view.
        return null;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.hours_type));
        // The ternary unboxes the cast result, so the preference must already hold a Boolean.
        Boolean hoursStyle = (Boolean) PreferenceUtils.getPreference(getApplicationContext(), "hoursStyle");
        CheckBox defaultCheckBox = hoursStyle ? hours_24 : hours_12;
        // Checked before the listeners are attached, so restoring the state writes no preference.
        defaultCheckBox.setChecked(true);
        
        // 设置监听
        hours_12.setOnCheckedChangeListener(this);
        hours_24.setOnCheckedChangeListener(this);
        
    }

    @Override
    protected void onEvent() {

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecks are ignored, including the one caused by setChecked(false) below, so the two
        // boxes do not trigger each other in a loop.
        if (!isChecked) {
            return;
        }

        if (buttonView == hours_12){
            LoggerUtils.logInfo("onCheckedChanged is 12 hours clock!");
            hours_24.setChecked(false);

            PreferenceUtils.putPreference(getApplicationContext(), "hoursStyle", false);
        }else{
            
            LoggerUtils.logInfo("onCheckedChanged is 24 hours clock!");
            hours_12.setChecked(false);

            PreferenceUtils.putPreference(getApplicationContext(), "hoursStyle", true);
        }
    }
}
