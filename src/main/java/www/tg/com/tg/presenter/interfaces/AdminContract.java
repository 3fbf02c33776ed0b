/*
 * Declares the admin screen's model, view and presenter. The model issues device and user lookups
 * plus delete, unbind and default-delete requests, each as an observable TGResponse. The presenter
 * exposes matching actions whose results reach the view callbacks.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.DeviceModel;
import www.tg.com.tg.Entity.QueryUserModel;
import www.tg.com.tg.Entity.TGResponse;

public interface AdminContract {
    interface Model extends BaseModel {
        Observable<TGResponse<DeviceModel>> QueryDev(Context context,String deviceId);
        //查询用户
        Observable<TGResponse<QueryUserModel>> QueryUser(Context context,String userInfo);
        //删除用户
        Observable<TGResponse<String>> DelUser(Context context, Map<String,String> inputMap);
        //解绑
        Observable<TGResponse<String>> Unbind(Context context, Map<String,String> inputMap);

        Observable<TGResponse<String>> default_del_user(Context context, Map<String,String> inputMap);
    }

    interface View extends BaseView {
        void onQueryDevSuccess(DeviceModel bean);

        void onQueryUserSuccess(QueryUserModel bean);

        /**
         * Shared by DelUser and Unbind, so the view cannot tell which of the two succeeded.
         */
        void onDelOrUnbindSuccess();

        void onDefaultDelUserSuccess();
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * A single search key serves both model lookups, QueryDev and QueryUser; which one to
         * issue is left to the implementation.
         */
        public abstract void Query(String searchKey);

        public abstract void DelUser(Map<String,String> inputMap);

        public abstract void Unbind(Map<String,String> inputMap);

        public abstract void default_del_user(Map<String,String> inputMap);
    }
}
