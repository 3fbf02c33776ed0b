/*
 * Polls the device's status in a repeating three-step chain: getBoxDatas asks the model for the
 * current program index, call stores it and fetches that program into a fresh BoxData, and getPro
 * fetches the box data, copies it into that BoxData and hands it to the view. Each success, and
 * each error through the shared errorAction, schedules the next round on mHandler after 10000 ms
 * unless isStop is set. setAdvance and setBoost change the device, then restart the chain after
 * 1000 ms; stop halts it.
 */
package www.tg.com.tg.presenter.impl;

import android.os.Handler;

import app.util.LoggerUtils;
import app.util.ToastUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Entity.BoxData;
import www.tg.com.tg.Entity.Program;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.presenter.interfaces.HomeContract;

import net.ResponseSubscriber;

/**
 * The presenter is its own handler for the program-index response, passed to doOnNext in
 * getBoxDatas.
 */
public class HomePresenter extends HomeContract.Presenter implements Action1<TGResponse<String>> {


    /**
     * Program index from the latest getProIndex response, used as the key for getProDatas.
     */
    private String index;
    /**
     * Replaced by a new BoxData holding the program in each round, then filled by getPro; getPro
     * must run only after that, or it would copy into a null or stale object.
     */
    private BoxData mBoxData;
    /**
     * Checked before each reschedule; getBoxDatas clears it, and stop, setAdvance and setBoost set
     * it.
     */
    private boolean isStop;
    /**
     * Created once on the first getBoxDatas and shared by all three requests, so an error at any
     * step logs and retries the whole chain from the index lookup.
     */
    private Action1<Throwable> errorAction;
    private Handler mRestartHandler = new Handler();

    /**
     * The work happens in doOnNext and the subscriber is Actions.empty(), so data reaches the view
     * only through that callback; in RxJava 1 an exception thrown inside doOnNext also reaches
     * errorAction.
     */
    private void getPro() {
        if (mModel != null) {
            addSubscribe(mModel.getBoxDatas(mContext)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<TGResponse<BoxData>>() {
                        @Override
                        public void call(TGResponse<BoxData> boxData) {
                            // Copy is called on the instance built in call, which already holds
                            // the program.
                            mBoxData.Copy(boxData.getMessage());
                            mView.onGetBoxDatasSuccess(mBoxData);
                            // Example: when a round succeeds, the next getBoxDatas starts about
                            // 10000 ms after this callback, plus the time the three requests take.
                            if (!isStop) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getBoxDatas();
                                    }
                                }, 10000);
                            }
                        }
                    })
                    .subscribe(Actions.empty(), errorAction)
            );
        }
    }

    @Override
    public void call(TGResponse<String> s) {
        index = s.getMessage();
        if (mModel != null) {
            addSubscribe(mModel.getProDatas(mContext, index)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Action1<TGResponse<Program>>() {
                        @Override
                        public void call(TGResponse<Program> program) {
                            mBoxData = new BoxData();
                            mBoxData.setProgram(program.getMessage());
                            getPro();
                        }
                    })
                    .subscribe(Actions.empty(), errorAction)
            );
        }
    }

    @Override
    public void getBoxDatas() {
        // Cleared here so that a restart after stop, setAdvance or setBoost polls again.
        isStop = false;
        if (errorAction == null) {
            errorAction = new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    LoggerUtils.logError("Error:" + throwable.getMessage());
                    if (!isStop) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getBoxDatas();
                            }
                        }, 10000);
                    }

                }
            };
        }
        // With no model nothing is requested and nothing is rescheduled, so the chain ends here.
        if (mModel != null) {
            addSubscribe(mModel.getProIndex(mContext)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this)
                    .subscribe(Actions.empty(), errorAction)
            );
        }
    }

    @Override
    public void setAdvance(Map<String, String> params) {
        addSubscribe(mModel.setAdvance(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showToast(mContext, String.format("set advance fail."));
                    }

                    @Override
                    public void onSuccess(String bean) {
                        // isStop keeps responses still in flight from scheduling another 10000 ms
                        // round, and pending rounds on mHandler are dropped. The 1000 ms restart
                        // goes on mRestartHandler, so that clear does not cancel it, and getBoxDatas
                        // clears isStop again.
                        isStop = true;
                        mHandler.removeCallbacksAndMessages(null);
                        //1 秒后发送更新信息
                        mRestartHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getBoxDatas();
                            }
                        }, 1000);
                    }
                })
        );
    }

    @Override
    public void setBoost(Map<String, String> params) {
        addSubscribe(mModel.setBoost(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showToast(mContext, String.format("set boost fail."));
                    }

                    @Override
                    public void onSuccess(String bean) {
                        // Same restart as setAdvance: pending rounds are halted, then getBoxDatas
                        // runs from mRestartHandler after 1000 ms.
                        isStop = true;
                        mHandler.removeCallbacksAndMessages(null);
                        //1 秒后发送更新信息
                        mRestartHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getBoxDatas();
                            }
                        }, 1000);
                    }
                })
        );
    }

    /**
     * Drops the round already scheduled, on either handler, and keeps the next from being
     * scheduled; a request already running still reaches the view.
     */
    @Override
    public void stop() {
        super.stop();
        mRestartHandler.removeCallbacksAndMessages(null);
        isStop = true;
    }
}
