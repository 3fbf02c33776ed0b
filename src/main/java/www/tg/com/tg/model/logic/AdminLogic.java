/*
 * Model for the admin screen. Each method builds a new client through ApiManager with caching and
 * logging off, then returns the ApiService call as an rx Observable of TGResponse. Subscribing and
 * threading are left to the caller. DelUser, Unbind and default_del_user forward caller-built maps
 * unchanged, while QueryDev and QueryUser build their own single-entry maps.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.DeviceModel;
import www.tg.com.tg.Entity.QueryUserModel;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.presenter.interfaces.AdminContract;

public class AdminLogic implements AdminContract.Model {

    @Override
    public Observable<TGResponse<String>> DelUser(Context mContext, Map<String, String> map) {
        // The client is rebuilt on every call, and the class has no fields, so it holds no state
        // between calls.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .deleteUser(map);
    }

    @Override
    public Observable<TGResponse<DeviceModel>> QueryDev(Context mContext, String uid) {
        Map<String, String> map = new HashMap<>();
        // The uid argument is sent under the key boxid.
        map.put("boxid", uid);
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .queryDevice(map);
    }

    @Override
    public Observable<TGResponse<QueryUserModel>> QueryUser(Context mContext, String userinfo) {
        Map<String, String> map = new HashMap<>();
        // Input with an @ sign goes under the key email, and anything else goes under username; a
        // null userinfo throws NullPointerException at contains.
        map.put(userinfo.contains("@") ? "email" : "username", userinfo);
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .queryUser(map);
    }

    @Override
    public Observable<TGResponse<String>> Unbind(Context mContext, Map<String, String> map) {
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .unbind(map);
    }

    @Override
    public Observable<TGResponse<String>> default_del_user(Context mContext, Map<String, String> map) {
        // This calls deleteSubUser, the same endpoint as RmUserLogic.DelSubUser, but without
        // applying ApiConfig.DEFAULT.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .deleteSubUser(map);
    }
}
