package www.tg.com.tg.model.logic;

import android.content.Context;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Entity.Program;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.presenter.interfaces.SetTimerContract;

public class SetTimerLogic implements SetTimerContract.Model {
    @Override
    public Observable<TGResponse<Program>> getProTask(Context mContext) {
        return null;
    }

    @Override
    public Observable<TGResponse<String>> setProTask(Context mContext, Map<String, Object> map) {
        return null;
    }
}
