/*
 * Wires a ThermostatsHome screen to its layout. The constructor looks up each required view in the
 * source hierarchy and stores it in the target's package-visible fields. It also attaches click
 * listeners that all forward to the single target.onclick(View), so onclick must tell the views
 * apart by id. Views that have a listener are also kept in this object's own fields so that unbind
 * can detach them. unbind may run at most once after construction; it clears the target's fields
 * and every listener.
 */
package www.tg.com.tg.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newlec.heat.R;

public class ThermostatsHome_ViewBinding implements Unbinder {
  private ThermostatsHome target;

  /**
   * Kept only so unbind can remove its listener; the other five listener-holding view fields
   * follow the same pattern.
   */
  private View modeSetView;

  private View timerSetView;

  private View modeTempView;

  private View ordImageView;

  private View tempIconView;

  private View backView;

  /**
   * Utils.findRequiredView throws, with the quoted description, if source lacks an id, and
   * castView throws if the view is not of the stated class, so the layout must contain every id
   * below with these types.
   */
  public ThermostatsHome_ViewBinding(ThermostatsHome target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.modeSet, "field 'tvModeSet' and method 'onclick'");
    target.tvModeSet = Utils.castView(view, R.id.modeSet, "field 'tvModeSet'", TextView.class);
    modeSetView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
    // double tap does not call onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timerSet, "field 'tvTimeSet' and method 'onclick'");
    target.tvTimeSet = Utils.castView(view, R.id.timerSet, "field 'tvTimeSet'", TextView.class);
    timerSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.HeatingIcon = Utils.findRequiredViewAsType(source, R.id.fireIcon, "field 'HeatingIcon'", ImageView.class);
    target.curRoomTempTV = Utils.findRequiredViewAsType(source, R.id.curRoomTempTV, "field 'curRoomTempTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ModeTempTv, "field 'ModeTempTv' and method 'onclick'");
    target.ModeTempTv = Utils.castView(view, R.id.ModeTempTv, "field 'ModeTempTv'", TextView.class);
    modeTempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.ModeImg = Utils.findRequiredViewAsType(source, R.id.modeImg, "field 'ModeImg'", ImageView.class);
    target.ModeTv = Utils.findRequiredViewAsType(source, R.id.modeTv, "field 'ModeTv'", TextView.class);
    target.ReturnDayTv = Utils.findRequiredViewAsType(source, R.id.returnTv, "field 'ReturnDayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgORd, "field 'ORDimage' and method 'onclick'");
    target.ORDimage = Utils.castView(view, R.id.imgORd, "field 'ORDimage'", ImageView.class);
    ordImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.ivWeather = Utils.findRequiredViewAsType(source, R.id.weatherIcon, "field 'ivWeather'", ImageView.class);
    target.WeatherTv = Utils.findRequiredViewAsType(source, R.id.weatherTemp, "field 'WeatherTv'", TextView.class);
    target.ProgressLayout = Utils.findRequiredViewAsType(source, R.id.proLayout, "field 'ProgressLayout'", RelativeLayout.class);
    target.MainLayout = Utils.findRequiredViewAsType(source, R.id.MainLayout, "field 'MainLayout'", LinearLayout.class);
    // tempIcon and back are bound for clicks only; no target field receives them, so only this
    // object holds a reference to them.
    view = Utils.findRequiredView(source, R.id.tempIcon, "method 'onclick'");
    tempIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the method still clear the screen's
    // fields, while a second call fails fast with IllegalStateException.
    ThermostatsHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvModeSet = null;
    target.tvTimeSet = null;
    target.HeatingIcon = null;
    target.curRoomTempTV = null;
    target.ModeTempTv = null;
    target.ModeImg = null;
    target.ModeTv = null;
    target.ReturnDayTv = null;
    target.ORDimage = null;
    target.ivWeather = null;
    target.WeatherTv = null;
    target.ProgressLayout = null;
    target.MainLayout = null;

    // Removing each listener drops its captured reference to target, so these views no longer keep
    // the screen reachable.
    modeSetView.setOnClickListener(null);
    modeSetView = null;
    timerSetView.setOnClickListener(null);
    timerSetView = null;
    modeTempView.setOnClickListener(null);
    modeTempView = null;
    ordImageView.setOnClickListener(null);
    ordImageView = null;
    tempIconView.setOnClickListener(null);
    tempIconView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
