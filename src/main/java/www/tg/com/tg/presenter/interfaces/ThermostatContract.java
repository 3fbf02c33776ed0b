/*
 * Declares the contract that ThermostatPresenter implements. The model exposes reads for
 * thermostat data, program info, program lists and weather, plus writes through setHoliday,
 * setManual and setOrd. The view receives the results through five callbacks.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.List;
import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.Entity.Weather;
import www.tg.com.tg.model.bean.ProInfoBean;
import www.tg.com.tg.model.bean.TherBean;
import www.tg.com.tg.model.bean.TimeModel;

public interface ThermostatContract {
    interface Model extends BaseModel {
        Observable<TGResponse<String>> setHoliday(Context context,Map<String,String> map);

        Observable<TGResponse<TherBean>> getTherDatas(Context context);

        Observable<TGResponse<ProInfoBean>> getProList(Context context);

        /**
         * The index selects which program set is returned; the presenter passes the plan index it
         * got from getProList.
         */
        Observable<TGResponse<List<List<TimeModel>>>> getPrograms(Context context,int index);

        Observable<TGResponse<Weather>> getWeather(Context context,String city);

        Observable<TGResponse<String>> setManual(Context context,Map<String,String> map);

        Observable<TGResponse<String>> setOrd(Context context,Map<String,String> map);
    }

    interface View extends BaseView {
        void onGetProgramsSuccess(List<List<TimeModel>> beans);

        void ongetThermostDatasSuccess(TherBean therBean);

        void onSetTempSuccess();

        /**
         * Carries no error, so the view learns only that the weather request failed.
         */
        void onGetWeatherFail();

        void ongetWeatherSuccess(Weather weather);
    }

    /**
     * In the implementation, getProList leads into getProgramDatas, and getProgramDatas can also
     * be called on its own.
     */
    abstract class Presenter extends BasePresenter<ThermostatContract.View, ThermostatContract.Model> {

        public abstract void getProList(String devId);

        public abstract void getProgramDatas(int index);

        public abstract void getThermostDatas();

        public abstract void getWeather(String city);

        public abstract void setHolidayTemp(Map<String, String> map);

        public abstract void setManualTemp(Map<String, String> map);

        public abstract void setOrdTemp(Map<String, String> map);
    }

}
