/*
 * Shows the advanced settings menu and routes each item to another screen. onInitView uses stored
 * preferences and the launching intent's "from" extra to decide whether the logout, controls,
 * remove-user and admin entries are visible. onclick drops fast repeated clicks, animates the view
 * and starts the matching activity. Logout goes through a confirm dialog that clears the stored
 * password, token and remember flag and restarts at the login screen. getView returns null to the
 * base class.
 */
package www.tg.com.tg.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.AppUtils;
import app.util.DoubleClickFilter;
import app.util.PreferenceUtils;

import alert.OnItemClickListener;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Dialog.AlertView;

public class advancesetting extends BaseActivity {

    @BindView(R.id.logout)
    Button logout ;
    @BindView(R.id.add_user)
    View AddUser ;
    @BindView(R.id.controls)
    View Controls ;
    @BindView(R.id.rm_user)
    View RemoveUser ;
    @BindView(R.id.Admin)
    View AdminView ;

    /**
     * Overwritten in onInitView with the "from" extra, which can leave it null when the extra is
     * absent.
     */
    private String fromPage="Main";
    private boolean isSubAccount;
    private AlertView logoutDialog;

    /**
     * Creates the dialog on first use and reuses it afterwards, showing it only when it is not
     * already visible.
     */
    private void showLogoutDialog() {
        if (null == logoutDialog) {
            logoutDialog = new AlertView(getString(R.string.logout), getString(R.string.sure_to_logout), null, new String[]{getString(R.string.cancel), getString(R.string.confirm)}, null, advancesetting.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position 1 is the second button, confirm, because the buttons are given in
                    // the order cancel, confirm.
                    if (position == 1) {
                        Intent intent = new Intent();
                        PreferenceUtils.putPreference(advancesetting.this, "password", "");
                        PreferenceUtils.putPreference(advancesetting.this, "token", "");
                        PreferenceUtils.putPreference(advancesetting.this, "isRemeberPassword", false);
                        // NEW_TASK together with CLEAR_TASK starts the login screen as the root of
                        // a fresh task; NEW_TASK is also needed because the start goes through the
                        // base context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setClass(advancesetting.this, LoginUI.class);
                        getBaseContext().startActivity(intent);
                    } else {
                        // Only the cancel path dismisses the dialog; confirm leaves it to the task
                        // being cleared.
                        logoutDialog.dismiss();
                    }
                }
            });

        }

        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }
    }

    @OnClick({R.id.controls, R.id.add_user, R.id.Admin, R.id.rm_user, R.id.add_devices,R.id.set_time_type,R.id.app_links,
            R.id.rm_devices, R.id.logout, R.id.app_download, R.id.app_about, R.id.remove_devices, R.id.config_wifis,R.id.privacy})
    void onclick(View view) {
        // Returns early when the filter reports a fast repeat click on the same view id.
        if(DoubleClickFilter.isFastDoubleClick(view.getId())){ // prevent from click twice
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an));
        switch (view.getId()) {
            case R.id.controls:
                AppUtils.startActivityWithAnim(this, ControlActivity.class);
                break;
            case R.id.add_user:
                AppUtils.startActivityWithAnim(this, RegisterUI.class);
                break;
            case R.id.rm_user:
                AppUtils.startActivityWithAnim(this, RemoveUserUI.class);
                break;
            case R.id.Admin:
                AppUtils.startActivityWithAnim(this, AdminDispatchActivity.class);
                break;
            case R.id.add_devices:
                AppUtils.startActivityWithAnim(this, SearchDevActivity.class);
                break;
             case R.id.rm_devices:
                 AppUtils.startActivityWithAnim(this, DeviceListUI.class);
                 break;
            case R.id.app_about:
                AppUtils.startActivityWithAnim(this, AboutUI.class);
                break;
            case R.id.app_download:
                AppUtils.startActivityWithAnim(this, Appload.class);
                break;
            case R.id.app_links:
                AppUtils.startActivityWithAnim(this, UserManualActivity.class);
                break;
            case R.id.config_wifis:
                AppUtils.startActivityWithAnim(this, SmartLinkActivity.class);
                break;
            case R.id.logout:
                showLogoutDialog();
                break;
            case R.id.remove_devices:
                // Unlike rm_devices, which opens the same screen with no extras, this passes a
                // FromActivity extra and sets its own slide transition.
                Intent intent = new Intent();
                intent.putExtra("FromActivity","AdvanceActivity");
                intent.setClass(this, DeviceListUI.class);
                startActivity(intent);
                advancesetting.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.set_time_type:

                AppUtils.startActivityWithAnim(this, HoursSelect.class);
                break;

            case R.id.privacy:
                // Opens the in-app web screen with a title and a fixed privacy URL passed as
                // extras.
                String title = getString(R.string.Privacy);
                String url = "https://www.vendor.example/privacy";
                intent = new Intent(advancesetting.this, WebActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                startActivity(intent);

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.advancesetting;
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.advance_setting));
        // The preference value is cast and unboxed; sub accounts have the remove-user entry
        // hidden.
        isSubAccount = (boolean)PreferenceUtils.getPreference(this,"isSubAccount");
        RemoveUser.setVisibility( isSubAccount? View.GONE:View.VISIBLE);
        fromPage=getIntent().getStringExtra("from");
        // A "from" value of "Setting", in any case, shows Controls and hides logout; any other
        // value, including null, does the reverse.
        if("Setting".equalsIgnoreCase(fromPage)) {
            logout.setVisibility(View.GONE);
            Controls.setVisibility(View.VISIBLE);
        }else {
            logout.setVisibility(View.VISIBLE);
            Controls.setVisibility(View.GONE);
        }

        String userName = (String) PreferenceUtils.getPreference(this, "userName");
        // The email is read under the key "eamil", as written.
        String email =  (String) PreferenceUtils.getPreference(this,"eamil");

        // The admin entry is visible only when both the stored user name and email match fixed
        // values, compared case-insensitively.
        if ("SiteAdministrator".equalsIgnoreCase(userName) && "helpline@vendor.example".equalsIgnoreCase(email)) {
            AdminView.setVisibility(View.VISIBLE);
        } else {
            AdminView.setVisibility(View.GONE);
        }

    }

    @Override
    protected BaseView getView() {
        return null;
    }

}
