/*
 * Model for the splash screen; it loads the stored user's device list, sending the same user id,
 * sub-account flag and token as DevListLogic.GetDevList.
 */
package www.tg.com.tg.model.logic;

import api.ApiConfig;
import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.List;

import rx.Observable;

import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.Entity.WiFiBox;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.presenter.interfaces.SplashContract;

public class SplashLogic implements SplashContract.Model {
    @Override
    public Observable<TGResponse<List<WiFiBox>>> getDevList(Context mContext) {
        // Here the service is built with ApiConfig.DEFAULT, which DevListLogic does not apply, so
        // the two lists may come from differently configured clients.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .withConfig(ApiConfig.DEFAULT)
                .create(ApiService.class)
                .getDevList(ParamsMapUtils.getUserId(),
                        ParamsMapUtils.isSubAccount(),
                        ParamsMapUtils.getToken());

    }
}
