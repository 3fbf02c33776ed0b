/*
 * Shows the about screen from R.layout.about under the about_timeguard title, with no presenter
 * view and no event wiring.
 */
package www.tg.com.tg.view;

import android.os.Bundle;

import com.newlec.heat.R;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;

public class AboutUI extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.about;
    }

    @Override
    protected BaseView getView() {
        return null;
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.about_timeguard));


    }

    @Override
    protected void onEvent() {

    }

    @Override
    public void onBackPressed() {
        finish();
        // overridePendingTransition must follow finish() directly for the in_fromleft/out_toright
        // animations to replace the default close transition.
        overridePendingTransition(R.anim.in_fromleft, R.anim.out_toright);
    }
}
