/*
 * Model for the controls screen. getControls reads the current session values from ParamsMapUtils
 * to fetch a ControlBean. The three setters forward caller-built maps to the setConHysTemp,
 * setWarmTpi and setWarmStartOptimize endpoints. Each call builds its own ApiManager client with
 * cache and logging off and returns an Observable that does nothing until subscribed.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.ControlBean;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.presenter.interfaces.ControlsContract;

public class ControlLogic implements ControlsContract.Model {
    @Override
    public Observable<TGResponse<ControlBean>> getControls(Context mContext) {
        // The argument order here is user id, box id, token, box id, unlike the user id then token
        // order used elsewhere; it has to match the ApiService declaration.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getControls(ParamsMapUtils.getUserId(),
                        ParamsMapUtils.getCurrentBoxId(),
                        ParamsMapUtils.getToken(),
                        ParamsMapUtils.getCurrentBoxId());
    }

    @Override
    public Observable<TGResponse<String>> setConHysTemp(Context mContext, Map<String, String> map) {
        // The map is passed through unchanged, so any checking of its values has to happen in the
        // caller; the same holds for the two setters below.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .setConHysTemp(map);
    }

    @Override
    public Observable<TGResponse<String>> setWarmTpi(Context mContext, Map<String, String> map) {
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .setWarmTpi(map);
    }

    @Override
    public Observable<TGResponse<String>> setWarmStartOptimize(Context mContext, Map<String, String> map) {
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .setWarmStartOptimize(map);
    }

}
