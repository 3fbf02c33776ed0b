/*
 * Loads the stored device's history list from the model off the main thread and passes it, or the
 * error text, to the view.
 */
package www.tg.com.tg.presenter.impl;

import app.util.PreferenceUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.model.bean.HistoryBean;
import www.tg.com.tg.presenter.interfaces.HistoryContract;

import net.ResponseSubscriber;

public class HistoryPresenter extends HistoryContract.Presenter {
    @Override
    public void getHistoryDatas() {
        // The device id is read from preferences on each call, so a newly stored id takes effect
        // on the next fetch; it is passed to the model unchanged.
        String devID = (String) PreferenceUtils.getPreference(mContext, "DeviceID");
        addSubscribe(mModel.getHistoryDatas(mContext, devID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<HistoryBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<HistoryBean> bean) {
                        mView.onGetHistorySuccess(bean);
                    }
                })
        );
    }
}
