/*
 * Shows the admin menu, whose two buttons open either the admin search screen or registration with
 * the sub-user flag set to false.
 */
package www.tg.com.tg.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.AppUtils;
import app.util.DoubleClickFilter;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;

public class AdminDispatchActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.admin_dispath;
    }

    @Override
    protected BaseView getView() {
        return null;
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle("Admin");
    }

    @OnClick({R.id.search, R.id.register})
    void onclick(View view) {
        // Repeated taps on the same button inside the filter's window are ignored before the
        // animation and navigation run.
        if (DoubleClickFilter.isFastDoubleClick(view.getId())) {
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.an));

        switch (view.getId()) {
            case R.id.search:
                AppUtils.startActivityWithAnim(this, AdminActivity.class);
                break;
            case R.id.register:
                Intent mIntent = new Intent(this, RegisterUI.class);
                // Passes false under is_register_sub_user, so RegisterUI receives this
                // registration with that flag off.
                mIntent.putExtra("is_register_sub_user", false);
                startActivity(mIntent);
                break;
        }
    }
}
