/*
 * Puts a device onto the phone's Wi-Fi with the multicast smart-link SDK. The user confirms the
 * SSID and password and taps connect, which starts the linker with a 30 s timeout and shows a
 * progress HUD. The SSID field is filled from the current connection after the checks in
 * checkLocationAndFillSsid, and a connectivity receiver refills SSID and password on each
 * connectivity broadcast. Known networks are kept in wifiList and, when storage permission is
 * granted, in a database through wifiDao, so a saved password can be restored. The connecting flag
 * blocks a second start until onCompleted or onTimeOut clears it; onCompleted closes the screen
 * after one second.
 */
package www.tg.com.tg.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.newlec.heat.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dao.BaseDao;

import app.util.AppUtils;
import app.util.DoubleClickFilter;
import app.util.LoggerUtils;
import app.util.ToastUtils;

import app.database.DatabaseFactory;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import io.reactivex.functions.Consumer;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.model.bean.WiFi;
import www.tg.com.tg.utils.WifiAutoConnectManager;

public class SmartLinkActivity extends BaseActivity implements OnSmartLinkListener, AdapterView.OnItemSelectedListener {
    @BindView(R.id.ssid)
    EditText mSsidEditText;//输入WiFi名称
    @BindView(R.id.pwd)
    EditText mPasswordEditText;//输入WiFi密码
    @BindView(R.id.connect)
    Button mStartButton;//配网按钮
    @BindView(R.id.showPwd)
    CheckBox checkbox;//是否显示密码
    private RxPermissions rxPermissions;
    private KProgressHUD progressHud;//进度显示
    private boolean connecting = false;//是否正在配网中
    protected ISmartLinker smartLinker;//配网SDK底层接口
    //--------------Wi-Fi列表-----------------------------
    private WifiAutoConnectManager wifiAutoConnectManager;
    /**
     * In-memory list of known networks; the receiver may put an unsaved entry for the current
     * connection at index 0.
     */
    private List<WiFi> wifiList;//WiFi列表
    /**
     * Created only when storage permission is granted; the database writes in onClick check that
     * permission first.
     */
    private BaseDao wifiDao;//数据库读取接口
    //---------------------------------------------------
    protected Handler handler = new Handler();//主线程更新UI
    /**
     * Registered in onInitView and unregistered in onDestroy.
     */
    private BroadcastReceiver connectivityReceiver;

    //--------------------------------------
    //检查是否已添加该WiFi
    private Comparator<WiFi> wifiComparator = new Comparator<WiFi>() {

        // Serves only as an equality test for indexOfWifi: equal names ignoring case, or two null
        // names, give 0, and anything else gives -1.
        @Override
        public int compare(WiFi arg0, WiFi arg1) {
            if (arg0.name == null && arg1.name == null)
                return 0;
            return (arg0.name.equalsIgnoreCase(arg1.name) ? 0 : -1);
        }
    };

    /**
     * Linear scan that returns the first index whose name matches by wifiComparator. It returns -1
     * for a null argument, a null or empty list, or no match.
     */
    private int indexOfWifi(WiFi wifi) {
        if (wifi == null)
            return -1;
        if (wifiList == null || wifiList.size() == 0)
            return -1;

        for (int i = 0; i < wifiList.size(); i++) {
            if (wifiComparator.compare(wifi, wifiList.get(i)) == 0)
                return i;
        }
        return -1;
    }

