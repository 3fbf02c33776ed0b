/*
 * Wires RegisterUI to its layout by looking up each annotated field in the source view and casting
 * it to its type. The four clickable views get debounced listeners that forward to
 * RegisterUI.onClick. References to those clickable views are kept so unbind can detach their
 * listeners. unbind clears the target's fields and listeners and may run only once.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class RegisterUI_ViewBinding implements Unbinder {
  private RegisterUI target;

  private View codeView;

  private View registerView;

  private View alreadyRegisterView;

  private View privacyView;

  /**
   * Every lookup is required, so a missing id or wrong view type fails here with the quoted field
   * name in the message rather than later as a null.
   */
  public RegisterUI_ViewBinding(final RegisterUI target, View source) {
    this.target = target;

    View view;
    target.userName = Utils.findRequiredViewAsType(source, R.id.register_username, "field 'userName'", EditText.class);
    target.eamil = Utils.findRequiredViewAsType(source, R.id.register_email, "field 'eamil'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'password'", EditText.class);
    target.password2 = Utils.findRequiredViewAsType(source, R.id.register_password2, "field 'password2'", EditText.class);
    target.RandomCodeED = Utils.findRequiredViewAsType(source, R.id.RandomCode, "field 'RandomCodeED'", EditText.class);
    // tvCode is both a field and a click source, so it is found once, cast for CodeTV and kept in
    // codeView for unbind.
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'CodeTV' and method 'onClick'");
    target.CodeTV = Utils.castView(view, R.id.tvCode, "field 'CodeTV'", TextView.class);
    codeView = view;
    // The debouncing listener drops clicks that arrive close together, on top of the activity's
    // own DoubleClickFilter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutCode = Utils.findRequiredViewAsType(source, R.id.CodeLayout, "field 'layoutCode'", FrameLayout.class);
    target.privacyLayout = Utils.findRequiredViewAsType(source, R.id.privacy_layout, "field 'privacyLayout'", LinearLayout.class);
    target.agreeCb = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'agreeCb'", CheckBox.class);
    target.tvPromot = Utils.findRequiredViewAsType(source, R.id.promot, "field 'tvPromot'", TextView.class);
    // This view and the next two bind only a click, not a field, so they are stored solely for
    // detaching in unbind.
    view = Utils.findRequiredView(source, R.id.register_user, "method 'onClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.AlreadyRegister, "method 'onClick'");
    alreadyRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterUI target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.eamil = null;
    target.password = null;
    target.password2 = null;
    target.RandomCodeED = null;
    target.CodeTV = null;
    target.layoutCode = null;
    target.privacyLayout = null;
    target.agreeCb = null;
    target.tvPromot = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // activity.
    codeView.setOnClickListener(null);
    codeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    alreadyRegisterView.setOnClickListener(null);
    alreadyRegisterView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
