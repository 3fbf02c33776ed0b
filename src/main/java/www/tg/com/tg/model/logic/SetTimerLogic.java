/*
 * Model for the timer screen. getProTask loads the Program being edited for the current box, and
 * setProTask sends the edited task back.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.Program;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.presenter.interfaces.SetTimerContract;

public class SetTimerLogic implements SetTimerContract.Model {
    @Override
    public Observable<TGResponse<Program>> getProTask(Context mContext) {
        // ParamsMapUtils.getCurrentEditProIndex decides which program loads, so that index must be
        // set before this call.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getProTask(ParamsMapUtils.getUserId(), ParamsMapUtils.getToken(), ParamsMapUtils.getCurrentBoxId(),
                        ParamsMapUtils.getCurrentEditProIndex());
    }

    @Override
    public Observable<TGResponse<String>> setProTask(Context mContext, Map<String, Object> map) {
        // Unlike the other setters, this map has Object values, so non-string entries can be sent.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .setProTask(map);
    }
}
