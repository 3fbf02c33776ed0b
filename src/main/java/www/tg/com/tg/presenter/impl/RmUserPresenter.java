/*
 * Manages sub-users: it lists them for the view and deletes one by id, then reloads the list so
 * the view drops the removed entry. Deletion reports through toasts, while listing reports through
 * the view.
 */
package www.tg.com.tg.presenter.impl;

import app.util.ToastUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.tg.com.tg.Entity.User;
import www.tg.com.tg.presenter.interfaces.UserContract;

import net.ResponseSubscriber;

public class RmUserPresenter extends UserContract.Presenter {


    /**
     * The server's message text is toasted on success and the exception message on failure; a
     * failed delete triggers no reload.
     */
    @Override
    public void DelSubUser(String userId) {
        addSubscribe(mModel.DelSubUser(mContext, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onSuccess(String message) {
                        ToastUtils.showToast(mContext, message);
                        // The reload waits 1000 ms on mHandler, so the view keeps its old list for
                        // about a second after the toast.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getSubUserList();
                            }
                        }, 1000);
                    }
                })
        );
    }

    /**
     * Returns the whole list through onSubUserListSuccess; on failure the view's current list
     * stays and the error text is shown.
     */
    @Override
    public void getSubUserList() {
        addSubscribe(mModel.getSubUserList(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<User>>() {
                    @Override
                    public void onFail(Throwable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<User> bean) {
                        mView.onSubUserListSuccess(bean);
                    }
                })
        );
    }
}
