/*
 * Declares the device info contract. The model fetches a WiFiBox by uid and sends address and name
 * changes as string maps, and the presenter takes the same arguments minus the context.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.Entity.WiFiBox;

public interface DevInfoContract {
    interface Model extends BaseModel {
        Observable<TGResponse<WiFiBox>> getDevInfo(Context context, String uid);

        Observable<TGResponse<String>> updateAdress(Context context, Map<String, String> map);

        Observable<TGResponse<String>> changeDevName(Context context, Map<String, String> map);
    }

    interface View extends BaseView {
        void ongetDevInfoSuccess(WiFiBox box);

        /**
         * Unlike the other callback, this one hands the view a string map rather than a result
         * bean.
         */
        void setWeatherLocation(Map<String, String> map);
    }

    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void getDevInfo(String uid);

        public abstract void updateAdress(Map<String, String> map);

        public abstract void changeDevName(Map<String, String> map);
    }
}
