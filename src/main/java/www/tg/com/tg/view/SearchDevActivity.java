/*
 * Sends the entered Wi-Fi SSID and password to nearby devices with a multicast smart-link
 * broadcast, then asks the presenter to bind every device that answers to the account. onInitView
 * loads remembered networks and registers a connectivity receiver that keeps the SSID, the
 * remembered password and the Start button in step with the current Wi-Fi. It then fills the SSID
 * once location access allows it. Start validates the alias, starts the linker and switches to the
 * searching view. onLinked collects device IDs, onCompleted binds each one, and the bind or
 * timeout callbacks either open the device list or return to the input form.
 */
package www.tg.com.tg.view;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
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
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.newlec.heat.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.database.DatabaseFactory;
import app.util.DoubleClickFilter;
import app.util.PasswordUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import dao.BaseDao;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import io.reactivex.functions.Consumer;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.bean.WiFi;
import www.tg.com.tg.model.logic.BindDevLogic;
import www.tg.com.tg.presenter.impl.BindDevPresenter;
import www.tg.com.tg.presenter.interfaces.AddDevContract;
import www.tg.com.tg.utils.WifiAutoConnectManager;
import www.tg.com.tg.widget.RippleBackgroundView;

public class SearchDevActivity extends BaseActivity<BindDevLogic, BindDevPresenter> implements AddDevContract.View, OnSmartLinkListener, AdapterView.OnItemSelectedListener {
    /**
     * Singleton linker shared through MulticastSmartLinker.getInstance(); this activity becomes
     * its listener only when Start is pressed, and onDestroy detaches it again.
     */
    protected ISmartLinker smartLinker;

    @BindView(R.id.centerImage)
    ImageView mCenterImage;
    @BindView(R.id.rippleView)
    RippleBackgroundView rippleBackgroundView;
    @BindView(R.id.InputPage)
    LinearLayout inputLayout;
    @BindView(R.id.pwd)
    EditText mPasswordEditText;
    @BindView(R.id.ssid)
    EditText mSSidED;
    @BindView(R.id.Bind)
    Button mStartButton;
    @BindView(R.id.devName)
    EditText NameED;
    @BindView(R.id.showPwd)
    CheckBox checkbox;

    /**
     * Taken from mCenterImage's background in onInitView, so that background must be an
     * AnimationDrawable or the cast fails.
     */
    private AnimationDrawable searchAnimation;
    /**
     * Remembered networks with their passwords, matched to SSIDs through findWifiIndex. The
     * connectivity receiver may insert the current network at index 0 with no password, and
     * onRequestPermissionsResult relies on index 0 being that network when it reloads the list.
     */
    private List<WiFi> wifiList;
    /**
     * Stays null until storage permission is granted, either already in onInitView or later in
     * onRequestPermissionsResult; every use is guarded by hasStoragePermission().
     */
    private BaseDao wifiDao;
    /**
     * Device IDs reported by onLinked during one search. showSearching clears them, onCompleted
     * binds each one, and showErrorWithStatus compares its error count against their number.
     */
    private List<String> foundDevIds;
    private boolean isSubAccount;
    private WifiAutoConnectManager wifiConnectManager;

    private BroadcastReceiver networkReceiver;
    private RxPermissions permissionHelper;
    /**
     * Bind failures counted in the current search; showSearching resets it to 0.
     */
    private int errorCount = 0;

