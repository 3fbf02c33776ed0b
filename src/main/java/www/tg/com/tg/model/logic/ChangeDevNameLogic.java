/*
 * Model for renaming a device; it sends the caller's map to the renameDevice endpoint through a
 * fresh ApiManager client with cache and logging off.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.presenter.interfaces.DevNameContract;

public class ChangeDevNameLogic implements DevNameContract.Model {

    @Override
    public Observable<TGResponse<String>> ChangeDevName(Context mContext, Map<String, String> map) {

        // This uses renameDevice, while DevInfoLogic.changeDevName calls the separate
        // changeDevName endpoint.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .renameDevice(map);
    }
}
