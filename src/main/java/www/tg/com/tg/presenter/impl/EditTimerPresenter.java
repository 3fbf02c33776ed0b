/*
 * Saves timer settings with the same model setPrograms call that the program editor uses, on an IO
 * thread with the outcome delivered on the main thread.
 */
package www.tg.com.tg.presenter.impl;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.presenter.interfaces.EditTimerContract;

import net.ResponseSubscriber;

public class EditTimerPresenter extends EditTimerContract.Presenter {
    /**
     * A failure shows a fixed message rather than the exception text; on success the string is
     * dropped and only onSetProSuccess fires.
     */
    @Override
    public void setProgramDatas(Map<String, String> params) {
        addSubscribe(mModel.setPrograms(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(String.format("set pro fail."));
                    }

                    @Override
                    public void onSuccess(String bean) {
                        mView.onSetProSuccess();
                    }
                })
        );
    }
}
