/*
 * Shows the pairing guide web page in a WebView, with no presenter, once the base activity has
 * bound the view.
 */
package www.tg.com.tg.view;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.newlec.heat.R;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;

public class PairingGuideUI extends BaseActivity {

    @BindView(R.id.web)
    WebView webView;
    @Override
    protected int getLayoutId() {
        return R.layout.paring_guide_new;
    }

    @Override
    protected BaseView getView() {
        // No presenter view is needed, because this screen only displays a page.
        return null;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.pairing_guid));
    }

    @Override
    protected void onEvent() {
        // Loading waits for onEvent, when the bound webView is already set.
        webView.loadUrl("https://www.heating-portal.example/Thermostat/paringguide/index.html");
    }
}
