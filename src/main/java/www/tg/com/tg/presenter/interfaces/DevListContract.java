/*
 * Declares the device list contract. The model loads the WiFiBox list with only the context and
 * deletes a device from a parameter map, and the view is told only about the loaded list.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.List;
import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.Entity.WiFiBox;

public interface DevListContract {
    interface Model extends BaseModel {
        //获取所有盒子列表
        Observable<TGResponse<List<WiFiBox>>> GetDevList(Context context);

        Observable<TGResponse<String>> DelDev(Context context,Map<String,String> params);
    }

    interface View extends BaseView {
        void onGetDevListSuccess(List<WiFiBox> list);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void GetDevList();

        /**
         * Takes a bare device id, whereas the model's DelDev takes a parameter map; no view
         * callback is declared for a finished delete.
         */
        public abstract void DelDev(String devId);
    }
}
