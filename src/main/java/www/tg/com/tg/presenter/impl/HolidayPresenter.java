/*
 * Reads and writes the device's holiday setting. A successful read caches the holiday raw
 * temperature in temp, which later setHoliday calls send along with the date and flag. After a
 * successful write the presenter reads the setting again one second later, so the view shows what
 * was stored.
 */
package www.tg.com.tg.presenter.impl;

import android.os.Handler;

import app.util.PreferenceUtils;
import app.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.bean.TherBean;
import www.tg.com.tg.presenter.interfaces.HolidayContract;

import net.ResponseSubscriber;

public class HolidayPresenter extends HolidayContract.Presenter {

    /**
     * Created with no looper argument, so it is bound to the looper of the thread that builds the
     * presenter, and the delayed reload runs there.
     */
    private Handler mReloadHandler = new Handler();
    /**
     * Holds "0" until the first successful read, so a setHoliday call made before that sends "0"
     * as the temperature.
     */
    private String temp = "0";

    @Override
    public void getHolidayDate() {
        String devID = (String) PreferenceUtils.getPreference(mContext, "DeviceID");
        addSubscribe(mModel.getHolidayDate(mContext, devID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TherBean>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(TherBean bean) {
                        // Cached before the view is notified, so a save started from that view
                        // callback already sends the fresh value.
                        temp = bean.getHoliday().getRawTemp();
                        mView.onGetHolidayDateSuccess(bean);
                    }
                })
        );
    }

    @Override
    public void setHoliday(String date, int flag) {
        addSubscribe(mModel.setHoliday(mContext, ParamsMapUtils.getHolidayParams(date, flag, temp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showToast(mContext, String.format("update holiday fail."));
                    }

                    @Override
                    public void onSuccess(String bean) {
                        ToastUtils.showToast(mContext, String.format("update holiday success."));
                        mReloadHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the reload when mModel is null by the time the second has
                                // passed.
                                if (mModel != null) {
                                    getHolidayDate();
                                }
                            }
                        }, 1000);

                    }
                })
        );
    }
}
