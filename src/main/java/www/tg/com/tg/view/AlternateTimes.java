/*
 * Lists a device's heating programs, marks the active plan, and lets the user switch, rename, edit
 * or add programs. On start the presenter fetches the list for the device id stored in
 * preferences. ongetProListSuccess then rebuilds programList and freeSlots and refreshes the
 * shared adapter. A tap asks the presenter to turn that program on while a progress dialog shows.
 * A long press opens an action sheet, and the chosen option is replayed through the handler as a
 * rename dialog or the edit screen. Rename and add both go through changeProName with a slot
 * index.
 */
package www.tg.com.tg.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;
import com.zcw.togglebutton.ToggleButton;

import app.adapter.ItemAdapter;
import app.util.DoubleClickFilter;
import app.util.PasswordUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import dialog.InputDialog;
import alert.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Dialog.AlertView;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.bean.ProInfo;
import www.tg.com.tg.model.bean.ProInfoBean;
import www.tg.com.tg.model.logic.AlertTimeLogic;
import www.tg.com.tg.presenter.impl.AlertTimePresenter;
import www.tg.com.tg.presenter.interfaces.AlertTimeContract;

public class AlternateTimes extends BaseActivity<AlertTimeLogic, AlertTimePresenter> implements AlertTimeContract.View, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, InputDialog.InputDialogListener {

    @BindView(R.id.LV_times)
    ListView LV_times;
    @BindView(R.id.times_plus)
    ImageView plus;

    /**
     * Created on the first successful list result and reused after that; until then it is null,
     * which the add dialog checks.
     */
    private ItemAdapter<ProInfo> adapter;

    /**
     * Rebuilt on each list result and null until the first one arrives; the add dialog uses its
     * first entry.
     */
    private List<ProInfo> freeSlots;
    private String deviceId;
    private List<ProInfo> programList;
    /**
     * Index of the program the device reports as its active plan; the matching row shows its
     * toggle on.
     */
    private int planIndex;

    @Override
    public void onRenameConfirmed(String name) {
        // Empty names and names rejected by isValidName both get the same hint, and nothing is
        // sent.
        if (TextUtils.isEmpty(name) || !PasswordUtils.isValidName(name)) {
            ToastUtils.showToast(this, getString(R.string.pro_name_start_with));
            return;
        }
        // Renames the program on the long-pressed row, identified by its slot index rather than
        // its position in the list.
        Integer index = adapter.getItem(selectedPosition).getIndex();
        mPresenter.changeProName(index + "", name);
    }

    /**
     * The row that was last long-pressed; the action sheet and the handler both read it when the
     * chosen option runs.
     */
    private int selectedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.alernate_times;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    private boolean fromHome;

