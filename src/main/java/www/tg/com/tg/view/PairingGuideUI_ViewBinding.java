/*
 * Binds PairingGuideUI's WebView field from its layout and releases it again in unbind, which may
 * run only once.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class PairingGuideUI_ViewBinding implements Unbinder {
  private PairingGuideUI target;

  public PairingGuideUI_ViewBinding(PairingGuideUI target, View source) {
    this.target = target;

    // Throws if the layout has no WebView with this id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PairingGuideUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
