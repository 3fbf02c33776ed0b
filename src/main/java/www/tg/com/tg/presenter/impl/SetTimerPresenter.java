/*
 * Reads and writes the device's program task. A successful write is followed by a fresh read, so
 * the view learns of the save only through ongetProSuccess with the stored program, not through a
 * callback of its own.
 */
package www.tg.com.tg.presenter.impl;

import app.util.LoggerUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.Entity.Program;
import www.tg.com.tg.presenter.interfaces.SetTimerContract;

import net.ResponseSubscriber;

public class SetTimerPresenter extends SetTimerContract.Presenter {


    @Override
    public void getProgramDatas() {
        addSubscribe(mModel.getProTask(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Program>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(Program bean) {
                        // Logs the program date at debug level before the view sees it.
                        LoggerUtils.logDebug(bean.getDate());
                        mView.ongetProSuccess(bean);
                    }
                })
        );
    }

    /**
     * The values are Objects, unlike the String maps of the other presenters, and reach setProTask
     * unchanged.
     */
    @Override
    public void setProgramDatas(Map<String, Object> params) {
        addSubscribe(mModel.setProTask(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String bean) {
                        // If this re-read fails, the view shows an error even though the save
                        // itself went through.
                        getProgramDatas();
                    }
                })
        );
    }
}
