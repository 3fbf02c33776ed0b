/*
 * Declares the roles for creating accounts. The Presenter can register with an emailed code,
 * without one, or as a sub-account, and can first send the code to an address. Each of these maps
 * to a Model call that takes a parameter map. The View hears onSendEmailSuccess after the code is
 * sent and onRegisterSuccess with the string the server returns.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.TGResponse;

public interface RegisterContract {
    interface Model extends BaseModel {
        Observable<TGResponse<String>> SendEmail(Context context, Map<String, String> map);

        Observable<TGResponse<String>> RegisterAccount(Context context, Map<String, String> map);

        Observable<TGResponse<String>> RegisterAccountNoCode(Context context, Map<String, String> map);

        Observable<TGResponse<String>> RegisterSubAccount(Context context, Map<String, String> map);
    }

    interface View extends BaseView {
        void onRegisterSuccess(String idRet);

        void onSendEmailSuccess(String s);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void Register(Map<String, String> params);

        public abstract void RegisterSubAccount(Map<String, String> params);

        public abstract void RegisterWithoutCode(Map<String, String> params);

        public abstract void SendCodeToEmail(String address);
    }
}
