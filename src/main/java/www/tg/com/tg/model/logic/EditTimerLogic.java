/*
 * Model for the timer editor; its one call forwards a caller-built map to the setPrograms endpoint
 * over a fresh ApiManager client with cache and logging off.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.presenter.interfaces.EditTimerContract;

public class EditTimerLogic implements EditTimerContract.Model {

    @Override
    public Observable<TGResponse<String>> setPrograms(Context mContext, Map<String, String> map) {
        // This matches EditProgramLogic.setPrograms exactly, so both screens write through one
        // endpoint.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .setPrograms(map);
    }
}
