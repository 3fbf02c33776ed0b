/*
 * Declares the roles for loading a device's history. The Model fetches a list of HistoryBean for a
 * device id, but the Presenter's getHistoryDatas takes no argument, so the Presenter supplies that
 * id itself.
 */
package www.tg.com.tg.presenter.interfaces;

import android.content.Context;

import java.util.List;

import rx.Observable;

import www.tg.com.tg.Base.BaseModel;
import www.tg.com.tg.Base.BasePresenter;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.TGResponse;
import www.tg.com.tg.model.bean.HistoryBean;

/**
 * Contract for the 24-hour history shown by HistoryUI and WeeklySummary.
 */
public interface HistoryContract {
    interface Model extends BaseModel {
        Observable<TGResponse<List<HistoryBean>>> getHistoryDatas(Context context, String devId);
    }

    interface View extends BaseView {
        void onGetHistorySuccess(List<HistoryBean> list);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getHistoryDatas();
    }
}
