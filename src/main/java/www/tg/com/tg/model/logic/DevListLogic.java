/*
 * Model for the device list. It loads the WiFiBox records for the stored user and deletes a device
 * using a caller-built map, each through a fresh ApiManager client.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.List;
import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.Entity.WiFiBox;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.presenter.interfaces.DevListContract;

public class DevListLogic implements DevListContract.Model {

    @Override
    public Observable<TGResponse<List<WiFiBox>>> GetDevList(Context mContext) {
        // isSubAccount is sent with the request, so the same call serves both account kinds;
        // SplashLogic.getDevList sends the same arguments but also applies ApiConfig.DEFAULT.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getDevList(ParamsMapUtils.getUserId(),
                        ParamsMapUtils.isSubAccount(),
                        ParamsMapUtils.getToken());
    }

    @Override
    public Observable<TGResponse<String>> DelDev(Context mContext, Map<String, String> map) {
        // The delete map is forwarded unchanged and must already name the device.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .deleteDevice(map);
    }
}
