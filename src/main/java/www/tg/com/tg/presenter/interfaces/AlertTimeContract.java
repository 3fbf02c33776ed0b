/*
 * Declares the View, Model and Presenter roles for the program screen. Each Presenter method
 * supplies the arguments that its matching Model call, made with a Context, turns into an
 * Observable of TGResponse. Only loading the list has a View callback, so switching, renaming and
 * setting the default report nothing back through this contract.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.model.bean.ProInfoBean;

/**
 * Contract for the program list: load, switch the active program, rename, default program.
 */
public interface AlertTimeContract {
    interface Model extends BaseModel {
        Observable<TGResponse<ProInfoBean>> getProList(Context context);

        Observable<TGResponse<String>> setProgramOn(Context context, Map<String, String> map);

        /**
         * Unlike setProgramOn and changeProName, this call takes its id and description as
         * separate strings instead of a parameter map.
         */
        Observable<TGResponse<String>> setDefaultPro(Context context, String id, String desc);

        Observable<TGResponse<String>> changeProName(Context context, Map<String, String> map);
    }

    interface View extends BaseView {
        void ongetProListSuccess(ProInfoBean proInfoBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void changeProName(String proId, String proName);

        public abstract void getProList(String proid);

        public abstract void setDefaultPro(String proId, String proName);

        public abstract void setProgramOn(Map<String, String> params);
    }
}
