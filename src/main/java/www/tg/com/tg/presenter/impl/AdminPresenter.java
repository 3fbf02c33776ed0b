/*
 * Sends administrator actions to mModel and routes each reply to mView: deleting or unbinding with
 * a parameter map, a default user deletion, and a lookup by device or user. Every request runs its
 * model call on the RxJava io scheduler, delivers results on the Android main thread and hands its
 * subscription to addSubscribe. A failure always shows the throwable's message through
 * showErrorWithStatus. Each success calls a view callback for that action, and DelUser and Unbind
 * share onDelOrUnbindSuccess.
 */
package www.tg.com.tg.presenter.impl;

import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.Entity.DeviceModel;
import www.tg.com.tg.Entity.QueryUserModel;
import www.tg.com.tg.presenter.interfaces.AdminContract;

import net.ResponseSubscriber;

public class AdminPresenter extends AdminContract.Presenter {


    @Override
    public void DelUser(Map<String, String> Params) {
        // The reply string is ignored; only success or failure reaches the view.
        addSubscribe(mModel.DelUser(mContext, Params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {
                        mView.onDelOrUnbindSuccess();
                    }
                }));
    }

    @Override
    public void Query(String data) {
        // A ten-digit input is a device id, anything else is looked up as a user
        Observable query;
        // The raw Observable and ResponseSubscriber types let both branches, which emit different
        // model classes, share one variable and the single subscribe call below.
        ResponseSubscriber subscriber;
        // matches requires the whole string to be exactly ten ASCII digits. "0123456789" takes the
        // device branch, while "123456789" (nine digits) or "12345678901" (eleven) go to the user
        // lookup. A null data throws here before any request is made.
        if (data.matches("[0-9]{10}")) {
            query = mModel.QueryDev(mContext, data).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            subscriber = new ResponseSubscriber<DeviceModel>() {
                @Override
                public void onFail(Throwable e) {
                    mView.showErrorWithStatus(e.getMessage());
                }

                @Override
                public void onSuccess(DeviceModel reply) {
                    mView.onQueryDevSuccess(reply);
                }
            };
        } else {
            query = mModel.QueryUser(mContext, data).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            subscriber = new ResponseSubscriber<QueryUserModel>() {
                @Override
                public void onFail(Throwable e) {
                    mView.showErrorWithStatus(e.getMessage());
                }

                @Override
                public void onSuccess(QueryUserModel reply) {
                    mView.onQueryUserSuccess(reply);
                }
            };
        }

        // Subscribing here starts whichever request was chosen above and registers it through
        // addSubscribe like the other actions.
        addSubscribe(query.subscribe(subscriber));
    }

    @Override
    public void Unbind(Map<String, String> Params) {
        // Unbind reports success through the same view callback as DelUser, so the callback alone
        // does not tell the view which action finished.
        addSubscribe(mModel.Unbind(mContext, Params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {
                        mView.onDelOrUnbindSuccess();
                    }
                }));
    }

    @Override
    public void default_del_user(Map<String, String> Params) {
        // Unlike DelUser, success here goes to its own callback, onDefaultDelUserSuccess.
        addSubscribe(mModel.default_del_user(mContext, Params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String reply) {
                        mView.onDefaultDelUserSuccess();
                    }
                }));
    }

}
