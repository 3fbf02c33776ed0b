/*
 * Declares the roles for signing in. The Presenter has separate entry points for a main account
 * and a sub-account, each matched by a Model call that takes the same credentials. Both lead to
 * the same View callback with the LoginRepone.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.LoginRepone;
import www.tg.com.tg.Entity.TGResponse;

public interface LoginContract {
    interface Model extends BaseModel {
        Observable<TGResponse<LoginRepone>> doLogin(Context context, String username, String password);

        Observable<TGResponse<LoginRepone>> doLoginSubAccount(Context context, String username, String password);
    }

    interface View extends BaseView {
        void onLoginSuccess(LoginRepone repone);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void doLogin(String user, String password);

        public abstract void doLoginSubAccount(String user, String password);
    }
}
