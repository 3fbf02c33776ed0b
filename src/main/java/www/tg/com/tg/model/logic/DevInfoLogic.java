/*
 * Model for the device-info screen. It renames a device, updates its address and loads a WiFiBox
 * record, each over a new ApiManager client with cache and logging off.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.Entity.WiFiBox;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.presenter.interfaces.DevInfoContract;

public class DevInfoLogic implements DevInfoContract.Model {


    @Override
    public Observable<TGResponse<String>> changeDevName(Context mContext, Map<String, String> map) {
        // This calls changeDevName, not the renameDevice endpoint used by ChangeDevNameLogic.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .changeDevName(map);
    }

    @Override
    public Observable<TGResponse<String>> updateAdress(Context mContext, Map<String, String> map) {
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .updateAddress(map);
    }

    @Override
    public Observable<TGResponse<WiFiBox>> getDevInfo(Context mContext, String uid) {
        // The device is chosen by the uid argument rather than by ParamsMapUtils.getCurrentBoxId,
        // so any box can be loaded; user id and token still come from ParamsMapUtils.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getDevInfo(ParamsMapUtils.getUserId(),
                        ParamsMapUtils.getToken(),
                        uid);
    }
}
