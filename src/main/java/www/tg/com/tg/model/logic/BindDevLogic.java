/*
 * Model for adding a device. It forwards a caller-built parameter map to the bindDevice endpoint
 * through a new ApiManager client with caching and logging off, and returns the Observable for the
 * presenter to subscribe to.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.presenter.interfaces.AddDevContract;

public class BindDevLogic implements AddDevContract.Model {

    @Override
    public Observable<TGResponse<String>> BindDev(Context mContext, Map<String, String> map) {
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .bindDevice(map);
    }
}
