/*
 * Model for editing programs. getPrograms fetches a list of TimeModel lists for the current box
 * and a given state, and setPrograms sends the edited result back as a caller-built map.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.List;
import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.bean.TimeModel;
import www.tg.com.tg.presenter.interfaces.EditProgramContract;

public class EditProgramLogic implements EditProgramContract.Model {
    @Override
    public Observable<TGResponse<List<List<TimeModel>>>> getPrograms(Context mContext, int state) {
        // state becomes a string by concatenation, so 2 is sent as "2"; the current box id goes in
        // the third and fifth slots.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getPrograms(ParamsMapUtils.getUserId(),
                        ParamsMapUtils.getToken(),
                        ParamsMapUtils.getCurrentBoxId(),
                        state + "",
                        ParamsMapUtils.getCurrentBoxId());
    }

    @Override
    public Observable<TGResponse<String>> setPrograms(Context mContext, Map<String, String> map) {
        // EditTimerLogic.setPrograms calls this same endpoint with the same kind of map.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .setPrograms(map);
    }
}
