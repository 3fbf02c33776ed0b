/*
 * A form that binds a device to an account: the OK click validates the name and ten-character id,
 * builds a request map with ParamsMapUtils and passes it to the presenter's BindDev. The presenter
 * answers through onBindDevSuccess or showErrorWithStatus. The optional "Userid" extra picks the
 * mode. When it is absent, the user is binding their own device. When AdminActivity supplies it,
 * an admin is binding for that user. The mode decides both the request parameters and where the
 * screen goes after success.
 */
package www.tg.com.tg.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.DoubleClickFilter;
import app.util.ToastUtils;

import java.util.Map;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.logic.BindDevLogic;
import www.tg.com.tg.presenter.impl.BindDevPresenter;
import www.tg.com.tg.presenter.interfaces.AddDevContract;

public class AddDevices extends BaseActivity<BindDevLogic, BindDevPresenter> implements AddDevContract.View {

    @BindView(R.id.edit_input_devices)
    EditText DeviceID;
    @BindView(R.id.edit_input_devices_name)
    EditText DeviceName;
    @BindView(R.id.add_devices_OK)
    Button button;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.add_devices;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.add_devices));
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing; every later check uses
        // TextUtils.isEmpty, so null and "" both mean own-account mode.
        userId = intent.getStringExtra("Userid");

    }

    @Override
    protected void onEvent() {

    }

    @OnClick({R.id.add_devices_OK})
    void onclick(View view) {
        if (DoubleClickFilter.isFastDoubleClick(view.getId())) {//防止重复快速点击按钮
            return;
        }
        //按钮闪动一下
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an);
        view.startAnimation(animation);
        String device_id = DeviceID.getText().toString().trim();
        String device_name = DeviceName.getText().toString().trim();
        Map<String, String> maps;
        // Name is checked before id, so when both are blank only the name toast appears.
        if (TextUtils.isEmpty(device_name)) {
            ToastUtils.showToast(this, "Device name can not be empty.");
        } else if (TextUtils.isEmpty(device_id)) {
            ToastUtils.showToast(this, "Device id can not be empty.");
        } else {

            // Only the length is checked here; any ten characters left after trimming pass on to
            // the request.
            if (device_id.length() == 10) {
                if (TextUtils.isEmpty(userId)) {//自己进来的
                    // Own-account binding: only id, name and a false flag go into the map, with no
                    // target user id.
                    maps = ParamsMapUtils.getBindDevParams(device_id, device_name, false);
                    mPresenter.BindDev(maps);
                } else {
                    //管理员帮用户添加设备
                    maps = ParamsMapUtils.getBindDevParams(device_id, device_name, userId, "YOUR_ADMIN_KEY");
                    mPresenter.BindDev(maps);
                }

            } else {
                ToastUtils.showToast(this, "Device id must be a ten length number.");
            }
        }

    }


    @Override
    public void onBindDevSuccess(String data) {
        ToastUtils.showToast(getApplicationContext(), "Bind success.");
        if (TextUtils.isEmpty(userId)) {//自己进来添加设备
            // FLAG_ACTIVITY_CLEAR_TOP removes this form and anything else above an existing
            // DeviceListUI in the task, so Back from the list does not return here.
            startActivity(new Intent(this, DeviceListUI.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            // Admin mode returns to AdminActivity, whose onStart re-runs the last query so the new
            // device shows up.
            finish();
        }

    }

    @Override
    public void showErrorWithStatus(String message) {
        ToastUtils.showToast(getApplicationContext(), message);
    }
}
