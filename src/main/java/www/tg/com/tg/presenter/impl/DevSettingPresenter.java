/*
 * Reads and changes the working mode and holiday setting of the current box, whose id comes from
 * ParamsMapUtils.getCurrentBoxId. getMode loads a TherBean and caches its holiday time, raw
 * holiday temperature and work mode before passing it to the view. setHoliday sends the cached
 * temperature together with the new date and flag. Both setMode and setHoliday report success
 * through onSetModeSuccess.
 */
package www.tg.com.tg.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.bean.TherBean;
import www.tg.com.tg.presenter.interfaces.DevSettingContract;

import net.ResponseSubscriber;

public class DevSettingPresenter extends DevSettingContract.Presenter {


    private String holidayReturnDate;
    /**
     * Raw holiday temperature from the last successful getMode. It is null until then, and
     * setHoliday sends whatever value it holds.
     */
    private String Defaulttemp;
    private int Curmode;


    @Override
    public void getMode() {
        addSubscribe(mModel.getMode(mContext, ParamsMapUtils.getCurrentBoxId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TherBean>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(TherBean reply) {
                        // The cached values are replaced only on success; after a failure the
                        // previous ones remain.
                        holidayReturnDate = reply.getHoliday().getTime();
                        Defaulttemp = reply.getHoliday().getRawTemp();
                        Curmode = reply.getWorkMode();
                        mView.onGetModeSuccess(reply);

                    }
                }));

    }

    @Override
    public void setMode(int Mode) {
        mModel.setMode(mContext, ParamsMapUtils.setModeParams(Mode)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {
                        mView.onSetModeSuccess();
                    }
                });


    }

    @Override
    public void setHoliday(String date, int flag) {
        // The date and flag come from the caller and the temperature from the cache, so changing
        // the holiday keeps the temperature from the last getMode reply.
        addSubscribe(mModel.setHoliday(mContext, ParamsMapUtils.getHolidayParams(date, flag, Defaulttemp)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {
                        mView.onSetModeSuccess();
                    }
                }));

    }


}