    /**
     * On Android 8.1 (O_MR1) and later, both location permissions must be held before the SSID is
     * read, so they are requested first. With them held but location switched off, the settings
     * screen is opened. The SSID is read only when both conditions hold.
     */
    private void checkLocationAndFillSsid() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1
                && (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    !rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION))) {
            Log.d(TAG, " request permission for find location");
            requestLocationPermission();
        } else if (!isLocationEnabled()) {
            Log.d(TAG, " didn't open location, emm..open");
            openLocationSettings();
        } else {
            Log.d(TAG, " has location permission and openLocation set ssid");
            mSsidEditText.setText(getCurrentSsid());
        }
    }

    /**
     * Returns the SSID without its surrounding quotes, so a reported "Home" in quotes becomes
     * Home. With no Wi-Fi manager, no connection info, or a reported <unknown ssid>, it returns
     * the config_wifi_et string instead.
     */
    private String getCurrentSsid() {
        String ssid = null;
        //获取到当前的WiFi管理
        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(
                Context.WIFI_SERVICE);
        if (wifiMgr != null) {
            WifiInfo info = wifiMgr.getConnectionInfo();
            if (info != null) {
                ssid = info.getSSID();
                if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }else if (ssid.equals("<unknown ssid>")) { //未取到WiFi
                    ssid = getString(R.string.config_wifi_et);
                }

            } else {
                ssid = getString(R.string.config_wifi_et);
            }
        } else {
            ssid = getString(R.string.config_wifi_et);
        }
        return ssid;
    }

    /**
     * On Android 13 (TIRAMISU) and later only READ_MEDIA_IMAGES is checked; earlier versions need
     * both external storage read and write. The result decides whether the network database is
     * used.
     */
    private boolean hasStoragePermission() {
        PackageManager pm = getPackageManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean readImagePermission = (pm.checkPermission(Manifest.permission.READ_MEDIA_IMAGES, getPackageName()) == PackageManager.PERMISSION_GRANTED);
            return readImagePermission;
        } else {
            boolean sdCardWritePermission = (pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED);
            boolean sdCardReadPermission = (pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED);
            return sdCardWritePermission && sdCardReadPermission;
        }
    }

    private void fillSsid() {
        mSsidEditText.setText(getCurrentSsid());
    }

    /**
     * RxPermissions emits true only when both permissions are granted. On refusal, fillSsid still
     * runs and fills the field with whatever getCurrentSsid returns.
     */
    private void requestLocationPermission() {
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            if (!isLocationEnabled()) {
                                Log.d(TAG, " allow fine location but didn't open location");
                                openLocationSettings();
                            } else {
                                Log.d(TAG, " allow fine location and set ssid");
                                mSsidEditText.setText(getCurrentSsid());
                            }
                        } else {
                            Log.d(TAG, " refuse permission");
                            fillSsid();
                        }
                    }
                });
    }

    /**
     * Steps the HUD by 1 every 300 ms after a 200 ms start, so reaching 100 takes 200 + 99 × 300 =
     * 29,900 ms, close to the 30,000 ms linker timeout. The counter lives in the Runnable, so each
     * call starts from 0. It stops early once the HUD is hidden or the activity is finishing.
     */
    private void animateProgress() {
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            int progress;

            @Override
            public void run() {
                if (isFinishing()) return;
                if (!progressHud.isShowing())
                    return;

                progress++;
                progressHud.setProgress(progress);
                if (progress < 100) {
                    delayHandler.postDelayed(this, 300);
                }
            }
        }, 200);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.configwifi;
    }

    @Override
    protected BaseView getView() {
        return null;
    }

    @OnClick({R.id.connect, R.id.Guide})
    void onClick(View view) {

        // Repeated taps on the same view within the filter's window are ignored.
        if (DoubleClickFilter.isFastDoubleClick(view.getId())) {
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an));

        switch (view.getId()) {
            case R.id.connect:
                // Ignored while a run is in progress. The flag is set only after start returns, so
                // a start that throws leaves it false.
                if (!connecting) {
                    //开始配置
                    try {
                        if(TextUtils.isEmpty(mSsidEditText.getText().toString()))
                            return;
                        // The listener is attached before start so that onLinked, onCompleted and
                        // onTimeOut reach this activity.
                        smartLinker.setOnSmartLinkListener(this);
                        smartLinker.setTimeoutPeriod(30000);
                        // The arguments go as password, then SSID.
                        smartLinker.start(getApplicationContext(), mPasswordEditText.getText().toString(), mSsidEditText.getText().toString());
                        connecting =true;
                        if (!progressHud.isShowing()) {
                            progressHud.show();
                            animateProgress();
                        }
                        //保存至存储器并更新界面列表
                        WiFi wifi = new WiFi(mSsidEditText.getText().toString(), null);
                        // Only a network already in wifiList gets its password updated in memory;
                        // a new one is not added here.
                        int index = indexOfWifi(wifi);
                        if (index > -1) {
                            wifiList.get(index).setPassword(mPasswordEditText.getText().toString());
                        }

                        if (hasStoragePermission()) {
                            // The stored row is looked up with a WiFi carrying only the SSID. A
                            // hit is updated with the typed password; otherwise a new row is
                            // inserted.
                            List<WiFi> wifis = wifiDao.query(wifi, null, null);
                            if (wifis.size() > 0) {
                                wifiDao.update(wifi, new WiFi(mSsidEditText.getText().toString(), mPasswordEditText.getText().toString()));
                            } else {
                                wifiDao.insert(new WiFi(mSsidEditText.getText().toString(), mPasswordEditText.getText().toString()));
                            }
                        }
                    }catch (Exception e){
                        // Any failure in starting or saving is only printed, and the screen stays
                        // as it is.
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.Guide:
                AppUtils.startActivityWithAnim(this, PairingGuideUI.class);
                break;
        }
    }

    @Override
    public void onCompleted() {
        ToastUtils.showToast(getApplicationContext(), getString(R.string.hiflying_smartlinker_completed));

        // Dismissing the HUD also makes animateProgress stop at its next tick, because the HUD is
        // no longer showing.
        if (progressHud.isShowing()) {
            progressHud.setProgress(100);
            progressHud.dismiss();
        }
        connecting = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SmartLinkActivity.this.finish();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The linker is a shared instance, so a run still going is stopped, and the listener is
        // removed so it no longer calls back into this destroyed activity.
        if (smartLinker.isSmartLinking()) {
            smartLinker.stop();
        }
        smartLinker.setOnSmartLinkListener(null);
        try {
            // Wrapped because unregisterReceiver throws IllegalArgumentException if the receiver
            // is not registered.
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onEvent() {
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPasswordEditText.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Keeps the cursor at the end after the input type changes.
                mPasswordEditText.setSelection(mPasswordEditText.getText().toString().length());
            }
        });
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.configDev));
        smartLinker = MulticastSmartLinker.getInstance();

        // Starts empty so that indexOfWifi and the receiver work even without storage permission.
        wifiList = new ArrayList<>();
        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiAutoConnectManager = new WifiAutoConnectManager(wifiMgr);
        if (hasStoragePermission()) {
            wifiDao = DatabaseFactory.getInstance().createDao(WiFi.class);
            WiFi wifi = new WiFi(null, null);
            // The DAO is queried with a WiFi whose name and password are both null, and its result
            // replaces the empty list.
            wifiList = wifiDao.query(wifi, null, null);
        } else {
            // Without permission, the request uses code 99, and onRequestPermissionsResult loads
            // the list once permission is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 99);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
            }
        }

        progressHud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.ANNULAR_DETERMINATE)
                .setLabel(getString(R.string.tip_configuring_device))
                .setDetailsLabel(getString(R.string.hiflying_smartlinker_waiting))
                .setMaxProgress(100);
        // On each connectivity change with no Wi-Fi connected, the connect button is disabled and
        // the HUD hidden. Otherwise, the SSID field is set from the connection and the password
        // from wifiList. A network not yet listed is put at index 0 with a null password.
        connectivityReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (isFinishing())
                    return;
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifi == null || !wifi.isConnected()) {
                    mStartButton.setEnabled(false);
                    if (progressHud.isShowing()) {
                        progressHud.dismiss();
                    }
                    return;
                }
                if(TextUtils.isEmpty(getCurrentSsid())) {      //过滤连接wifi为空
                    ToastUtils.showToast(getApplicationContext(),getString(R.string.connet_error));
                    return;
                }
                WiFi currentWifi = new WiFi(getCurrentSsid(), null);
                int index = indexOfWifi(currentWifi);
                mSsidEditText.setText(getCurrentSsid());
                if (index > -1 && index < wifiList.size()) {// 已经存在列表中
                    mPasswordEditText.setText(wifiList.get(index).getPassword());
                } else {
                    // Added only in memory here; onClick writes a database row for this SSID when
                    // connect is tapped with storage permission.
                    wifiList.add(0, new WiFi(getCurrentSsid(), null));
                    mPasswordEditText.setText(wifiList.get(0).getPassword());
                }
                mPasswordEditText.requestFocus();
                mStartButton.setEnabled(true);
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

         // Created before the delayed check below, which reads it; the 10 ms post runs the check
         // after onInitView returns.
         rxPermissions = new RxPermissions(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkLocationAndFillSsid();
            }
        }, 10);


    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Fills the password from the chosen entry and asks WifiAutoConnectManager to join that
        // network, using the type it derives for the SSID.
        mPasswordEditText.setText(wifiList.get(position).getPassword());
        mPasswordEditText.setSelection(mPasswordEditText.getText().toString().length());
        //Connect to the selected WiFi
        String ssid = wifiList.get(position).getName();
        wifiAutoConnectManager.connect(ssid, wifiList.get(position).getPassword(),
                WifiAutoConnectManager.getWifiType(this, ssid));
    }

    @Override
    public void onLinked(final SmartLinkedModule module) {
        // Shown through the handler so the toast runs on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String message = getString(R.string.hiflying_smartlinker_new_module_found);
                ToastUtils.showToast(getApplicationContext(), String.format("%s(Mac: %s,IP: %s)",
                        message, module.getMac(), module.getIp()));
                LoggerUtils.logError(String.format("%s(Mac: %s,IP: %s)",
                        message, module.getMac(), module.getIp()));
            }
        });

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A single non-granted entry rejects the whole result, while an empty grantResults array
        // counts as allowed. The request code is not checked.
        boolean permisAllow = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                permisAllow = false;
                break;
            }
        }
        if (permisAllow) {
            //权限被允许
            wifiDao = DatabaseFactory.getInstance().createDao(WiFi.class);
            WiFi wifi = new WiFi(null, null);
            List<WiFi> wifiInfos = wifiDao.query(wifi, null, null);
            // Keeps the entry at index 0, which the receiver may have added for the current
            // network, and puts it back at the front if the database list lacks it. Example: list
            // [Cafe] and database [Home, Office] give [Cafe, Home, Office].
            if (wifiList.size() > 0) {
                WiFi currentWiFi = wifiList.get(0);
                wifiList.clear();
                wifiList.addAll(wifiInfos);
                if (indexOfWifi(currentWiFi) == -1) {
                    wifiList.add(0, currentWiFi);
                }
            } else {
                wifiList.addAll(wifiInfos);
            }
        }
    }

    @Override
    public void onTimeOut() {
        // A timeout ends the run like completion does, but leaves the screen open so connect can
        // be tried again.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(getApplicationContext(), getString(R.string.hiflying_smartlinker_timeout));

                if (progressHud.isShowing()) {
                    progressHud.setProgress(100);
                    progressHud.dismiss();
                }
                connecting = false;
            }
        });
    }
    public boolean isLocationEnabled() {

        LocationManager lm = (LocationManager) getApplication().getSystemService(
                Context.LOCATION_SERVICE);
        // Only the network location provider is checked, so a phone with GPS alone switched on
        // reads as disabled.
        boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (networkEnabled) {
            return true;
        }
        return false;
    }
    public void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent,887);
    }
}
