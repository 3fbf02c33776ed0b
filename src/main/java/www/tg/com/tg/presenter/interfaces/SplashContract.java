/*
 * Declares the roles for loading the account's boxes. The Presenter's getDevList asks the Model
 * for the WiFiBox list and hands the result to the View's ongetDevLisResult.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.List;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.Entity.WiFiBox;

public interface SplashContract {
    interface Model extends BaseModel {
        Observable<TGResponse<List<WiFiBox>>> getDevList(Context context);
    }

    interface View extends BaseView {
        void ongetDevLisResult(List<WiFiBox> wiFiBoxes);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDevList();
    }
}
