/*
 * Connects the layout's views to SearchDevActivity's package-visible fields in the constructor and
 * clears them again in unbind. Utils.findRequiredViewAsType fails when an id is missing from the
 * layout or the view has a different type. unbind may be called only once: a second call throws
 * IllegalStateException because the activity reference has already been cleared.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newlec.heat.R;

import www.tg.com.tg.widget.RippleBackgroundView;

public class SearchDevActivity_ViewBinding implements Unbinder {
  private SearchDevActivity activity;

  public SearchDevActivity_ViewBinding(SearchDevActivity activity, View source) {
    this.activity = activity;
    activity.rippleBackgroundView = Utils.findRequiredViewAsType(source, R.id.rippleView, "field 'rippleBackgroundView'", RippleBackgroundView.class);
    activity.inputLayout = Utils.findRequiredViewAsType(source, R.id.InputPage, "field 'inputLayout'", LinearLayout.class);
    activity.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPasswordEditText'", EditText.class);
    activity.mSSidED = Utils.findRequiredViewAsType(source, R.id.ssid, "field 'mSSidED'", EditText.class);
    activity.NameED = Utils.findRequiredViewAsType(source, R.id.devName, "field 'NameED'", EditText.class);
    activity.mStartButton = Utils.findRequiredViewAsType(source, R.id.Bind, "field 'mStartButton'", Button.class);
    activity.checkbox = Utils.findRequiredViewAsType(source, R.id.showPwd, "field 'checkbox'", CheckBox.class);
    activity.mCenterImage = Utils.findRequiredViewAsType(source, R.id.centerImage, "field 'mCenterImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchDevActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rippleBackgroundView = null;
    target.inputLayout = null;
    target.mPasswordEditText = null;
    target.mSSidED = null;
    target.NameED = null;
    target.mStartButton = null;
    target.checkbox = null;
    target.mCenterImage = null;
  }
}
