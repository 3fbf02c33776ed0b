/*
 * Model for a sub user's account; its one call forwards a caller-built map to the modifyPassword
 * endpoint.
 */
package www.tg.com.tg.model.logic;

import api.ApiConfig;
import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.presenter.interfaces.SubUserContract;

public class SubUserLogic implements SubUserContract.Model {
    @Override
    public Observable<TGResponse<String>> ModifyPassword(Context mContext, Map<String, String> map) {
        // The client is built with ApiConfig.DEFAULT before create, as in RmUserLogic and
        // SplashLogic, and the map is sent unchanged.
        return ApiManager.with(mContext)
                        .setCacheEnabled(false)
                        .setLogEnabled(false)
                        .build()
                        .withConfig(ApiConfig.DEFAULT)
                        .create(ApiService.class)
                        .modifyPassword(map);
    }
}
