/*
 * Reads and writes a device's control settings. getControls loads a ControlBean for
 * onGetControlSuccess, and setHysTemp, setWarmStartOptimize and setWarmTpi each send their
 * parameter map to the model. Every request runs on the io scheduler and reports on the main
 * thread, with failures shown through showErrorWithStatus. After any setter succeeds, mHandler
 * schedules getControls one second later, so the view is refreshed from a new read rather than
 * from the values just sent.
 */
package www.tg.com.tg.presenter.impl;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.Entity.ControlBean;
import www.tg.com.tg.presenter.interfaces.ControlsContract;

import net.ResponseSubscriber;

public class ControlPresenter extends ControlsContract.Presenter {

    @Override
    public void getControls() {
        addSubscribe(mModel.getControls(mContext).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ControlBean>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ControlBean reply) {
                        mView.onGetControlSuccess(reply);
                    }
                }));


    }

    @Override
    public void setHysTemp(Map<String, String> Params) {
        // The overridden setHysTemp maps onto the model's setConHysTemp, passing the parameter map
        // unchanged.
        addSubscribe(mModel.setConHysTemp(mContext, Params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {
                        // The reply string is ignored; one second later getControls issues a new
                        // request with its own subscription.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getControls();
                            }
                        }, 1000);
                    }
                }));
    }

    @Override
    public void setWarmStartOptimize(Map<String, String> Params) {
        addSubscribe(mModel.setWarmStartOptimize(mContext, Params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {
                        // Same delayed reload as setHysTemp: a successful write leads to two
                        // requests in total, the write itself and a read one second later.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getControls();
                            }
                        }, 1000);
                    }
                }));
    }

    @Override
    public void setWarmTpi(Map<String, String> Params) {
        addSubscribe(mModel.setWarmTpi(mContext, Params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {
                        // Pending posts are not merged, so if two setters succeed within a second,
                        // both reloads run and each one calls onGetControlSuccess.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getControls();
                            }
                        }, 1000);
                    }
                }));
    }

}
