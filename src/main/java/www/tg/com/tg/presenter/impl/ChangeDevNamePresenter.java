/*
 * Renames the current device. The device id is read from the stored preference "DeviceID" and
 * combined with the new name by ParamsMapUtils.setDevNameParams. The result is sent through
 * mModel.ChangeDevName, and onChangeNameSuccess or the error message is reported on the main
 * thread.
 */
package www.tg.com.tg.presenter.impl;

import app.util.PreferenceUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.presenter.interfaces.DevNameContract;

import net.ResponseSubscriber;

public class ChangeDevNamePresenter extends DevNameContract.Presenter {
    @Override
    public void changeDevName(String devName) {
        // The cast assumes the preference was saved as a String; any other stored type throws
        // ClassCastException here before a request is made.
        String deviceId = (String) PreferenceUtils.getPreference(mContext, "DeviceID");
        addSubscribe(mModel.ChangeDevName(mContext, ParamsMapUtils.setDevNameParams(devName, deviceId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {
                        mView.onChangeNameSuccess();
                    }
                }));
    }
}
