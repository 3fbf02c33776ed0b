/*
 * Model for sign-in. Both methods build the login parameters with ParamsMapUtils.getLoginParams
 * and post them through a fresh ApiManager client; they differ only in endpoint and in the third
 * argument.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.content.Context;

import network.ApiManager;

import rx.Observable;

import www.tg.com.tg.Entity.LoginRepone;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.presenter.interfaces.LoginContract;

public class LoginLogic implements LoginContract.Model {
    @Override
    public Observable<TGResponse<LoginRepone>> doLogin(Context mContext, String un, String psw){
        // A main-account login passes 0 as the third argument of getLoginParams.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .login(ParamsMapUtils.getLoginParams(un, psw, 0));

    }

    @Override
    public Observable<TGResponse<LoginRepone>> doLoginSubAccount(Context mContext, String username, String password) {
        // A sub-account login passes 1 and uses the loginSubAccount endpoint.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .loginSubAccount(ParamsMapUtils.getLoginParams(username, password, 1));
    }
}
