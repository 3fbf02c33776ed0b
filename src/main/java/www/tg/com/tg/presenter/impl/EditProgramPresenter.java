/*
 * Fetches and saves the time programs of one edit screen through the model, running each request
 * on an RxJava IO thread and delivering the result to the view on the Android main thread. Reads
 * report the server's error text, while a failed save reports a fixed message instead.
 */
package www.tg.com.tg.presenter.impl;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.model.bean.TimeModel;
import www.tg.com.tg.presenter.interfaces.EditProgramContract;

import net.ResponseSubscriber;

public class EditProgramPresenter extends EditProgramContract.Presenter {


    /**
     * Passes index straight to the model; the result arrives as a list of lists of TimeModel and
     * goes to the view as is.
     */
    @Override
    public void getProgramDatas(int index) {
        addSubscribe(mModel.getPrograms(mContext, index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<List<TimeModel>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<List<TimeModel>> bean) {
                        mView.onGetProgramsSuccess(bean);
                    }
                })
        );
    }

    /**
     * On success the view only learns that the save went through; the returned string is dropped.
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
