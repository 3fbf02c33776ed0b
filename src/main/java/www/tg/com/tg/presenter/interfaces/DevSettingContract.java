/*
 * Declares the device setting contract. The model reads the mode as a TherBean for a device id and
 * writes mode and holiday settings from string maps.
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

public interface DevSettingContract {
    interface Model extends BaseModel {
        Observable<TGResponse<TherBean>> getMode(Context context, String devId);

        Observable<TGResponse<String>> setMode(Context context,Map<String,String> map);

        Observable<TGResponse<String>> setHoliday(Context context,Map<String,String> map);
    }

    interface View extends BaseView {
        void onGetModeSuccess(TherBean bean);

        void onSetModeSuccess();
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getMode();

        /**
         * The presenter takes typed values, an int mode or a date and flag, while the model takes
         * string maps, so the conversion lies between them.
         */
        public abstract void setMode(int mode);

        public abstract void setHoliday(String date, int flag);
    }

}
