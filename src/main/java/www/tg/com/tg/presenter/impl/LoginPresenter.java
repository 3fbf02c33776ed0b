/*
 * Sends a login for either a main account or a sub-account through the model, runs it on an IO
 * thread and reports the response or error text to the view on the main thread.
 */
package www.tg.com.tg.presenter.impl;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.Entity.LoginRepone;
import www.tg.com.tg.presenter.interfaces.LoginContract;

import net.ResponseSubscriber;

public class LoginPresenter extends LoginContract.Presenter {

    /**
     * Success and failure use the same view callbacks as doLoginSubAccount, so the view handles a
     * LoginRepone the same way whichever path produced it.
     */
    @Override
    public void doLogin(String user, String password) {
        addSubscribe(mModel.doLogin(mContext, user, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<LoginRepone>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(LoginRepone bean) {
                        mView.onLoginSuccess(bean);
                    }
                })
        );
    }

    /**
     * Differs from doLogin only in the model call; user and password are passed unchanged.
     */
    @Override
    public void doLoginSubAccount(String user, String password) {
        addSubscribe(mModel.doLoginSubAccount(mContext, user, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<LoginRepone>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(LoginRepone bean) {
                        mView.onLoginSuccess(bean);
                    }
                })
        );
    }
}
