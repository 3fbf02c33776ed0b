/*
 * Builds a fresh service for each request, based on the shared HttpClient settings. The read calls
 * add the user id, token and box ids from ParamsMapUtils at call time. The write calls send the
 * caller's map unchanged. Each method only returns a Retrofit Observable, and nothing is sent
 * until the presenter subscribes to it.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.List;
import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.Entity.Weather;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.bean.ProInfoBean;
import www.tg.com.tg.model.bean.TherBean;
import www.tg.com.tg.model.bean.TimeModel;
import www.tg.com.tg.presenter.interfaces.ThermostatContract;

/**
 * Same client setup as the other logic classes, with cache and logging off on every call. Reads go
 * to the stored current box, which also fills the thermostat id.
 */
public class ThermostatLogic implements ThermostatContract.Model {
    /**
     * The map goes out exactly as the caller built it; nothing is added here.
     */
    @Override
    public Observable<TGResponse<String>> setHoliday(Context mContext, Map<String, String> map) {
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .setHoliday(map);
    }

    /**
     * The current box id is read when this method runs, not when the Observable is subscribed.
     */
    @Override
    public Observable<TGResponse<TherBean>> getTherDatas(Context mContext) {
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getTherData(ParamsMapUtils.getUserId(),
                        ParamsMapUtils.getToken(),
                        ParamsMapUtils.getCurrentBoxId(),
                        ParamsMapUtils.getCurrentBoxId());
    }

    /**
     * The final "3" is passed as is to getProList.
     */
    @Override
    public Observable<TGResponse<ProInfoBean>> getProList(Context mContext) {
        // Same request as AlertTimeLogic.getProList.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getProList(ParamsMapUtils.getUserId(),
                        ParamsMapUtils.getToken(),
                        ParamsMapUtils.getCurrentBoxId(),
                        ParamsMapUtils.getCurrentBoxId(),
                        "3");
    }

    /**
     * index becomes a string, e.g. 2 → "2".
     */
    @Override
    public Observable<TGResponse<List<List<TimeModel>>>> getPrograms(Context mContext, int index) {
        // Same request as EditProgramLogic.getPrograms.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getPrograms(ParamsMapUtils.getUserId(),
                        ParamsMapUtils.getToken(),
                        ParamsMapUtils.getCurrentBoxId(),
                        index + "",
                        ParamsMapUtils.getCurrentBoxId());
    }

    /**
     * The string goes straight to getWeather with no user credentials.
     */
    @Override
    public Observable<TGResponse<Weather>> getWeather(Context mContext, String city) {
        // city carries the stored OpenWeatherMap id.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getWeather(city);
    }

    /**
     * The map goes out unchanged, like setHoliday.
     */
    @Override
    public Observable<TGResponse<String>> setManual(Context mContext, Map<String, String> map) {
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .setManualTemp(map);
    }

    /**
     * The map goes out unchanged.
     */
    @Override
    public Observable<TGResponse<String>> setOrd(Context mContext, Map<String, String> map) {
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .setOrdTemp(map);
    }
}
