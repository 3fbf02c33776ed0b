/*
 * An admin console that looks up a user or device by the text in a search box. A search tap stores
 * the trimmed text in searchKey and calls the presenter's Query. The result arrives in
 * onQueryDevSuccess for a device or onQueryUserSuccess for a user. Each one renders a text summary
 * and shows only the action buttons that fit that kind of result. Those buttons read the shared
 * searchKey, selectedUserId and queryUser to send delete or unbind requests, or to open AddDevices
 * or RegisterUI for the queried account. Any edit of the search text, an error, or a finished
 * delete or unbind hides the result and all buttons again.
 */
package www.tg.com.tg.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.DoubleClickFilter;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.DeviceModel;
import www.tg.com.tg.Entity.QueryUserMainUserBean;
import www.tg.com.tg.Entity.QueryUserModel;
import www.tg.com.tg.Entity.QueryUserSubUserBean;
import www.tg.com.tg.model.logic.AdminLogic;
import www.tg.com.tg.presenter.impl.AdminPresenter;
import www.tg.com.tg.presenter.interfaces.AdminContract;
import www.tg.com.tg.widget.SearchEditText;

public class AdminActivity extends BaseActivity<AdminLogic, AdminPresenter> implements AdminContract.View, TextWatcher {
    @BindView(R.id.query)
    SearchEditText searchEditText;
    @BindView(R.id.resultTv)
    TextView resultTv;
    @BindView(R.id.unbind)
    Button unBindBtn;
    @BindView(R.id.Del)
    Button delBtn;
    @BindView(R.id.add_devices)
    Button addBtn;
    @BindView(R.id.addSubUser)
    Button addSubUser;
    @BindView(R.id.Tips)
    TextView helpTv;
    /**
     * 搜索关键字
     */
    private String searchKey = "";
    /**
     * 设备所属user_id，admin id
     */
    private String selectedUserId = "";
    private QueryUserModel queryUser;

    @Override
    protected int getLayoutId() {
        return R.layout.admin_layout;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle("Admin");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the OnClick handler to this activity once super.onCreate
        // has set the content.
        ButterKnife.bind(this);
    }

