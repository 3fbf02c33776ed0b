/*
 * Declares a save-only timer contract: the presenter forwards a string map to the model's
 * setPrograms and the view is told through onSetProSuccess; no read call is declared.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.TGResponse;

public interface EditTimerContract {
    interface Model extends BaseModel {


        Observable<TGResponse<String>> setPrograms(Context context,Map<String,String> map);
    }

    interface View extends BaseView {


        void onSetProSuccess();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void setProgramDatas(Map<String,String> map);


    }
}
