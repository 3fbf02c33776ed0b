/*
 * Presents a menu of help links. Each tap plays a short animation, then opens the pairing guide,
 * the PDF manual screen, or a WebActivity showing either the website or the video channel.
 */
package www.tg.com.tg.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.AppUtils;
import app.util.DoubleClickFilter;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;

public class UserManualActivity extends BaseActivity {

  @Override
  protected int getLayoutId() {
    return R.layout.manual_layout;
  }

  @Override
  protected BaseView getView() {
    return null;
  }

  @Override
  protected void onEvent() {

  }

  @Override
  protected void onInitView(Bundle savedInstanceState) {
    setTitle(getString(R.string.link_website));
  }

  @OnClick({R.id.wesite, R.id.pairing_guide, R.id.download, R.id.vedio})
  void onclick(View v) {
    // Taps that the filter reports as too fast a repeat for this id are dropped before any
    // animation or navigation.
    if (DoubleClickFilter.isFastDoubleClick(v.getId())) {
      return;
    }
    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an);
    v.startAnimation(animation);

    if (v.getId() == R.id.pairing_guide) {
      AppUtils.startActivityWithAnim(UserManualActivity.this, PairingGuideUI.class);
      return;
    }

    if (v.getId() == R.id.download) {
      startActivity(new Intent(mContext, PdfActivity.class));
      return;
    }

    // Only wesite and vedio reach this point, so any id other than wesite selects the video page;
    // the title and url extra keys must match the ones WebActivity reads.
    String url = v.getId() == R.id.wesite ? "https://www.shop.example/manuals"
        : "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID";
    String title = v.getId() == R.id.wesite ? getString(R.string.timeguard_com)
        : getString(R.string.instruction_video);
    Intent intent = new Intent(this, WebActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("url", url);
    startActivity(intent);
  }
}
