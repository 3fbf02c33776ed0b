/*
 * Fetches the list of devices from the model on an IO thread and gives the view the result on the
 * main thread, or the error text on failure.
 */
package www.tg.com.tg.presenter.impl;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.Entity.WiFiBox;
import www.tg.com.tg.presenter.interfaces.SplashContract;

import net.ResponseSubscriber;

public class SplashPresenter extends SplashContract.Presenter {
    @Override
    public void getDevList() {
        addSubscribe(mModel.getDevList(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<WiFiBox>>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<WiFiBox> s) {
                        // A null list in the response becomes an empty ArrayList, so the view gets
                        // a non-null list and can treat "no devices" and an empty reply the same
                        // way.
                        List<WiFiBox> results;
                        if (s == null) {
                            results = new ArrayList<>();
                        } else {
                            results = s;
                        }
                        mView.ongetDevLisResult(results);
                    }
                })
        );
    }
}
