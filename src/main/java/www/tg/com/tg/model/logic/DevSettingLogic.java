/*
 * Model for device settings. It reads a TherBean for a given uid and sends mode and holiday
 * changes as caller-built maps, each over a new ApiManager client with caching and logging off.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.bean.TherBean;
import www.tg.com.tg.presenter.interfaces.DevSettingContract;

public class DevSettingLogic implements DevSettingContract.Model {
    @Override
    public Observable<TGResponse<String>> setMode(Context mContext, Map<String, String> map) {
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .setMode(map);
    }

    @Override
    public Observable<TGResponse<TherBean>> getMode(Context mContext, String uid) {
        // The uid fills both device slots of getTherData; HolidayLogic.getHolidayDate makes the
        // identical call.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getTherData(ParamsMapUtils.getUserId(),
                        ParamsMapUtils.getToken(),
                        uid,
                        uid);
    }

    @Override
    public Observable<TGResponse<String>> setHoliday(Context mContext, Map<String, String> map) {
        // This is the same setHoliday endpoint as HolidayLogic.setHoliday, so a change to its
        // parameters affects both screens.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .setHoliday(map);
    }
}
