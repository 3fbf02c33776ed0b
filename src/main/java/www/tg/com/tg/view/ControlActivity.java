/*
 * Shows the device's control settings as four toggles and changes them on tap. onEvent asks the
 * presenter for the settings. onGetControlSuccess stores the two on/off states and sets the
 * toggles. Taps on the two feature rows send the opposite of the stored state. Taps on the two
 * swing rows set the hysteresis to 5 or 10.
 */
package www.tg.com.tg.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;
import com.zcw.togglebutton.ToggleButton;

import app.util.DoubleClickFilter;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.ControlBean;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.logic.ControlLogic;
import www.tg.com.tg.presenter.impl.ControlPresenter;
import www.tg.com.tg.presenter.interfaces.ControlsContract;

public class ControlActivity extends BaseActivity<ControlLogic, ControlPresenter> implements ControlsContract.View {

    @BindView(R.id.Optimum_toggle)
    ToggleButton OptToggle;
    @BindView(R.id.Proportional_toggle)
    ToggleButton ProporToggle;
    @BindView(R.id.swing_toggle)
    ToggleButton SwToggle;
    @BindView(R.id.swing10_toggle)
    ToggleButton Sw10Toggle;

    /**
     * Last states reported by the device, with 1 meaning on. Clicks invert them, so before the
     * first result both are 0 and a tap sends 1.
     */
    private int optimizeState;
    private int tpiState;


    @Override
    protected int getLayoutId() {
        return R.layout.controls;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onEvent() {
        mPresenter.getControls();
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.controls));
    }

    @OnClick({R.id.Optimum, R.id.Proportional, R.id.swing, R.id.swing10})

    void onclick(View view) {
        if (DoubleClickFilter.isFastDoubleClick(view.getId())) {
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an));

        switch (view.getId()) {
            case R.id.Optimum:
                // Inverts the stored state: 1 sends 0, and any other value, including the default
                // 0, sends 1.
                mPresenter.setWarmStartOptimize(ParamsMapUtils.setWarmStartParams(optimizeState == 1 ? 0 : 1));
                break;
            case R.id.Proportional:
                mPresenter.setWarmTpi(ParamsMapUtils.setWarmTpiParams(tpiState == 1 ? 0 : 1));
                break;
            case R.id.swing:
                // The swing rows always send a fixed value instead of toggling, so tapping a row
                // that is already on sends the same value again.
                mPresenter.setHysTemp(ParamsMapUtils.setHysTempParams("5"));

                break;
            case R.id.swing10:
                mPresenter.setHysTemp(ParamsMapUtils.setHysTempParams("10"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetControlSuccess(ControlBean controlBean) {
        optimizeState = controlBean.getWarmStartOptimize();
        tpiState = controlBean.getWarmTpi();
        // getOn must hold a decimal integer, because Integer.valueOf throws NumberFormatException
        // otherwise.
        Integer temp = Integer.valueOf(controlBean.getHysTemp().getOn());
        if (tpiState == 1)
            ProporToggle.setToggleOn(true);
        else
            ProporToggle.setToggleOff(true);

        if (optimizeState == 1)
            OptToggle.setToggleOn();
        else
            OptToggle.setToggleOff();

        // Values above 5 turn on the 10 toggle and all others the 5 toggle. For example, 10 turns
        // on Sw10Toggle, while 5 or 3 turns on SwToggle.
        if (temp > 5) {
            Sw10Toggle.setToggleOn();
            SwToggle.setToggleOff();
        } else {
            SwToggle.setToggleOn();
            Sw10Toggle.setToggleOff();
        }
    }

    @Override
    public void showErrorWithStatus(String s) {}
}
