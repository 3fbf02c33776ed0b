/*
 * Declares the password change contract: the presenter hands a string map to the model's
 * ModifyPassword, and the view receives a message string on success.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.TGResponse;

public interface SubUserContract {

    interface Model extends BaseModel {
        Observable<TGResponse<String>> ModifyPassword(Context context,Map<String,String> inputMap);
    }

    interface View extends BaseView {
        void onModifyPasswordSuccess(String msg);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void ModifyPassword(Map<String,String> inputMap);
    }
}
