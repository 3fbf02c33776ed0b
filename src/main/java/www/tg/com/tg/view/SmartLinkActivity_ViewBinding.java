/*
 * Butter Knife binding for SmartLinkActivity. The constructor fills mSsidEditText,
 * mPasswordEditText and checkbox from the ssid, pwd and showPwd views, and wires the connect and
 * Guide views to onClick through debouncing listeners. unbind nulls those fields, detaches both
 * listeners and throws IllegalStateException if called again.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class SmartLinkActivity_ViewBinding implements Unbinder {
  private SmartLinkActivity target;

  private View connectView;

  private View guideView;

  public SmartLinkActivity_ViewBinding(final SmartLinkActivity target, View source) {
    this.target = target;

    View view;
    target.mSsidEditText = Utils.findRequiredViewAsType(source, R.id.ssid, "field 'mSsidEditText'", EditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPasswordEditText'", EditText.class);
    // The connect view is looked up once and serves both as mStartButton, after a cast to Button,
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.connect, "field 'mStartButton' and method 'onClick'");
    target.mStartButton = Utils.castView(view, R.id.connect, "field 'mStartButton'", Button.class);
    connectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.showPwd, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.Guide, "method 'onClick'");
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SmartLinkActivity target = this.target;
    // Nulling target first is what makes a repeated call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSsidEditText = null;
    target.mPasswordEditText = null;
    target.mStartButton = null;
    target.checkbox = null;

    connectView.setOnClickListener(null);
    connectView = null;
    guideView.setOnClickListener(null);
    guideView = null;
  }
}
