/*
 * Device list screen: each onStart asks the presenter for the devices, and the success or error
 * callback hides the progress view and shows the list; on success it also replaces the adapter.
 * Swiping a row reveals edit and delete actions built in onInitView. The swiped or tapped row
 * index is kept in selectedPosition, which the delete dialog reads later. Tapping a device whose
 * online status is 1 copies its id, name, address and Owmid into preferences, then opens
 * ThermostatsHome. Version checking starts in onEvent, and an available update arrives through
 * onUpdateAvailable.
 */
package www.tg.com.tg.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.newlec.heat.R;

import app.adapter.ItemAdapter;
import app.util.AppUtils;
import app.util.DoubleClickFilter;
import app.util.PreferenceUtils;
import app.util.ToastUtils;
import app.util.VersionChecker;

import java.util.List;

import alert.OnItemClickListener;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Dialog.AlertView;
import www.tg.com.tg.Entity.WiFiBox;
import www.tg.com.tg.model.logic.DevListLogic;
import www.tg.com.tg.presenter.impl.DevListPresenter;
import www.tg.com.tg.presenter.interfaces.DevListContract;

public class DeviceListUI extends BaseActivity<DevListLogic, DevListPresenter> implements View.OnClickListener, AdapterView.OnItemClickListener, DevListContract.View, VersionChecker.UpdateListener {

    private boolean isSubAccount;
    @BindView(R.id.listview1_1)
    SwipeMenuListView deviceLists;
    @BindView(R.id.progressView)
    View ProgressView;
    @BindView(R.id.listview)
    View MainView;
    @BindView(R.id.Guide)
    Button GuideBtn;
    public ItemAdapter<WiFiBox> deviceAdapter;
    private SwipeMenuCreator menuCreator;
    /**
     * Row index of the last swiped or tapped device; the delete dialog's confirm handler reads it
     * when the button is pressed, not when the dialog opens.
     */
    private int selectedPosition;
    private String fromActivity;
    @BindView(R.id.action_tips)
    TextView tips;
    /**
     * Created on the first delete request and reused after that, so its callback always reads the
     * current selectedPosition.
     */
    private AlertView alertView;

