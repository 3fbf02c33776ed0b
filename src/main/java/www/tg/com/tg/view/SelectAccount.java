/*
 * Lets the user choose between main-account and sub-account login and opens LoginUI with an
 * isSubAccount extra. The Main button sends false and every other bound view sends true. Rapid
 * repeated taps are dropped, and the transition slides in from the right.
 */
package www.tg.com.tg.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.DoubleClickFilter;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;

public class SelectAccount extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.selectaccout;
    }

    @Override
    protected BaseView getView() {
        // No presenter view is supplied, since this screen uses no presenter.
        return null;
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The title is a fixed English string rather than a string resource.
        setTitle("Account log in");
    }

    @OnClick({R.id.main, R.id.sub})
    void onclick(View view) {
        if (DoubleClickFilter.isFastDoubleClick(view.getId())) {
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an));
        // Defaults to sub-account, so only R.id.main turns it off.
        boolean isSub = true;
        if (view.getId() == R.id.main) {
            isSub = false;
        }
        Intent intent = new Intent(SelectAccount.this, LoginUI.class);
        intent.putExtra("isSubAccount", isSub);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);

    }

}
