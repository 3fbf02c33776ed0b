/*
 * Shows and edits a device's details. onInitView fills the static fields from the launch intent
 * and preferences and builds a time-zone list sorted by GMT offset. onEvent asks the presenter for
 * the device record. ongetDevInfoSuccess fills the name, address and zone, and caches them in
 * preferences. Tapping the name row opens an input dialog whose result comes back through
 * onRenameConfirmed. The location picker's result comes back through setWeatherLocation. Presenter
 * failures arrive in showErrorWithStatus.
 */
package www.tg.com.tg.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;

import dialog.InputDialog;
import app.util.DoubleClickFilter;
import app.util.PasswordUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.WiFiBox;
import www.tg.com.tg.Fragments.ChooseLocationFragment;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.logic.DevInfoLogic;
import www.tg.com.tg.presenter.impl.DevInfoPresenter;
import www.tg.com.tg.presenter.interfaces.DevInfoContract;

public class EditDevicesInfo extends BaseActivity<DevInfoLogic, DevInfoPresenter> implements DevInfoContract.View, InputDialog.InputDialogListener {


    @BindView(R.id.edit_devicename)
    TextView dev_name;
    @BindView(R.id.layout_editadress)
    LinearLayout editadress;
    @BindView(R.id.edit_deviceid)
    TextView dev_id;
    @BindView(R.id.edit_device_adress)
    TextView dev_adress;

    @BindView(R.id.edit_device_email)
    TextView dev_email;

    @BindView(R.id.edit_device_user)
    TextView dev_user;

    @BindView(R.id.zones)
    TextView zoneTv;
    private ProgressDialog progressDialog;
    private String deviceName;
    private String address;
    private String devId;
    /**
     * Selects which validation onRenameConfirmed applies: 0 is the device name and 1 is the
     * address. Any other value makes the callback return without action. Only the name row sets
     * it, to 0.
     */
    private int editField;
    private String owmId;
    protected boolean daylightSaving;
    /**
     * Comma-separated labels. Each label carries its offset as "GMT+n" or "GMT-n", which the sort
     * in onInitView reads.
     */
    private String timeZoneNames =
            "London(GMT+0),Eniwetok(GMT-12),London(GMT+1),Samoa(GMT-11),Israel(GMT+2),Hawaii(GMT-10),"
                    + "Moscow(GMT+3),Alaska(GMT-9),Baku(GMT+4),Pacific Time(GMT-8),New Delhi(GMT+5),Mountain Time(GMT-7),"
                    + "Dhakar(GMT+6),Central Time(GMT-6),Bangkok(GMT+7),Eastern Time(GMT-5),Hongkong(GMT+8),Atlantic Time(GMT-4),Tokyo(GMT+9),"
                    + "Brazilia(GMT-3),Sydney(GMT+10),Mid-Atlantic(GMT-2),Magadan(GMT+11),Azores(GMT-1),Wellington(GMT+12)";

    private String[] zoneNames;


    @Override
    protected int getLayoutId() {
        return R.layout.edit_devices;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onEvent() {
        // devId was read from the intent in onInitView, so this request relies on onInitView
        // having already run.
        mPresenter.getDevInfo(devId);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.dev_info_title));
        // Sampled once when the screen is built. It later picks which label ongetDevInfoSuccess
        // shows.
        daylightSaving = TimeZone.getDefault().inDaylightTime(new Date());
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(getResources().getString(R.string.update_info));

