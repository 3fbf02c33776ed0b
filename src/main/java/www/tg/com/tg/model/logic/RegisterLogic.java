/*
 * Model for registration. Four methods each forward a caller-built map to one endpoint (sendEmail,
 * registerAccount, registerAccountNoCode, registerSubAccount) over a new ApiManager client with
 * caching and logging off. The class keeps no state, so any order between these calls is left to
 * the caller.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.presenter.interfaces.RegisterContract;

public class RegisterLogic implements RegisterContract.Model {
    @Override
    public Observable<TGResponse<String>> SendEmail(Context mContext, Map<String, String> map) {

        // The map goes out unchanged, so it must already hold every field sendEmail expects.
        return ApiManager.with(mContext)
                        .setCacheEnabled(false)
                        .setLogEnabled(false)
                        .build()
                        .create(ApiService.class)
                        .sendEmail(map);
    }

    @Override
    public Observable<TGResponse<String>> RegisterAccount(Context mContext, Map<String, String> map) {

        // registerAccount and registerAccountNoCode are separate endpoints; the caller picks one
        // and builds the map to fit it.
        return ApiManager.with(mContext)
                        .setCacheEnabled(false)
                        .setLogEnabled(false)
                        .build()
                        .create(ApiService.class)
                        .registerAccount(map);
    }

    @Override
    public Observable<TGResponse<String>> RegisterAccountNoCode(Context mContext, Map<String, String> map) {

        return ApiManager.with(mContext)
                        .setCacheEnabled(false)
                        .setLogEnabled(false)
                        .build()
                        .create(ApiService.class)
                        .registerAccountNoCode(map);
    }

    @Override
    public Observable<TGResponse<String>> RegisterSubAccount(Context mContext, Map<String, String> map) {
        // Sub-account registration follows the same pattern; unlike RmUserLogic, it does not apply
        // ApiConfig.DEFAULT.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .registerSubAccount(map);
    }
}
