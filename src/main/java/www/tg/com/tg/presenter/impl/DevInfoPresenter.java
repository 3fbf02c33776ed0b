/*
 * Loads a device's details and updates its name or address, then refreshes the details. getDevInfo
 * remembers the first device id it receives in boxid. After changeDevName or updateAdress
 * succeeds, a Runnable posted on this class's own Handler calls getDevInfo(boxid) one second
 * later. Results and errors reach mView on the main thread.
 */
package www.tg.com.tg.presenter.impl;

import android.os.Handler;
import android.text.TextUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.Entity.WiFiBox;
import www.tg.com.tg.presenter.interfaces.DevInfoContract;

import net.ResponseSubscriber;

public class DevInfoPresenter extends DevInfoContract.Presenter {

    /**
     * Set only by the first getDevInfo call. Later calls with another id fetch that device but
     * leave boxid unchanged, so refreshes keep targeting the first id.
     */
    private String boxid;
    /**
     * new Handler() binds to the Looper of the thread that constructs the presenter, and the
     * delayed refreshes run there.
     */
    private Handler mHandler = new Handler();
    @Override
    public void changeDevName(Map<String, String> Params) {
        addSubscribe(mModel.changeDevName(mContext, Params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // TextUtils.isEmpty covers both null, when getDevInfo was never
                                // called, and an empty id; in either case no refresh is made.
                                if (!TextUtils.isEmpty(boxid))
                                    getDevInfo(boxid);
                            }
                        },1000);

                    }
                }));
    }

    @Override
    public void getDevInfo(String Deviceid) {
        // Example: getDevInfo("A") followed by getDevInfo("B") leaves boxid as "A", so a later
        // rename reloads device A.
        if (boxid == null)
            boxid = Deviceid;
        addSubscribe(mModel.getDevInfo(mContext, Deviceid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<WiFiBox>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(WiFiBox reply) {
                        mView.ongetDevInfoSuccess(reply);
                    }
                }));
    }

    @Override
    public void updateAdress(Map<String, String> Params) {
        addSubscribe(mModel.updateAdress(mContext, Params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(boxid))
                                    getDevInfo(boxid);
                            }
                        },1000);                    }
                }));
    }
}
