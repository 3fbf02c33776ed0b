/*
 * Screen for renaming the current device. onInitView fills the field and title from the
 * "DeviceName" preference, the button validates the trimmed input and passes it to the presenter,
 * and the presenter's callbacks report back. On success the sent name replaces the stored
 * preference and the screen closes. On failure a fixed toast is shown and the field is left as
 * typed.
 */
package www.tg.com.tg.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.DoubleClickFilter;
import app.util.PasswordUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.model.logic.ChangeDevNameLogic;
import www.tg.com.tg.presenter.impl.ChangeDevNamePresenter;
import www.tg.com.tg.presenter.interfaces.DevNameContract;

public class DeviceName extends BaseActivity<ChangeDevNameLogic, ChangeDevNamePresenter> implements DevNameContract.View {
    @BindView(R.id.new_name)
    EditText newName;
    private String sentName;

    @Override
    protected int getLayoutId() {
        return R.layout.devicename;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @OnClick(R.id.changeName)
    void onclick(View v) {
        if (DoubleClickFilter.isFastDoubleClick(v.getId()))
            return;
        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an));
        // Leading and trailing spaces are trimmed before both checks, so "  " counts as empty and
        // " Abc12 " is checked and sent as "Abc12".
        String Name = newName.getText().toString().trim();
        if (TextUtils.isEmpty(Name)) {
            ToastUtils.showToast(this, "Device name can not be empty.");
            return;
        }
        if (PasswordUtils.isValidDeviceName(Name)) {
            // Saved before the request so that the success callback can store what was actually
            // sent.
            sentName = Name;
            mPresenter.changeDevName(Name);
        } else {
            ToastUtils.showToast(this, "Device name must start with a letter, and be a group of letters or numbers from 5 to 19 characters.");
        }
    }

    @Override
    protected void onEvent() {
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        String DeviceName = (String) PreferenceUtils.getPreference(getApplicationContext(), "DeviceName");
        // An empty or missing name leaves the field blank and the title unchanged.
        if (!TextUtils.isEmpty(DeviceName)) {
            newName.setText(DeviceName);
            setTitle(DeviceName);
        }
    }

    @Override
    public void onChangeNameSuccess() {
        // The name stored is the one sent, whatever the field holds when success arrives.
        ToastUtils.showToast(this, "Device name changed.");
        PreferenceUtils.putPreference(this, "DeviceName", sentName);
        setTitle(sentName);
        finish();
    }

    @Override
    public void showErrorWithStatus(String s) {
        // The server's message in s is not shown; every failure gives the same text.
        ToastUtils.showToast(this, "Change Device Name Failed.");
    }
}
