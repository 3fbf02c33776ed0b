/*
 * Declares the home screen contract. The model reads box data, a program by id and a program index
 * string, and writes boost and advance requests from string maps.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.Map;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.BoxData;
import www.tg.com.tg.Entity.Program;
import www.tg.com.tg.Entity.TGResponse;

public interface HomeContract {

    interface Model extends BaseModel {
        Observable<TGResponse<BoxData>> getBoxDatas(Context context);

        Observable<TGResponse<Program>> getProDatas(Context context,String programId);

        /**
         * No presenter method in this contract mirrors getProDatas or getProIndex.
         */
        Observable<TGResponse<String>> getProIndex(Context context);

        Observable<TGResponse<String>> setBoost(Context context,Map<String,String> map);

        Observable<TGResponse<String>> setAdvance(Context context, Map<String,String> map);
    }

    interface View extends BaseView {
        /**
         * The only view callback; boost and advance declare none for their results.
         */
        void onGetBoxDatasSuccess(BoxData boxData);

    }

    abstract class Presenter extends BasePresenter<View, HomeContract.Model> {

        public abstract void getBoxDatas();

        /**
         * These take string maps that go straight to the model's map parameters.
         */
        public abstract void setBoost(Map<String, String> params);

        public abstract void setAdvance(Map<String, String> params);
    }
}
