/*
 * Creates accounts and sends email codes through the model. Each method runs one request on an IO
 * thread, then on the main thread hands either the server's string or the exception message to the
 * view. The three registration paths share onRegisterSuccess, so the view cannot tell them apart
 * from the callback alone.
 */
package www.tg.com.tg.presenter.impl;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.presenter.interfaces.RegisterContract;

import net.ResponseSubscriber;

public class RegisterPresenter extends RegisterContract.Presenter {


    /**
     * The params map goes to the model as given; building and checking its fields is left to the
     * caller.
     */
    @Override
    public void Register(Map<String, String> params) {
        addSubscribe(mModel.RegisterAccount(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    // Failures show the exception message, which is null when the throwable
                    // carries none.
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String bean) {
                        mView.onRegisterSuccess(bean);
                    }
                })
        );
    }

    /**
     * Same flow as Register, but through the model's sub-account call.
     */
    @Override
    public void RegisterSubAccount(Map<String, String> params) {
        addSubscribe(mModel.RegisterSubAccount(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String bean) {
                        mView.onRegisterSuccess(bean);
                    }
                })
        );
    }

    /**
     * Same flow again, through RegisterAccountNoCode.
     */
    @Override
    public void RegisterWithoutCode(Map<String, String> params) {
        addSubscribe(mModel.RegisterAccountNoCode(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String bean) {
                        mView.onRegisterSuccess(bean);
                    }
                })
        );
    }

    /**
     * Only the address is supplied; ParamsMapUtils.sendEmailParams turns it into the request map,
     * and the returned string goes to onSendEmailSuccess rather than the registration callback.
     */
    @Override
    public void SendCodeToEmail(String address) {
        addSubscribe(mModel.SendEmail(mContext, ParamsMapUtils.sendEmailParams(address))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String bean) {
                        mView.onSendEmailSuccess(bean);
                    }
                })
        );
    }
}
