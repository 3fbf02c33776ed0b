/*
 * Declares the timer contract. The model reads a Program and writes it back, and the presenter
 * mirrors both, with a view callback only for the read.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.Program;
import www.tg.com.tg.Entity.TGResponse;

public interface SetTimerContract {
    interface Model extends BaseModel {
        Observable<TGResponse<Program>> getProTask(Context context);

        /**
         * Takes a map of String to Object, unlike the String-valued maps in the other contracts.
         */
        Observable<TGResponse<String>> setProTask(Context context,Map<String,Object> inputMap);
    }

    interface View extends BaseView {
        void ongetProSuccess(Program program);
    }

    abstract class Presenter extends BasePresenter<SetTimerContract.View, SetTimerContract.Model> {

        public abstract void getProgramDatas();

        public abstract void setProgramDatas(Map<String, Object> inputMap);
    }
}
