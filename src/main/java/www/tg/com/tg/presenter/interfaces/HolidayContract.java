/*
 * Declares the holiday contract. The model reads holiday data as a TherBean for a device id and
 * writes holiday settings from a string map.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.model.bean.TherBean;

public interface HolidayContract {
    interface Model extends BaseModel {
        Observable<TGResponse<TherBean>> getHolidayDate(Context context,String devId);

        Observable<TGResponse<String>> setHoliday(Context context,Map<String,String> map);
    }

    interface View extends BaseView {
        void onGetHolidayDateSuccess(TherBean bean);
    }

    abstract class Presenter extends BasePresenter<View,Model>  {
        /**
         * Takes no arguments, while the model's getHolidayDate needs a device id.
         */
        public abstract void getHolidayDate();

        /**
         * Takes a date and a flag, while the model takes a string map. Success gets no view
         * callback.
         */
        public abstract void setHoliday(String date, int flag);
    }
}
