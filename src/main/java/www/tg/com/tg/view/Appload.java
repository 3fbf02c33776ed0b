/*
 * Shows the installed version and lets the user start an update check by tapping the update text.
 * When the checker reports a newer version, the tips label is revealed and the update dialog is
 * shown.
 */
package www.tg.com.tg.view;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.DoubleClickFilter;
import app.util.VersionChecker;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;

public class Appload extends BaseActivity implements BaseView, VersionChecker.UpdateListener {

    @BindView(R.id.currentVersion)
    TextView curentVersion;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.update_text)
    TextView update_text;

    @Override
    protected int getLayoutId() {
        return R.layout.update;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.app_download));
        try {
            // The version name comes from the package manager's entry for this app.
            String currentVersionName = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_RECEIVERS).versionName;
            curentVersion.setText(String.format("%s: %s", getString(R.string.update_version), currentVersionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the error is only printed and the version label keeps
            // its layout text.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.update_text)
    void onclick(View view) {
        if (DoubleClickFilter.isFastDoubleClick(view.getId())) {
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.an));
        checkNewVersion();
    }


    @Override
    public void onUpdateAvailable() {
        // Callback from VersionChecker.UpdateListener; the tips label keeps its layout visibility
        // until this runs.
        tips.setVisibility(View.VISIBLE);
        showUpdateDialog();
    }

    /**
     * Errors are ignored on this screen.
     */
    @Override
    public void showErrorWithStatus(String s) {}
}
