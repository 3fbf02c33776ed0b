/*
 * Shows the history chart. onEvent asks the presenter for history data, and onGetHistorySuccess
 * hands a non-empty list to the HistoryView through a HistoryDataSource and hides the progress
 * bar.
 */
package www.tg.com.tg.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.newlec.heat.R;

import app.adapter.HistoryDataSource;

import java.util.List;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.model.bean.HistoryBean;
import www.tg.com.tg.model.logic.HistoryLogic;
import www.tg.com.tg.presenter.impl.HistoryPresenter;
import www.tg.com.tg.presenter.interfaces.HistoryContract;
import www.tg.com.tg.widget.HistoryView;

public class HistoryUI extends BaseActivity<HistoryLogic, HistoryPresenter> implements HistoryContract.View{

    @BindView(R.id.historyView)
    HistoryView historyView;

    @BindView(R.id.progress)
    ProgressBar progress;


    @Override
    protected int getLayoutId() {
        return R.layout.history;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    protected void onEvent() {
        // Starts the fetch whose answer arrives in onGetHistorySuccess.
        mPresenter.getHistoryDatas();
    }

    /**
     * Errors are ignored, so the progress bar keeps showing.
     */
    @Override
    public void showErrorWithStatus(String msg) {

    }

    @Override
    public void onGetHistorySuccess(List<HistoryBean> datas) {
        // A null or empty list changes nothing, and the progress bar stays visible.
        if (datas != null && datas.size() > 0){
            historyView.setAdapter(new HistoryDataSource(datas)); // 设置数据
            progress.setVisibility(View.GONE);
        }

    }
}