    @Override
    protected void onEvent() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.setTime));
        // Defaults to true: when the extra is missing, back uses the fade-in and slide-out-bottom
        // animation pair.
        fromHome = getIntent().getBooleanExtra("isFromHome", true);
        deviceId = (String) PreferenceUtils.getPreference(this, "DeviceID");
        LV_times.setOnItemClickListener(this);
        LV_times.setOnItemLongClickListener(this);
        programList = new ArrayList<>();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The list is fetched again in onStart, so coming back from the edit screen reloads it.
        mPresenter.getProList(deviceId);
    }

    @OnClick({R.id.times_plus, R.id.back})
    void onclick(View view) {
        if (DoubleClickFilter.isFastDoubleClick(view.getId())) {
            return;
        }
        if (view.getId() == R.id.back) {
            AlternateTimes.this.finish();
            if(fromHome) {
                overridePendingTransition(R.anim.fade_in_center, R.anim.slide_out_bottom);
            }else {
                overridePendingTransition(R.anim.in_fromleft, R.anim.out_toright);
            }
        } else {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.an));

            View dialogView = getLayoutInflater().inflate(R.layout.add_alters, null);
            final EditText editText = dialogView.findViewById(R.id.edit_alters);

            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            String name = editText.getText().toString().trim();
                            if (adapter == null) {
                                return;
                            }
                            // With three programs listed the count is 3 and the add is refused;
                            // with two or fewer it goes on.
                            if (adapter != null && adapter.getCount() > 2) {
                                ToastUtils.showToast(AlternateTimes.this, getString(R.string.pro_up_limit));
                                return;
                            }
                            if (TextUtils.isEmpty(name)) {
                                ToastUtils.showToast(AlternateTimes.this, getString(R.string.pro_name_empty));
                                return;
                            }
                            if (!PasswordUtils.isValidName(name)) {
                                ToastUtils.showToast(AlternateTimes.this, getString(R.string.pro_name_start_with));
                                return;
                            }
                            // Adding names the lowest free slot. For example, with programs at 0
                            // and 2, freeSlots is [1], so slot 1 gets the name.
                            mPresenter.changeProName(freeSlots.get(0).getIndex() + "", name);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            };

            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setView(dialogView);
            dialog.setPositiveButton(getString(R.string.confirm), onClickListener);
            dialog.setNegativeButton(getString(R.string.cancel), onClickListener);
            dialog.create().show();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // HideProgressDialog is called in ongetProListSuccess, or in showErrorWithStatus on failure.
        ShowProgressDialog(getString(R.string.btn_switch));
        // Sends the slot index of the tapped row, not its position in the list.
        mPresenter.setProgramOn(ParamsMapUtils.setProOnParams(adapter.getItem(position).getIndex() + ""));
    }

    /**
     * Runs the long-press choice: what 0 opens the rename dialog prefilled with the row's name,
     * and what 1 opens the edit screen. Both cases read the field selectedPosition, not arg1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    new InputDialog(AlternateTimes.this, getString(R.string.change_name), adapter.getItem(selectedPosition).getName())
                            .setListener(AlternateTimes.this).show();
                    break;
                case 1:
                    openEditProgram(selectedPosition);
                    break;
            }
        }
    };

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        OnItemClickListener onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int option) {
                // Here the filter is keyed by the option number, so quick repeats of the same
                // choice are dropped.
                if(DoubleClickFilter.isFastDoubleClick(option)) return;
                if (option == 0 || option == 1) {
                    Message message = handler.obtainMessage(option, selectedPosition, 0);
                    // The choice is posted 500 ms later instead of running inside the callback,
                    // after the sheet is dismissed below.
                    handler.sendMessageDelayed(message, 500);
                }
                if (o instanceof AlertView)
                    ((AlertView) o).dismiss();
            }
        };
        new AlertView(getString(R.string.options), null, getString(R.string.cancel), null,
                new String[]{getString(R.string.Rename), getString(R.string.edit_dev)},
                this, AlertView.Style.ActionSheet, onItemClickListener)
                .show();

        // Returning true consumes the long press, so onItemClick does not also fire for it.
        return true;
    }

    @Override
    public void ongetProListSuccess(ProInfoBean proInfoBean) {
        // A result that arrives after finish is ignored, and the progress dialog and views are
        // left untouched.
        if (isFinishing()) {
            return;
        }
        HideProgressDialog();
        planIndex = proInfoBean.getProgramPlanIndex();
        List<ProInfo> proInfos = proInfoBean.getProgramName();

        freeSlots = new ArrayList<>();
        Set<Integer> usedSlots = new HashSet<>();
        for (ProInfo proInfo : proInfos) {
            usedSlots.add(proInfo.getIndex());
            // A blank name is replaced with a fixed placeholder before it is shown.
            if (TextUtils.isEmpty(proInfo.getName())) {
                proInfo.setName("UnKnow");
            }
            // Only the row matching planIndex is enabled here; the other rows keep whatever enable
            // value the bean carried.
            if (proInfo.getIndex() == planIndex) {
                proInfo.setEnable(true);
            }
        }
        // freeSlots keeps, in order, the slots of 0 to 2 (getProList asks for 3) that no
        // listed program holds, so + names the first free one.
        for (int i = 0; i < 3; i++) {
            if (usedSlots.contains(i)) continue;
            ProInfo slot = new ProInfo();
            slot.setIndex(i);
            freeSlots.add(slot);
        }
        // The adapter holds programList itself, so the list is refilled in place instead of
        // replaced, and notifyDataSetChanged picks up the new contents.
        programList.clear();
        programList.addAll(proInfos);
        if (this.adapter == null) {
            adapter = new ItemAdapter<ProInfo>(this, programList, R.layout.times_adapterview) {
                @Override
                protected void fillView(View view, ProInfo proInfo) {
                    TextView tv = view.findViewById(R.id.times_tv);
                    ToggleButton toggleButton = view.findViewById(R.id.Times_toggle);
                    tv.setText(proInfo.getName());
                    // The toggle is for display only; switching is done by tapping the row.
                    toggleButton.setEnabled(false);
                    if (proInfo.isEnable())
                        toggleButton.setToggleOn();
                    else
                        toggleButton.setToggleOff();
                }
            };
            LV_times.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorWithStatus(String s) {
        // Closes the progress dialog opened on tap, then shows the message as a toast.
        HideProgressDialog();
        ToastUtils.showToast(this, s);
    }

    protected void openEditProgram(int position) {
        Intent intent = new Intent();
        // Passes the row's name and slot index to EditProgramActivity under FileName and
        // PlanIndex.
        intent.putExtra("FileName", adapter.getItem(position).getName());
        intent.putExtra("PlanIndex", adapter.getItem(position).getIndex());
        intent.setClass(AlternateTimes.this, EditProgramActivity.class);
        AlternateTimes.this.startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
