/*
 * Declares the controls screen contract. The model reads a ControlBean and writes the HysTemp,
 * WarmStartOptimize and WarmTpi settings from string maps, and the presenter mirrors those four
 * calls without the context.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.ControlBean;
import www.tg.com.tg.Entity.TGResponse;

public interface ControlsContract {
    interface Model extends BaseModel {
        Observable<TGResponse<ControlBean>> getControls(Context context);

        Observable<TGResponse<String>> setConHysTemp(Context context, Map<String, String> map);

        Observable<TGResponse<String>> setWarmStartOptimize(Context context, Map<String, String> map);

        Observable<TGResponse<String>> setWarmTpi(Context context, Map<String, String> map);
    }

    /**
     * Only the read has a view callback; none of the three setters reports success to the view
     * through this interface.
     */
    interface View extends BaseView {
        void onGetControlSuccess(ControlBean bean);

    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getControls();

        /**
         * Named setHysTemp here but matched on the model side by setConHysTemp.
         */
        public abstract void setHysTemp(Map<String, String> map);

        public abstract void setWarmStartOptimize(Map<String, String> map);

        public abstract void setWarmTpi(Map<String, String> map);
    }
}
