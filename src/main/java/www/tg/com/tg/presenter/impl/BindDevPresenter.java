/*
 * Binds a device by sending the given parameter map to mModel.BindDev on the io scheduler. On the
 * main thread, the reply string goes to onBindDevSuccess on success, or the error message goes to
 * showErrorWithStatus on failure.
 */
package www.tg.com.tg.presenter.impl;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.presenter.interfaces.AddDevContract;

import net.ResponseSubscriber;

public class BindDevPresenter extends AddDevContract.Presenter {
    @Override
    public void BindDev(Map<String, String> Params) {
        addSubscribe(mModel.BindDev(mContext, Params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {
                        // Unlike most actions in these presenters, the server's reply string is
                        // passed through to the view.
                        mView.onBindDevSuccess(reply);
                    }
                }));
    }
}
