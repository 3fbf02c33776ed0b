/*
 * Model for the alert-time screen. It fetches the program list and sends program-on and rename
 * requests, each through a fresh ApiManager client with cache and logging off. User id, token and
 * current box id are read from ParamsMapUtils at call time, so they must be set before getProList
 * runs.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.bean.ProInfoBean;
import www.tg.com.tg.presenter.interfaces.AlertTimeContract;

public class AlertTimeLogic implements AlertTimeContract.Model {
    @Override
    public Observable<TGResponse<ProInfoBean>> getProList(Context mContext) {
        // The current box id fills two parameter slots and the literal "3" is the last argument;
        // the order must match the ApiService method's parameter list.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getProList(ParamsMapUtils.getUserId(),
                        ParamsMapUtils.getToken(),
                        ParamsMapUtils.getCurrentBoxId(),
                        ParamsMapUtils.getCurrentBoxId(),
                        "3");
    }

    @Override
    public Observable<TGResponse<String>> setProgramOn(Context mContext, Map<String, String> map) {
        // The caller's map is forwarded as is, so it must already hold every field the endpoint
        // expects.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .setProgramOn(map);
    }

    @Override
    public Observable<TGResponse<String>> setDefaultPro(Context mContext, String id, String desc) {
        return null;
    }

    @Override
    public Observable<TGResponse<String>> changeProName(Context mContext, Map<String, String> map) {
        // The rename map is also forwarded unchanged; all field building happens in the caller.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .changeProName(map);
    }
}