    @Override
    protected void onEvent() {
        searchEditText.addTextChangedListener(this);
        searchEditText.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // searchKey is overwritten even when the trimmed text is empty; an empty search
                // then blocks Del, Unbind and the onStart re-query without sending a request.
                searchKey = searchEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    mPresenter.Query(searchKey);
                }
            }
        });
    }

    @OnClick({R.id.Del, R.id.add_devices, R.id.unbind, R.id.addSubUser})
    void OnClick(View view) {
        if (DoubleClickFilter.isFastDoubleClick(view.getId())) {//防止重复快速点击按钮
            return;
        }
        //按钮闪动一下
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an);
        view.startAnimation(animation);
        Intent intent;
        switch (view.getId()) {
            case R.id.Del:
                //删除设备
                if (!TextUtils.isEmpty(searchKey)) {
                    Map<String, String> maps = new HashMap<>();
                    String key = "";
                    if (searchKey.contains("@")) {
                        key = "email";
                    } else {
                        key = "user";
                    }
                    maps.put(key, searchKey);
                    mPresenter.DelUser(maps);
                }
                break;
            case R.id.unbind:
                //解绑设备
                if (!TextUtils.isEmpty(searchKey)) {
                    Map<String, String> maps = new HashMap<>();
                    // The search text itself is sent as the box id; this button is only visible
                    // after a device lookup whose registered flag is 1.
                    maps.put("boxid", searchKey);
                    mPresenter.Unbind(maps);
                }
                break;
            case R.id.add_devices:
                //添加设备
                if (!TextUtils.isEmpty(selectedUserId)) {
                    intent = new Intent(AdminActivity.this, AddDevices.class);
                    if (queryUser != null) {
                        if (queryUser.getMain_user() != null && !queryUser.getMain_user().getUsername().trim().equals("")) {
                            //子账户
                            selectedUserId = queryUser.getAdmin_id();
                            Log.d(TAG, " 子账户 获取admin_id = " + selectedUserId);
                        } else {
                            //父账户
                            selectedUserId = queryUser.getId();
                            Log.d(TAG, " 主账户 获取id = " + selectedUserId);
                        }
                    }
                    intent.putExtra("Userid", selectedUserId);
                    startActivity(intent);
                }
                break;
            case R.id.addSubUser:
                //添加子用户
                if (queryUser != null) {
                    intent = new Intent(AdminActivity.this, RegisterUI.class);
                    // Only shown for main accounts; the stored admin userName and the queried
                    // account's id go to RegisterUI, which registers a sub user under that main
                    // account.
                    intent.putExtra("user_name", (String) PreferenceUtils.getPreference(this, "userName"));//管理员账号
                    intent.putExtra("admin_id", queryUser.getId());//主账户id
                    intent.putExtra("is_register_sub_user", true);
                    startActivity(intent);
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onQueryDevSuccess(DeviceModel deviceModel) {
        // Presenter callbacks can arrive after the activity started finishing; the UI is left
        // untouched then.
        if (isFinishing()) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("User:   ").append(deviceModel.getUsername().trim()).append("\n");
        sb.append("Email:  ").append(deviceModel.getEmail().trim()).append("\n");
        sb.append("Device: ").append(deviceModel.getDevice_id().trim()).append("\n");
        sb.append("Name:   ").append(deviceModel.getName().trim()).append("\n");
        sb.append("Adress: ").append(deviceModel.getAddress().trim()).append("\n");
        // Online and registered are flags where exactly 1 reads as Yes and any other value as No.
        sb.append("Online: ").append(deviceModel.getOnline() == 1 ? "Yes" : "No").append("\n");
        sb.append("Registered: ").append(deviceModel.getRegistered() == 1 ? "Yes" : "No").append("\n");
        resultTv.setText(sb.toString());
        resultTv.setVisibility(View.VISIBLE);
        helpTv.setVisibility(View.GONE);
        // Unbind is offered only for a registered device; delete, add-device and add-sub-user act
        // on user results and stay hidden.
        if (deviceModel.getRegistered() == 1) {
            unBindBtn.setVisibility(View.VISIBLE);
        } else
            unBindBtn.setVisibility(View.GONE);
        delBtn.setVisibility(View.GONE);
        addBtn.setVisibility(View.GONE);
        addSubUser.setVisibility(View.GONE);
    }

    @Override
    public void onQueryUserSuccess(QueryUserModel queryUserModel) {
        if (isFinishing()) {
            return;
        }
        // Kept so the add-device and add-sub-user clicks can read the main or sub relationship of
        // this result.
        queryUser = queryUserModel;
        String type = "";
        // A result counts as a sub account when main_user exists and its trimmed username is
        // non-blank; a null main_user or one with username "  " makes it a main account.
        if (queryUserModel.getMain_user() != null && !queryUserModel.getMain_user().getUsername().trim().equals("")) {
            type = "Sub Account";
        } else {
            type = "Main Account";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("User:  ").append(queryUserModel.getUsername()).append("\n");
        sb.append("Email: ").append(queryUserModel.getEmail()).append("\n");
        sb.append("Type: ").append(type).append("\n");
        sb.append("***********Devices***********").append("\n");

        List<DeviceModel> boxs = queryUserModel.getBoxs();

        // Each bound device adds three lines: name, id and Online or Offline, where only an online
        // value of 1 means Online.
        for (int i = 0; i < boxs.size(); i++) {
            String online = boxs.get(i).getOnline() == 1 ? "Online" : "Offline";
            sb.append("name: ").append(boxs.get(i).getName()).append("\n");
            sb.append("id: ").append(boxs.get(i).getDevice_id()).append("\n");
            sb.append("state: ").append(online).append("\n");
        }
        if (queryUserModel.getMain_user() != null && !queryUserModel.getMain_user().getUsername().equals("")) {
            //是子账户   显示主账户信息
            QueryUserMainUserBean mainUser = queryUserModel.getMain_user();
            sb.append("\n");
            sb.append("*********main account*********").append("\n");
            sb.append("name: ").append(mainUser.getUsername()).append("\n");
            sb.append("email: ").append(mainUser.getEmail()).append("\n");
        }
        List<QueryUserSubUserBean> sub_users = queryUserModel.getSub_users();
        // The sub-account section is printed only when the list is non-null and non-empty.
        if (sub_users != null && sub_users.size() > 0) {
            //父账户或子账户，显示子账户列表
            sb.append("\n");
            sb.append("*********sub accounts*********").append("\n");
            for (QueryUserSubUserBean user : sub_users) {
                sb.append("name: ").append(user.getUsername()).append("\n");
                sb.append("email: ").append(user.getEmail()).append("\n");
            }
        }
        String result = sb.toString();
        // Reset on every user lookup, which undoes any switch to admin_id made by an earlier
        // add-device click.
        selectedUserId = queryUserModel.getId();
        resultTv.setText(result);
        resultTv.setVisibility(View.VISIBLE);
        helpTv.setVisibility(View.GONE);
        unBindBtn.setVisibility(View.GONE);
        delBtn.setVisibility(View.VISIBLE);
        addBtn.setVisibility(View.VISIBLE);
        // Sub accounts cannot own sub accounts, so the add-sub-user button is offered only for
        // main accounts.
        if (queryUserModel.getMain_user() != null && !queryUserModel.getMain_user().getUsername().trim().equals("")) {
            //子账户     不可继续绑定子账户
            addSubUser.setVisibility(View.GONE);
        } else {
            addSubUser.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorWithStatus(String message) {
        if (isFinishing()) {
            return;
        }
        // A failed request returns the screen to the help text with no actions available.
        ToastUtils.showToast(this, message);
        resultTv.setVisibility(View.GONE);
        helpTv.setVisibility(View.VISIBLE);
        unBindBtn.setVisibility(View.GONE);
        delBtn.setVisibility(View.GONE);
        addBtn.setVisibility(View.GONE);
        addSubUser.setVisibility(View.GONE);
    }

    @Override
    public void onDelOrUnbindSuccess() {
        if (isFinishing()) {
            return;
        }
        // The toast wording comes from the search text: ten digits such as "0123456789" reads as a
        // box id and gives "Unbind success.", anything else gives "Delete success.".
        ToastUtils.showToast(this, searchKey.matches("[0-9]{10}") ? "Unbind success." : "Delete success.");
        // Clearing searchKey stops onStart from re-querying a record that was just removed.
        searchKey = "";
        // setText("") also triggers afterTextChanged, which hides the same views again.
        searchEditText.setText("");
        resultTv.setVisibility(View.GONE);
        helpTv.setVisibility(View.VISIBLE);
        unBindBtn.setVisibility(View.GONE);
        delBtn.setVisibility(View.GONE);
        addBtn.setVisibility(View.GONE);
        addSubUser.setVisibility(View.GONE);
    }

    @Override
    public void onDefaultDelUserSuccess() {
        if (isFinishing()) {
            return;
        }
        //与onDelOrUnbindSuccess() 相同
        ToastUtils.showToast(this, searchKey.matches("[0-9]{10}") ? "Unbind success." : "Delete success.");
        searchKey = "";
        searchEditText.setText("");
        resultTv.setVisibility(View.GONE);
        helpTv.setVisibility(View.VISIBLE);
        unBindBtn.setVisibility(View.GONE);
        delBtn.setVisibility(View.GONE);
        addBtn.setVisibility(View.GONE);
        addSubUser.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // For example, after AddDevices finishes in admin mode, this re-query refreshes the device
        // list of the same user.
        if (!TextUtils.isEmpty(searchKey)) {//回到该界面时,回显
            mPresenter.Query(searchKey);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit makes the shown result stale, so the summary and every action button are hidden
        // until the next successful query.
        resultTv.setVisibility(View.GONE);
        helpTv.setVisibility(View.VISIBLE);
        unBindBtn.setVisibility(View.GONE);
        delBtn.setVisibility(View.GONE);
        addBtn.setVisibility(View.GONE);
        addSubUser.setVisibility(View.GONE);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // Only touch-down is examined, and the event always continues to super, so the touched
        // view still gets it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // A touch outside a focused EditText clears its focus and then hides the keyboard for
            // that view's window.
            if (clearFocusOnOutsideTouch(v, event)) {
                hideKeyboard(v.getWindowToken());
            }
        }

        return super.dispatchTouchEvent(event);
    }

    private void hideKeyboard(IBinder token) {
        // A null token means there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private boolean clearFocusOnOutsideTouch(View v, MotionEvent event) {
        // Focus on anything other than an EditText, or no focus at all, leaves focus and keyboard
        // as they are.
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            // Bounds are in window coordinates, compared with the event's x and y.
            int left = location[0], top = location[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside: with
            // left 0 and width 100, x 50 is inside but x 0 and x 100 are not.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // We touched inside Edittext, so don't handle this event,
                // and instead handle it by regular View and Activity
                return false;
            }
            // We touch outside EditText, so handle this event and
            // clear focus.
            v.clearFocus();
            return true;
        }
        return false;
    }


}
