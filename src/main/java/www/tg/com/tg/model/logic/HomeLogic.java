/*
 * Model for the home screen. Three reads take user id, token and current box id from
 * ParamsMapUtils to load box data, a program index and a program by pid. Two writes forward
 * caller-built maps to setBoost and setAdvance. Every call builds a fresh ApiManager client with
 * cache and logging off, so the current box must be set in ParamsMapUtils before the reads.
 */
package www.tg.com.tg.model.logic;

import api.ApiService;

import android.content.Context;

import network.ApiManager;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.BoxData;
import www.tg.com.tg.Entity.Program;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.presenter.interfaces.HomeContract;

public class HomeLogic implements HomeContract.Model {
    @Override
    public Observable<TGResponse<BoxData>> getBoxDatas(Context mContext) {
        // The box comes from the stored current selection, not from an argument.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getBoxDatas(ParamsMapUtils.getUserId(), ParamsMapUtils.getToken(), ParamsMapUtils.getCurrentBoxId());
    }

    @Override
    public Observable<TGResponse<String>> getProIndex(Context mContext) {
        // The index arrives as a String inside TGResponse, so any parsing of it happens in the
        // caller.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getProIndex(ParamsMapUtils.getUserId(), ParamsMapUtils.getToken(), ParamsMapUtils.getCurrentBoxId());
    }

    @Override
    public Observable<TGResponse<Program>> getProDatas(Context mContext, String pid) {
        // pid picks the program within the current box; the order user id, token, box id, pid must
        // match ApiService.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .getProDatas(ParamsMapUtils.getUserId(), ParamsMapUtils.getToken(), ParamsMapUtils.getCurrentBoxId(), pid);
    }

    @Override
    public Observable<TGResponse<String>> setBoost(Context mContext, Map<String, String> map) {
        // The map is forwarded unchanged; setAdvance below follows the same pattern.
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .setBoost(map);
    }

    @Override
    public Observable<TGResponse<String>> setAdvance(Context mContext, Map<String, String> map) {
        return ApiManager.with(mContext)
                .setCacheEnabled(false)
                .setLogEnabled(false)
                .build()
                .create(ApiService.class)
                .setAdvance(map);
    }
}