    @Override
    public void onUpdateAvailable() {
        // The update callback can arrive after the activity has begun finishing, so the dialog is
        // skipped in that case.
        if (isFinishing())
            return;
        showUpdateDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.devicelist;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same id in quick succession are dropped before the press animation
        // and navigation.
        if (DoubleClickFilter.isFastDoubleClick(v.getId()))
            return;
        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an));
        switch (v.getId()) {
            case R.id.setting:
                AppUtils.startActivityWithAnim(this, advancesetting.class);
                break;
            case R.id.Guide:
                AppUtils.startActivityWithAnim(this, PairingGuideUI.class);
                break;
        }
    }

    @Override
    protected void onEvent() {
        enableSettingIcon(true, null);
        setTitle(getString(R.string.devices));
        deviceLists.setOnItemClickListener(this);
        tips.setText(R.string.swip_left_del_or_edit);
        // Relies on onInitView having already built menuCreator.
        deviceLists.setMenuCreator(menuCreator);
        deviceLists.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu swipeMenu, int index) {
                selectedPosition = position;
                // The index follows the order in which items were added in create: 0 is the edit
                // item and 1 is the delete item.
                switch (index) {
                    case 0:
                        String selectDevID = deviceAdapter.getItem(position).getDevice_id();
                        Intent intent = new Intent();
                        // EditDevicesInfo receives the device id, the row position and the current
                        // name as extras.
                        intent.putExtra("devid", selectDevID);
                        intent.putExtra("position", position);
                        intent.putExtra("deviceName", deviceAdapter.getItem(position).getName());
                        intent.setClass(DeviceListUI.this, EditDevicesInfo.class);
                        startActivity(intent);
                        break;

                    case 1:
                        try {
                            showDeleteDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Returning false lets the swipe menu close after either action.
                return false;
            }
        });

        checkNewVersion();
    }


    private void showDeleteDialog() {
        // The order of the button array fixes the callback positions: 0 is cancel and 1 is
        // confirm.
        if (alertView == null)
            alertView = new AlertView(getString(R.string.delete), getString(R.string.dev_delete), null, new String[]{getString(R.string.cancel), getString(R.string.confirm)}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object object, int position) {
                    if (position == 1) {
                        // Confirm deletes the device at selectedPosition as it stands when the
                        // button is pressed; cancel dismisses the dialog here.
                        mPresenter.DelDev(deviceAdapter.getItem(selectedPosition).getDevice_id());
                    } else {
                        alertView.dismiss();
                    }
                }
            });
        // Keeps the same dialog from being shown twice when delete is swiped again while it is
        // already open.
        if (!alertView.isShowing())
            alertView.show();
    }

    @Override
    public void onGetDevListSuccess(List<WiFiBox> wiFiBoxList) {
        if (isFinishing())
            return;
        ProgressView.setVisibility(View.GONE);
        MainView.setVisibility(View.VISIBLE);
        // A new adapter is built from each result and set on the list, replacing the previous one
        // rather than updating it.
        deviceAdapter = new ItemAdapter<WiFiBox>(this, wiFiBoxList, R.layout.adapterview) {
            @Override
            protected void fillView(View convertView, WiFiBox wiFiBox) {
                ImageView adapterIV = convertView.findViewById(R.id.adapterIV);
                TextView adapterTV = convertView.findViewById(R.id.adapterTV);
                adapterTV.setText(wiFiBox.getName());
                adapterIV.setImageResource(R.mipmap.device);
            }
        };
        deviceLists.setAdapter(deviceAdapter);
        // An empty list swaps the swipe hint for the add prompt. The guide button stays visible
        // for 0 to 3 devices and hides from 4 upward; for example, 3 devices show it and 4 hide
        // it.
        tips.setText(wiFiBoxList.size() > 0 ? R.string.swip_left_del_or_edit : R.string.please_add);
        GuideBtn.setVisibility(wiFiBoxList.size() <= 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorWithStatus(String s) {
        if (isFinishing())
            return;
        ProgressView.setVisibility(View.GONE);
        MainView.setVisibility(View.VISIBLE);
        ToastUtils.showToast(this, s);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        fromActivity = intent.getStringExtra("FromActivity");
        isSubAccount = (Boolean) PreferenceUtils.getPreference(this, "isSubAccount");
        // The creator is only stored here, and onEvent hands it to the list; both items use the
        // itemH width.
        menuCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem editItem = new SwipeMenuItem(getApplicationContext());
                editItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
                editItem.setTitle(getResources().getString(R.string.edit_dev));
                editItem.setTitleColor(Color.WHITE);
                editItem.setWidth(getResources().getDimensionPixelSize(R.dimen.itemH));
                editItem.setTitleSize(18);
                menu.addMenuItem(editItem);

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
                deleteItem.setIcon(R.mipmap.ic_delete);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.itemH));
                menu.addMenuItem(deleteItem);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (DoubleClickFilter.isFastDoubleClick(position))
            return;
        final String DeviceID = deviceAdapter.getItem(position).getDevice_id();
        String status = deviceAdapter.getItem(position).getOnline();
        selectedPosition = position;
        // The online flag arrives as a string and is parsed here. "0" shows the offline toast, "1"
        // opens the device, any other number does nothing, and a non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        switch (Integer.valueOf(status)) {
            case 0:
                ToastUtils.showToast(this, getResources().getString(R.string.dev_no_connect));
                break;
            case 1:
                // These four preferences are written before ThermostatsHome starts; DeviceName
                // later reads and rewrites the "DeviceName" key.
                PreferenceUtils.putPreference(getApplicationContext(), "DeviceID", DeviceID);
                PreferenceUtils.putPreference(getApplicationContext(), "DeviceName", deviceAdapter.getItem(selectedPosition).getName());
                PreferenceUtils.putPreference(getApplicationContext(), "city", deviceAdapter.getItem(selectedPosition).getAddress());
                PreferenceUtils.putPreference(getApplicationContext(), "Owmid", deviceAdapter.getItem(selectedPosition).getOwmid());
                AppUtils.startActivityWithAnim(this, ThermostatsHome.class, R.anim.fade_in_center, R.anim.fade_out_center);
                break;
        }
    }

    /**
     * Bound by the generated binding to the setting, add and guide views. It repeats onClick's
     * handling of setting and guide and adds the search screen for AddBtn.
     */
    @OnClick({R.id.setting, R.id.AddBtn, R.id.Guide})
    void onclick(View v) {
        if (DoubleClickFilter.isFastDoubleClick(v.getId()))
            return;
        v.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an));
        switch (v.getId()) {
            case R.id.setting:
                AppUtils.startActivityWithAnim(this, advancesetting.class);
                break;
            case R.id.AddBtn:
                AppUtils.startActivityWithAnim(this, SearchDevActivity.class);
                break;
            case R.id.Guide:
                AppUtils.startActivityWithAnim(this, PairingGuideUI.class);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list is fetched on every onStart, so coming back from another screen fetches it
        // again.
        mPresenter.GetDevList();
    }
}
