/*
 * Model for managing sub users. It lists them for the stored user id and token, and deletes one by
 * building its parameters with ParamsMapUtils.delUserParams.
 */
package www.tg.com.tg.model.logic;

import api.ApiConfig;
import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.List;

import rx.Observable;

import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.Entity.User;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.presenter.interfaces.UserContract;

public class RmUserLogic implements UserContract.Model {
    @Override
    public Observable<TGResponse<List<User>>> getSubUserList(Context mContext) {
        // withConfig(ApiConfig.DEFAULT) is applied after build and before create, so the service
        // is made with that configuration.
        return ApiManager.with(mContext)
                        .setCacheEnabled(false)
                        .setLogEnabled(false)
                        .build()
                        .withConfig(ApiConfig.DEFAULT)
                        .create(ApiService.class)
                        .getSubUserList(ParamsMapUtils.getUserId(), ParamsMapUtils.getToken());
    }

    @Override
    public Observable<TGResponse<String>> DelSubUser(Context mContext, String s) {

        // Only the string argument goes to delUserParams, and the map it returns reaches
        // deleteSubUser, the same endpoint that AdminLogic.default_del_user uses.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .withConfig(ApiConfig.DEFAULT)
                .create(ApiService.class)
                .deleteSubUser(ParamsMapUtils.delUserParams(s));
    }
}
