/*
 * Builds the common screen setup: onCreate inflates the layout from getLayoutId, binds ButterKnife
 * views, gets a presenter from ContractProxy, wires it to the model and view, and then hands off
 * to the subclass's onInitView and onEvent. onDestroy releases the HUD, the view binding and the
 * presenter wiring. Between these, the class tracks visibility from start/resume to stop/destroy,
 * gives a back view a default finish action, and offers a settings icon, a reusable progress HUD
 * and an app-store update prompt.
 */
package www.tg.com.tg.Base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.newlec.heat.R;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import app.util.VersionChecker;

import alert.OnItemClickListener;

import www.tg.com.tg.Dialog.AlertView;
import www.tg.com.tg.model.ContractProxy;

/**
 * bind model/presenter/view with MVP
 */

@SuppressWarnings("unchecked")
public abstract class BaseActivity<M extends BaseModel, P extends BasePresenter> extends RxAppCompatActivity {
    protected String TAG = this.getClass().getSimpleName() + ">>>>>>>>>>>>>>>>";

    /**
     * True from onStart/onResume until onStop or onDestroy, so subclasses can check it before
     * touching the UI.
     */
    protected boolean isActivityVisible;

    protected P mPresenter;
    private Unbinder unbinder;
    protected Context mContext;
    protected KProgressHUD progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // A layout id of 0 skips the whole setup, including presenter binding; onStart then binds
        // the presenter instead.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());

            // Views are bound before onInitView and onEvent run, so both see injected fields.
            unbinder = ButterKnife.bind(this);

            bindMVP();

            onInitView(savedInstanceState);

            onEvent();
        }
    }

    /**
     * When getPresenterClazz is null, mPresenter stays null and onStart calls this again on every
     * start, still without effect.
     */
    private void bindMVP() {
        if (getPresenterClazz() != null) {
            mPresenter = getPresenterImpl();
            mPresenter.mContext = this;

            bindVM();
        }
    }

    private void bindVM() {
        // isViewBind prevents wiring the same presenter twice; a null model class or null view
        // skips wiring entirely, leaving the presenter without a model or view.
        if (mPresenter != null && !mPresenter.isViewBind() && getModelClazz() != null && getView() != null) {
            //与Contract声明的Model、View绑定
            ContractProxy.getInstance().bindModel(getModelClazz(), mPresenter);
            ContractProxy.getInstance().bindView(getView(), mPresenter);
            mPresenter.mContext = this;
        }
    }

    private <T> T getPresenterImpl() {
        return ContractProxy.getInstance().presenter(getPresenterClazz());
    }

    protected abstract int getLayoutId();

    protected abstract void onInitView(Bundle savedInstanceState);

    protected abstract void onEvent();


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityVisible = false;
        HideProgressDialog();
        // With a layout id of 0, onCreate never created the binding.
        if (unbinder != null)
            unbinder.unbind();
        // Unbinding asks getView and getModelClazz again, so both should return what they returned
        // at bind time.
        if (mPresenter != null) {
            //取消与Contract声明的Model、View绑定
            ContractProxy.getInstance().unbindView(getView(), mPresenter);
            ContractProxy.getInstance().unbindModel(getModelClazz(), mPresenter);

            mPresenter = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityVisible = true;
    }

    @Override
    protected void onStart() {
        // Visibility and presenter are set before super.onStart; this is where binding happens
        // when onCreate skipped it.
        isActivityVisible = true;
        if (mPresenter == null) {
            bindMVP();
        }
        super.onStart();

        // A listener already set on the back view, e.g. in onInitView or onEvent, is kept; only an
        // unwired back view gets the default finish-with-slide action.
        if (findViewById(R.id.back) != null && !findViewById(R.id.back).hasOnClickListeners()) {
            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    // Called right after finish so the exit uses these slide animations instead of
                    // the default transition.
                    BaseActivity.this.overridePendingTransition(R.anim.in_fromleft, R.anim.out_toright);
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityVisible = false;
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space in the layout; a null listener leaves any
     * existing listener in place.
     */
    protected void enableSettingIcon(boolean enable, View.OnClickListener listener) {
        if (findViewById(R.id.setting) != null) {
            findViewById(R.id.setting).setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
            if (listener != null) {
                findViewById(R.id.setting).setOnClickListener(listener);
            }
        }
    }

    protected void setTitle(String title) {
        TextView titleView = findViewById(R.id.title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The HUD is built once (non-cancellable, background dimmed by 0.5) and then reused: later
     * calls only change the label, and show is skipped while it is up, so repeated calls never
     * stack.
     */
    protected void ShowProgressDialog(String msg) {
        if (progress == null) {
            progress = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel(msg)
                    .setCancellable(false)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.5f);
        } else {
            progress.setLabel(msg);
        }
        if (!progress.isShowing()) {
            progress.show();
        }
    }

    protected void HideProgressDialog() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }


    /**
     * method to check if new version is avaiable
     */
    protected void checkNewVersion() {
        // The checker gets a listener only when the view from getView implements
        // VersionChecker.UpdateListener; otherwise it runs with none set.
        VersionChecker checker = new VersionChecker();

        BaseView view = getView();
        if (view instanceof VersionChecker.UpdateListener) {
            checker.setUpdateListener((VersionChecker.UpdateListener) view);
        }
        checker.execute();
    }

    protected void showUpdateDialog() {
        // Both labels are passed as destructive titles with no cancel title, so AlertView lays
        // them out in a row where cancel reports position 0 and confirm 1.
        new AlertView(getString(R.string.update),
                getString(R.string.want_to_update),
                null,
                new String[]{getString(R.string.cancel), getString(R.string.confirm)}, null, this,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Tries the Play Store app URI first and falls back to the web page when no
                    // installed app can handle it.
                    intent.setData(Uri.parse("market://details?id=" + TGApplication.getContext().getPackageName()));
                    if (intent.resolveActivity(getPackageManager()) == null) {
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + TGApplication.getContext().getPackageName()));
                    }
                    startActivity(intent);
                }
                if (o instanceof AlertView)
                    ((AlertView) o).dismiss();
            }
        }).show();

    }

    /**
     * @return The model class.
     */
    protected Class getModelClazz() {
        // Indexes 0 and 1 follow the order of the type parameters M and P.
        return ContractProxy.getModelClazz(getClass(), 0);
    }

    /**
     * @return The presenter class.
     */
    protected Class getPresenterClazz() {
        return ContractProxy.getPresenterClazz(getClass(), 1);
    }

    protected abstract BaseView getView();


}
