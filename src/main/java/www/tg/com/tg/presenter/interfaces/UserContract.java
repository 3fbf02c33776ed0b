/*
 * Declares the roles for managing sub-users. The Presenter can list them, or delete one by id,
 * through matching Model calls. Only the list has a View callback, so the outcome of a deletion is
 * not reported through this contract.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.List;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.Entity.User;

public interface UserContract {
    interface Model extends BaseModel {
        Observable<TGResponse<List<User>>> getSubUserList(Context context);

        Observable<TGResponse<String>> DelSubUser(Context context, String userId);
    }

    interface View extends BaseView {
        void onSubUserListSuccess(List<User> list);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void DelSubUser(String userId);

        public abstract void getSubUserList();
    }
}
