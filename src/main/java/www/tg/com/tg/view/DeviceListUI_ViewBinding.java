/*
 * Connects DeviceListUI to its layout: four views are stored into the activity's fields, and the
 * guide, setting and add views get listeners that all call the activity's annotated onclick, not
 * its View.OnClickListener onClick. The guide view serves as both a field and a click source.
 * unbind reverses all of this once, and a second call throws.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.newlec.heat.R;

public class DeviceListUI_ViewBinding implements Unbinder {
  private DeviceListUI target;

  private View guideView;

  private View addBtnView;

  private View settingView;

  public DeviceListUI_ViewBinding(final DeviceListUI target, View source) {
    this.target = target;

    View view;
    target.deviceLists = Utils.findRequiredViewAsType(source, R.id.listview1_1, "field 'deviceLists'", SwipeMenuListView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.action_tips, "field 'tips'", TextView.class);
    // These two are looked up as plain Views with no cast, since the activity only changes their
    // visibility.
    target.ProgressView = Utils.findRequiredView(source, R.id.progressView, "field 'ProgressView'");
    target.MainView = Utils.findRequiredView(source, R.id.listview, "field 'MainView'");
    view = Utils.findRequiredView(source, R.id.Guide, "field 'GuideBtn' and method 'onclick'");
    // castView checks that the Guide view already found is a Button, so one lookup serves both the
    // field and the listener.
    target.GuideBtn = Utils.castView(view, R.id.Guide, "field 'GuideBtn'", Button.class);
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onclick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.AddBtn, "method 'onclick'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceListUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceLists = null;
    target.tips = null;
    target.ProgressView = null;
    target.MainView = null;
    target.GuideBtn = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // callbacks into the released activity.
    guideView.setOnClickListener(null);
    guideView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
