/*
 * Maintains the device list. GetDevList fetches the WiFiBox entries, and DelDev removes one device
 * and re-fetches the list one second later through mHandler. Requests run on the io scheduler with
 * results on the main thread, and failures show the error message.
 */
package www.tg.com.tg.presenter.impl;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.Entity.WiFiBox;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.presenter.interfaces.DevListContract;

import net.ResponseSubscriber;

public class DevListPresenter extends DevListContract.Presenter {
    @Override
    public void DelDev(String Devid) {
        // ParamsMapUtils.getDelDevParams turns the single device id into the request map.
        addSubscribe(mModel.DelDev(mContext, ParamsMapUtils.getDelDevParams(Devid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {
                        // The reload is delayed 1000 ms, and its result arrives through
                        // onGetDevListSuccess like any other list fetch.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                GetDevList();
                            }

                        }, 1000);
                    }
                }));
    }

    @Override
    public void GetDevList() {
        addSubscribe(mModel.GetDevList(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<WiFiBox>>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<WiFiBox> reply) {
                        // A null reply is replaced by an empty list, so the view always receives a
                        // non-null list on success.
                        if (reply == null)
                            reply = new ArrayList<>();
                        mView.onGetDevListSuccess(reply);
                    }
                }));
    }
}