        zoneNames = timeZoneNames.split(",");
        // Negative offsets sort before positive ones. Negatives are ordered from most negative to
        // least (-12 first, -1 last), and positives ascend from +0 to +12. This gives indexes 0 to
        // 11 for the twelve GMT- labels, London(GMT+0) at 12, London(GMT+1) at 13, and so on.
        Arrays.sort(zoneNames, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (o1.contains("GMT-") && o2.contains("GMT+")) {
                    return -1;
                } else if (o1.contains("GMT+") && o2.contains("GMT-")) {
                    return 1;
                } else {
                    // Only the digits are compared, and the sign is handled by the branch below.
                    // For "Pacific Time(GMT-8)" extractNumber yields "8".
                    int a = Integer.valueOf(extractNumber(o1));
                    int b = Integer.valueOf(extractNumber(o2));
                    if (o1.contains("GMT-")) {
                        return b - a;
                    } else {
                        return a - b;
                    }
                }
            }
        });
        Intent intent = getIntent();
        devId = intent.getStringExtra("devid");
        String devName = intent.getStringExtra("deviceName");
        dev_name.setText(devName);
        dev_id.setText(devId);
        dev_user.setText((String)PreferenceUtils.getPreference(getApplicationContext(),"userName"));
        dev_email.setText((String)PreferenceUtils.getPreference(getApplicationContext(),"eamil"));
    }
    @OnClick({R.id.back,R.id.layout_editadress,R.id.layout_editname})
    void onclick(View view){
        if (DoubleClickFilter.isFastDoubleClick(view.getId())){
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an));
        switch (view.getId()){
            case R.id.layout_editadress:
                ChooseLocationFragment chooseLocationFragment = new ChooseLocationFragment();
                chooseLocationFragment.show(getFragmentManager(), "chooseLocationFragment");
                break;
            case R.id.layout_editname:
                // deviceName stays null until the device record arrives, so the rename dialog
                // cannot open before then. After an error it is "", and the dialog opens with
                // empty text.
                if (deviceName != null){
                editField = 0;
                new InputDialog(this, getString(R.string.change_name), deviceName).setListener(this)
                        .show();
                        }
                break;
            case R.id.back:
                finish();
        }

    }

    @Override
    public void ongetDevInfoSuccess(WiFiBox wiFiBox) {
        // Skips updating views when the response arrives while the activity is closing.
        if (isFinishing()) return;
        HideProgressDialog();
        // From the sorted order, index 13 is London(GMT+1) and index 12 is London(GMT+0). The
        // label depends only on the phone's daylight-saving state, not on the record.
        if (daylightSaving) {
            zoneTv.setText(zoneNames[13]);
        } else {
            zoneTv.setText(zoneNames[12]);
        }
        deviceName = wiFiBox.getName();
        address = wiFiBox.getAddress();
        owmId = wiFiBox.getOwmid();
        dev_name.setText(deviceName);
        dev_adress.setText(address);
        //缓存下地址
        PreferenceUtils.putPreference(getApplicationContext(),"city",address);
        PreferenceUtils.putPreference(getApplicationContext(),"Owmid",owmId);
        PreferenceUtils.putPreference(getApplicationContext(),"DeviceName",deviceName);
    }

    @Override
    public void setWeatherLocation(Map<String, String> params) {
        // Expects the map to carry "cityName" and "owmId" keys. Both values are kept locally and
        // sent with devId in one address update.
        address = params.get("cityName");
        owmId = params.get("owmId");
        mPresenter.updateAdress(ParamsMapUtils.setDevAdrParams(address, devId, owmId));
    }

    @Override
    public void showErrorWithStatus(String s) {
        if (isFinishing()) return;
        HideProgressDialog();
        // Clearing to "" rather than null keeps the name row's rename dialog usable after a failed
        // load.
        deviceName = "";
        address = "";
    }

    private String extractNumber(final String str) {
        // Returns the first run of digits, or "" when there is none. The comparator's
        // Integer.valueOf would throw on "", so every label must contain a digit.
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            return matcher.group(0).trim();
        }
        return "";
    }

    @Override
    public void onRenameConfirmed(String text) {
        // An empty name and a name rejected by PasswordUtils.isNameValid each show their own toast
        // and return before any request or progress dialog.
        if (editField == 0) {
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast(this, getString(R.string.dev_name_empty));
                return;
            } else if (!PasswordUtils.isNameValid(text)) {
                ToastUtils.showToast(this, getString(R.string.dev_name_start_with));
                return;
            }
            mPresenter.changeDevName(ParamsMapUtils.setDevNameParams(text, devId));
        } else if (editField == 1) {
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showToast(this, getString(R.string.addr_empty));
                return;
            } else if (text.length() > 20) {
                ToastUtils.showToast(this, getString(R.string.addr_too_long));
                return;
            }

        } else {
            return;
        }
        // Reached only after the checks for the active field pass. It shows the shared progress
        // dialog while the update runs.
        ShowProgressDialog(getString(R.string.updating));
    }
}