    /**
     * Resets the per-search state (error count and found IDs) before the linker can report
     * anything, then swaps the input form for the ripple and frame animations.
     */
    private void showSearching() {
        setTitle(getString(R.string.search_device));
        errorCount =0;
        foundDevIds.clear();
        rippleBackgroundView.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.GONE);
        rippleBackgroundView.startRippleAnimation();
        searchAnimation.start();
    }

    /**
     * Returns to the input form; the frame animation is stopped only if it is running, while the
     * ripple is stopped and hidden unconditionally.
     */
    private void showInput() {
        setTitle(getString(R.string.add_devices));
        if (searchAnimation.isRunning()) {
            searchAnimation.stop();
        }
        rippleBackgroundView.stopRippleAnimation();
        rippleBackgroundView.setVisibility(View.GONE);
        inputLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Linear scan using wifiComparator, so the match is on SSID alone; returns -1 for a null
     * argument, an empty or null list, or no match.
     */
    private int findWifiIndex(WiFi wifi) {
        if (null == wifi) {
            return -1;
        }
        if (null == wifiList || wifiList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < wifiList.size(); i++) {
            if (wifiComparator.compare(wifi, wifiList.get(i)) == 0) {
                return i;
            }
        }
        return -1;
    }

    // Only equality matters here: 0 for the same SSID (case-insensitive), -1 otherwise.
    private Comparator<WiFi> wifiComparator = new Comparator<WiFi>() {
        @Override
        public int compare(WiFi wiFi, WiFi t1) {
            if (wiFi.name == null && t1.name == null) {
                return 0;
            }
            return wiFi.name.equalsIgnoreCase(t1.name) ? 0 : -1;
        }
    };

    /**
     * From Android 8.1 on, both location permissions are needed before the SSID can be read, so a
     * missing one diverts to the permission request, which fills the field itself. With location
     * services off, the user is sent to the location settings instead of filling the field.
     */
    private void autoFillSsid() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (!permissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                    || !permissionHelper.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Log.d(TAG, " request permission for find location");
                requestLocationPermission();
                return;
            }
        }
        if (isLocationEnabled()) {
            Log.d(TAG, " has location permission and openLocation set ssid");
            mSSidED.setText(getCurrentSsid());
        } else {
            Log.d(TAG, " didn't open location, emm..open");
            openLocationSettings();
        }
    }

    /**
     * The platform reports the SSID wrapped in quotes, so one wrapping pair is stripped: "Home"
     * with quotes becomes Home. The "<unknown ssid>" marker, a null WifiInfo or a missing
     * WifiManager all yield the config_wifi_et string. Any other value, including an empty one, is
     * returned as it is.
     */
    private String getCurrentSsid() {
        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (null != wifiMgr) {
            WifiInfo info = wifiMgr.getConnectionInfo();
            if (info != null) {
                String ssid = info.getSSID();
                if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    return ssid.substring(1, ssid.length() - 1);
                } else if (ssid.equals("<unknown ssid>")) {
                    return getString(R.string.config_wifi_et);
                } else {
                    return ssid;
                }
            } else {
                return getString(R.string.config_wifi_et);

            }
        }
        return getString(R.string.config_wifi_et);
    }

    /**
     * Gates every use of wifiDao. From Android 13 on it checks READ_MEDIA_IMAGES; below that, both
     * external storage permissions must be granted.
     */
    private boolean hasStoragePermission() {
        PackageManager pm = getPackageManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return (pm.checkPermission(Manifest.permission.READ_MEDIA_IMAGES, getPackageName()) == PackageManager.PERMISSION_GRANTED);
        }
        return (pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED &&
                pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED);
    }

    // The device id is the last 8 hex digits of the MAC, written as a 10-digit decimal number.
    private String toDevId(String netMac) {
        // Shorter inputs yield an empty string, which onLinked treats as "no device".
        if (TextUtils.isEmpty(netMac) || netMac.length() < 8) {
            return "";
        }
        // For example, a MAC ending in 0000ABCD gives 0x0000ABCD = 43981, formatted as 0000043981.
        String hexId = netMac.substring(netMac.length() - 8, netMac.length());
        int id = -1;
        try {
            id = Integer.parseInt(hexId, 16);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // -1 marks a suffix that Integer.parseInt rejected, so the empty-string result tells the
        // caller no ID was derived.
        if (id == -1) {
            return "";
        }
        return String.format("%010d", id);
    }

    private void fillCurrentSsid() {
        mSSidED.setText(getCurrentSsid());
    }

    /**
     * On a grant the SSID is filled if location services are on, or the location settings are
     * opened if they are off. On a refusal the field is still filled with whatever getCurrentSsid
     * can report.
     */
    private void requestLocationPermission() {
        permissionHelper.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) {
                if (granted) {
                    if (isLocationEnabled()) {
                        Log.d(TAG, " allow fine location and set ssid");
                        mSSidED.setText(getCurrentSsid());
                    } else {
                        Log.d(TAG, " allow fine location but didn't open location");
                        openLocationSettings();

                    }
                } else {
                    Log.d(TAG, " refuse permission");
                    fillCurrentSsid();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.searchactivity;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    public void onBindDevSuccess(String s) {
        if (isFinishing()) {
            return;
        }
        ToastUtils.showToast(getApplicationContext(), s);
        showInput();
        Intent intent = new Intent(this, DeviceListUI.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onCompleted() {
        if (isFinishing()) {
            return;
        }
        for (String devId : foundDevIds) {
            String aliasName = NameED.getText().toString();
            if (TextUtils.isEmpty(aliasName)) {
                aliasName = devId;
            }
            mPresenter.BindDev(ParamsMapUtils.getBindDevParams(devId, aliasName, isSubAccount));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smartLinker.isSmartLinking()) {
            smartLinker.stop();
        }
        smartLinker.setOnSmartLinkListener(null);
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onEvent() {
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Changing the input type switches between masked and plain text; the selection
                // call that follows puts the caret back at the end of the password.
                mPasswordEditText.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Spannable spannable = mPasswordEditText.getText();
                Selection.setSelection(spannable, spannable.length());
            }
        });
        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the filter's window are ignored, so a second broadcast is
                // not started over the running one.
                if (DoubleClickFilter.isFastDoubleClick(v.getId())) {
                    return;
                }
                v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an));
                try {
                    String aliasName = NameED.getText().toString();
                    // An empty alias is allowed (onCompleted then falls back to the device ID); a
                    // non-empty one must pass PasswordUtils.isValidName or the search does not
                    // start.
                    if (!TextUtils.isEmpty(aliasName) && !PasswordUtils.isValidName(aliasName)) {
                        ToastUtils.showToast(SearchDevActivity.this, getString(R.string.dev_name_start_with));
                        return;
                    }
                    smartLinker.setOnSmartLinkListener(SearchDevActivity.this);
                    // 30 000 ms; if the linker reaches it, onTimeOut returns the user to the form.
                    smartLinker.setTimeoutPeriod(30 * 1000);
                    smartLinker.start(getApplicationContext(), mPasswordEditText.getText().toString(), mSSidED.getText().toString());
                    showSearching();
                    // Key with only the SSID set; it is used to find the in-memory entry and to
                    // query the database.
                    WiFi currentWifi = new WiFi(mSSidED.getText().toString(), null);
                    // Updating the in-memory entry lets the receiver or the network picker refill
                    // this password later in the same session.
                    final int wifiIndex = findWifiIndex(currentWifi);
                    if (wifiIndex > -1) {
                        wifiList.get(wifiIndex).setPassword(mPasswordEditText.getText().toString());
                    }
                    // Persisted only with storage permission: an existing row for the SSID is
                    // updated, otherwise a new SSID and password row is inserted.
                    if (hasStoragePermission()) {
                        List<WiFi> findList = wifiDao.query(currentWifi, null, null);
                        if (findList.size() > 0) {
                            wifiDao.update(currentWifi, new WiFi(mSSidED.getText().toString(), mPasswordEditText.getText().toString()));
                        } else {
                            wifiDao.insert(new WiFi(mSSidED.getText().toString(), mPasswordEditText.getText().toString()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.add_devices));
        smartLinker = MulticastSmartLinker.getInstance();
        wifiList = new ArrayList<>();
        foundDevIds = new ArrayList<>();
        // The cast to Boolean means the stored preference is expected to hold a boolean value.
        isSubAccount = (Boolean)PreferenceUtils.getPreference(getApplicationContext(), "isSubAccount");
        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiConnectManager = new WifiAutoConnectManager(wifiMgr);
        searchAnimation = (AnimationDrawable) mCenterImage.getBackground();
        // Without storage permission, wifiList starts empty and the permission result fills it
        // later through onRequestPermissionsResult.
        if (hasStoragePermission()) {
            wifiDao = DatabaseFactory.getInstance().createDao(WiFi.class);
            WiFi wifiEntity = new WiFi(null, null);
            wifiList = wifiDao.query(wifiEntity, null, null);

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 99);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
            }

        }
        // On every connectivity broadcast, a connected Wi-Fi enables Start and copies the current
        // SSID and its remembered password into the form. Any other state disables Start.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isFinishing()) {
                    return;
                }
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (null != networkInfo && networkInfo.isConnected()) {
                    // An empty SSID means no network name could be read, so the form is left
                    // untouched.
                    if (TextUtils.isEmpty(getCurrentSsid())) {
                        ToastUtils.showToast(getApplicationContext(), getString(R.string.Please_connect_wifi));
                        return;
                    }
                    WiFi currentWifi = new WiFi(getCurrentSsid(), null);
                    int index = findWifiIndex(currentWifi);
                    mSSidED.setText(getCurrentSsid());

                    // The bounds check guards the index before it is used to read the remembered
                    // password.
                    if (index > -1 && index < wifiList.size()) {
                        mPasswordEditText.setText(wifiList.get(index).getPassword());
                    } else {
                        // Unknown networks are added at the front with a null password, so the
                        // password field ends up empty; index 0 is later treated as the current
                        // network.
                        wifiList.add(0, new WiFi(getCurrentSsid(), null));
                        mPasswordEditText.setText(wifiList.get(0).getPassword());
                    }
                    mPasswordEditText.requestFocus();
                    mStartButton.setEnabled(true);
                } else {
                    mStartButton.setEnabled(false);
                }
            }
        };
        // On Android 8.0 and above the receiver is registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        permissionHelper = new RxPermissions(this);
        // Deferred by 10 ms so that autoFillSsid runs after onInitView has returned, with
        // permissionHelper already set.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoFillSsid();
            }
        }, 10);

    }

    /**
     * The position indexes wifiList directly, so the adapter must list networks in the same
     * order. Selecting an item also connects to that network with its stored password.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        mPasswordEditText.setText(wifiList.get(position).getPassword());
        Spannable spannable = mPasswordEditText.getText();
        Selection.setSelection(spannable, spannable.length());
        final String ssid = wifiList.get(position).getName();
        wifiConnectManager.connect(ssid, wifiList.get(position).getPassword(), WifiAutoConnectManager.getWifiType(this, ssid));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onLinked(SmartLinkedModule module) {
        if (isFinishing()) {
            return;
        }
        String deviceId = toDevId(module.getMac());
        if (!TextUtils.isEmpty(deviceId)) {
            String msgFormat = getString(R.string.hiflying_smartlinker_new_module_found);
            foundDevIds.add(deviceId);
            String msg = String.format("%s(ID: %s)", msgFormat, deviceId);
            ToastUtils.showToast(getApplicationContext(), msg);
        }
    }

    @Override
    public void onTimeOut() {
        if (isFinishing()) {
            return;
        }
        ToastUtils.showToast(getApplicationContext(), getString(R.string.hiflying_smartlinker_timeout));
        showInput();
    }

    /**
     * Only the network location provider is checked; GPS alone does not count as enabled here.
     */
    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true;
        }
        return false;
    }

    @Override
    public void showErrorWithStatus(String message) {
        if (isFinishing()) {
            return;
        }
        errorCount++;
        if (foundDevIds.size() == 1 || errorCount == foundDevIds.size()) {
            ToastUtils.showToast(this.getApplicationContext(), message);
            showInput();
        }
    }

    /**
     * Sends the user to the system location settings; the SSID is not filled by this method.
     */
    public void openLocationSettings() {
        Intent LocationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(LocationIntent, 887);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean success = true;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                success = false;
                break;
            }
        }
        if (success) {
            wifiDao = DatabaseFactory.getInstance().createDao(WiFi.class);
            WiFi wifiEntity = new WiFi(null, null);
            List<WiFi> savedList = wifiDao.query(wifiEntity, null, null);
            // The entry at index 0 may be the current network added by the receiver. It is kept
            // and put back at the front if the saved list does not already contain that SSID.
            if (wifiList.size() > 0) {
                WiFi current = wifiList.get(0);
                wifiList.clear();
                wifiList.addAll(savedList);
                int findCurrent = findWifiIndex(current);
                if (findCurrent == -1) {
                    wifiList.add(0, current);
                }
            } else {
                wifiList.addAll(savedList);
            }
        }
    }
}
