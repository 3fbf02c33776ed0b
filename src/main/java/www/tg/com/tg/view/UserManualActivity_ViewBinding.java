/*
 * Attaches click listeners for the four help-menu views in source, all forwarding to
 * UserManualActivity.onclick, which branches on the clicked id. The activity has no bound fields,
 * so this object stores the views itself, and unbind only detaches the listeners and clears its
 * own references.
 */
package www.tg.com.tg.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class UserManualActivity_ViewBinding implements Unbinder {
  private UserManualActivity target;

  private View websiteView;

  private View downloadView;

  private View videoView;

  private View pairingGuideView;

  public UserManualActivity_ViewBinding(final UserManualActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout lacks this id, so all four
    // ids must be present even though the activity sees them only through onclick.
    view = Utils.findRequiredView(source, R.id.wesite, "method 'onclick'");
    websiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "method 'onclick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vedio, "method 'onclick'");
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pairing_guide, "method 'onclick'");
    pairingGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is the only marker of a live binding, so a second call finds it null and throws.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    websiteView.setOnClickListener(null);
    websiteView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    pairingGuideView.setOnClickListener(null);
    pairingGuideView = null;
  }
}
