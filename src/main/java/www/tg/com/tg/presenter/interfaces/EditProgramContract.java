/*
 * Declares the program editing contract. The model loads the program set for a plan index as
 * nested TimeModel lists and saves edits from a string map, and the view gets one callback for
 * each.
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
import www.tg.com.tg.model.bean.TimeModel;

public interface EditProgramContract {
    interface Model extends BaseModel {

        Observable<TGResponse<String>> setPrograms(Context context, Map<String,String> map);

        /**
         * Same signature and result shape as the getPrograms in ThermostatContract.
         */
        Observable<TGResponse<List<List<TimeModel>>>> getPrograms(Context context, int index);
    }

    interface View extends BaseView {
        void onSetProSuccess();

        void onGetProgramsSuccess(List<List<TimeModel>> list);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void setProgramDatas(Map<String,String> map);

        public abstract void getProgramDatas(int index);
    }
}
