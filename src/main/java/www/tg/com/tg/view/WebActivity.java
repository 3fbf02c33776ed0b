/*
 * Shows a web page in a WebView, taking the page address and screen title from the launching
 * intent's url and title extras. onInitView configures the WebView and a chrome client that drives
 * the progress bar and switches page video into and out of full screen; onEvent loads the page.
 * The full-screen state lives in customView, fullScreenContainer and customViewCallback, which
 * enterFullScreen sets and exitFullScreen clears. onBackPressed leaves full screen before it walks
 * back through page history.
 */
package www.tg.com.tg.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.newlec.heat.R;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;

public class WebActivity extends BaseActivity {

  @BindView(R.id.web)
  WebView webView;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;


  private FrameLayout fullScreenContainer;
  /**
   * Non-null only while a custom view is shown full screen, so it also serves as the flag that
   * full screen is active.
   */
  private View customView;
  private WebChromeClient.CustomViewCallback customViewCallback;
  protected static final FrameLayout.LayoutParams fullScreenParams =
          new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

  @Override
  protected int getLayoutId() {
    return R.layout.weblayout;
  }

  @Override
  protected BaseView getView() {
    return null;
  }

  @Override
  protected void onEvent() {
    // Either extra may be absent; a missing or empty url leaves the WebView blank, and a missing
    // title keeps the current one.
    String url = getIntent().getStringExtra("url");
    String title = getIntent().getStringExtra("title");
    if (!TextUtils.isEmpty(url)) {
      webView.loadUrl(url);
    }
    if (!TextUtils.isEmpty(title)) {
      setTitle(title);
    }
  }

  @Override
  protected void onInitView(Bundle savedInstanceState) {
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);

    webSettings.setAllowFileAccess(true);
    webSettings.setBuiltInZoomControls(true);
    webView.setWebViewClient(new LocalWebViewClient());
    webSettings.setUseWideViewPort(true);
    webSettings.setSupportZoom(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不缓存
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public View getVideoLoadingProgressView() {
        FrameLayout frameLayout = new FrameLayout(WebActivity.this);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return frameLayout;
      }
      @Override
      public void onHideCustomView() {
        if (WebActivity.this.isFinishing()) {
          return;
        }
        WebActivity.this.exitFullScreen();
      }

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        if (WebActivity.this.isFinishing()) {
          return;
        }
        // At 100 the bar hides; any other value, for example 40, shows the bar filled to 40.
        if (newProgress == 100) {
          progressBar.setVisibility(View.GONE);
        } else {
          progressBar.setVisibility(View.VISIBLE);
          progressBar.setProgress(newProgress);
        }
      }

      @Override
      public void onShowCustomView(View view, CustomViewCallback callback) {
        if (WebActivity.this.isFinishing()) {
          return;
        }
        WebActivity.this.enterFullScreen(view, callback);
      }
    });
  }

  private class LocalWebViewClient extends WebViewClient{
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      view.loadUrl(url);
      return true;
    }
  }

  private void enterFullScreen(final View view, final WebChromeClient.CustomViewCallback callback) {
    // A second show request while one view is already displayed is refused by telling its callback
    // at once that it was hidden.
    if (customView != null) {
      callback.onCustomViewHidden();
      return;
    }
    // The black holder is added to the decor view so it covers the whole window, WebView included,
    // and landscape is requested while it shows.
    FrameLayout frameLayout = (FrameLayout) getWindow().getDecorView();
    fullScreenContainer = new WebActivity.FullscreenHolder(this);
    this.fullScreenContainer.addView(view, fullScreenParams);
    frameLayout.addView(fullScreenContainer, fullScreenParams);
    customView = view;
    setStatusBarVisible(false);
    customViewCallback = callback;
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
  }

  private void exitFullScreen() {
    // With no active custom view there is nothing to remove, so an extra hide call returns here.
    if (customView == null) {
      return;
    }
    setStatusBarVisible(true);
    FrameLayout frameLayout = (FrameLayout) getWindow().getDecorView();
    frameLayout.removeView(fullScreenContainer);
    fullScreenContainer = null;
    customView = null;
    customViewCallback.onCustomViewHidden();
    webView.setVisibility(View.VISIBLE);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  private void setStatusBarVisible(boolean visible) {
    // setFlags changes only the bits in the mask: 0 clears FLAG_FULLSCREEN so the status bar
    // shows, and passing the flag sets it and hides the bar.
    getWindow().setFlags(visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override
  public void onBackPressed() {
    // Back first leaves full screen, then steps back through page history, and only when neither
    // applies closes the activity with a slide-out animation.
    if (customView != null) {
      exitFullScreen();
    } else if (webView.canGoBack()) {
      webView.goBack();
    } else {
      finish();
      overridePendingTransition(R.anim.in_fromleft, R.anim.out_toright);
    }
  }

  static class FullscreenHolder extends FrameLayout {

    public FullscreenHolder(Context ctx) {
      super(ctx);
      setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
      // Consuming every touch keeps taps on the overlay from reaching the views beneath it.
      return true;
    }

  }
}
