/*
 * Binds the edit row and the password and email text views to the activity's fields, and sends
 * clicks on the edit row to onclick through a debouncing listener. unbind clears them and throws
 * if called twice.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class EditSubUserActivity_ViewBinding implements Unbinder {
  private EditSubUserActivity target;

  private View editPwdView;

  public EditSubUserActivity_ViewBinding(final EditSubUserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edit_pwd, "field 'EditPwd' and method 'onclick'");
    target.EditPwd = view;
    // The row is kept so unbind can remove its click listener.
    editPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.PassWordTV = Utils.findRequiredViewAsType(source, R.id.pwdTv, "field 'PassWordTV'", TextView.class);
    target.EmailTV = Utils.findRequiredViewAsType(source, R.id.TvEmail, "field 'EmailTV'", TextView.class);
  }

  @Override
  public void unbind() {
    EditSubUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.EditPwd = null;
    target.PassWordTV = null;
    target.EmailTV = null;

    editPwdView.setOnClickListener(null);
    editPwdView = null;
  }
}
