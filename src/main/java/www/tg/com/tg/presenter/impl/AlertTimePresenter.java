/*
 * Manages program records through mModel: renaming a program, switching a program on, setting a
 * default program and loading the program list. Each call runs on the io scheduler and reports on
 * the main thread, and failures show the error message. Renaming and switching on both call
 * getProList after success. The view then receives a fresh ProInfoBean and mCurrentTimersIndex is
 * updated from it.
 */
package www.tg.com.tg.presenter.impl;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.bean.ProInfoBean;
import www.tg.com.tg.presenter.interfaces.AlertTimeContract;

import net.ResponseSubscriber;

public class AlertTimePresenter extends AlertTimeContract.Presenter {

    /**
     * Program plan index taken from the last successful getProList reply; it stays at its default
     * of 0 until one arrives.
     */
    private int mCurrentTimersIndex;

    @Override
    public void changeProName(String proId, String proName) {
        // ParamsMapUtils.setProNameParams builds the request map from the program id and the new
        // name.
        addSubscribe(mModel.changeProName(mContext, ParamsMapUtils.setProNameParams(proId, proName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {
                        getProList("");
                    }
                }));
    }

    @Override
    public void getProList(String proid) {
        addSubscribe(mModel.getProList(mContext).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ProInfoBean>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(ProInfoBean reply) {
                        // Stored before the view is notified; a failed request leaves the previous
                        // index in place.
                        mCurrentTimersIndex = reply.getProgramPlanIndex();
                        mView.ongetProListSuccess(reply);
                    }
                }));
    }

    @Override
    public void setDefaultPro(String proId, String proName) {
        // Only failures reach the view for this request; a success triggers no view callback and
        // no list reload.
        addSubscribe(mModel.setDefaultPro(mContext, proId, proName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {

                    }
                }));
    }

    @Override
    public void setProgramOn(Map<String, String> Params) {
        addSubscribe(mModel.setProgramOn(mContext, Params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {
                        // Reloading after switching a program on refreshes both the view and
                        // mCurrentTimersIndex.
                        getProList("");
                    }
                }));
    }
}
