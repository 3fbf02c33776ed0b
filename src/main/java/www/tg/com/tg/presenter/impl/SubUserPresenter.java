/*
 * Changes a password through the model, sending the caller's params unchanged, and reports the
 * server's message or the exception text to the view on the main thread.
 */
package www.tg.com.tg.presenter.impl;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.presenter.interfaces.SubUserContract;

import net.ResponseSubscriber;

public class SubUserPresenter extends SubUserContract.Presenter {

    @Override
    public void ModifyPassword(Map<String, String> params) {
        // The request runs on an IO thread; only the two callbacks run on the main thread, where
        // the view is touched.
        addSubscribe(mModel.ModifyPassword(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String msg) {
                        mView.onModifyPasswordSuccess(msg);
                    }
                })
        );
    }
}
