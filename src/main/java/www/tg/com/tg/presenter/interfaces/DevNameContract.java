/*
 * Declares the roles for renaming a device. The Presenter takes only the new name, the Model sends
 * a parameter map to the server, and the View learns of success with no payload.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.TGResponse;

public interface DevNameContract {
    interface Model extends BaseModel {
        Observable<TGResponse<String>> ChangeDevName(Context context, Map<String, String> map);
    }

    interface View extends BaseView {
        void onChangeNameSuccess();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void changeDevName(String devName);
    }
}
