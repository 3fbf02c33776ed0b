package www.tg.com.tg.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.newlec.heat.R;

import app.util.LoggerUtils;
import app.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.Program;
import www.tg.com.tg.Entity.TempModel;
import www.tg.com.tg.model.logic.SetTimerLogic;
import www.tg.com.tg.presenter.impl.SetTimerPresenter;
import www.tg.com.tg.presenter.interfaces.SetTimerContract;

import app.adapter.TimeModelAdapter;

/**
 * 定时列表页面  设置开关时间
 */


public class SetTimerUI extends BaseActivity<SetTimerLogic, SetTimerPresenter> implements SetTimerContract.View {

    private String programName;//程序名称
    private String programId;//程序ID
    private ArrayList<TempModel> tempList, programDatas;//定时的程序

    @BindView(R.id.lv_timers)
    ListView timesList;
    private TimeModelAdapter adapter;
    /**
     * Set only after the first program load; until then the plus button does nothing, so the
     * editor never opens with an unfilled list.
     */
    private boolean loaded;


    @Override
    protected void onEvent() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        this.programName = intent.getStringExtra("FileName");
        this.programId = getIntent().getStringExtra("id");
        // Saved under "programProName" and "programProid"; each opening of this screen overwrites
        // both values.
        PreferenceUtils.putPreference(this, "programProName", programName);
        PreferenceUtils.putPreference(this, "programProid", programId);

        setTitle(programName);
        programDatas = new ArrayList<>();
        tempList = new ArrayList<>();
        timesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(SetTimerUI.this, EditTimerUI.class);
                intent.putExtra("proDatas", programDatas);
                // The tapped row position is sent as "index" and is read against the "proDatas"
                // list sent with it.
                intent.putExtra("index", position);
                intent.putExtra("proIndex", programId);
                startActivity(intent);

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.set_timer;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @OnClick({R.id.times_plus})
    void onclick(View view) {
        if (!loaded) return;

        if (programDatas == null) {
            programDatas = new ArrayList<>();
        }
        Intent intent = new Intent(this, EditTimerUI.class);
        intent.putExtra("proDatas", programDatas);
        // Index -1 means a new timer, not an edit of an existing row.
        intent.putExtra("index", -1);
        intent.putExtra("proIndex", programId);

        startActivity(intent);

    }

    @Override
    public void showErrorWithStatus(String message) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on every onStart, so timers changed in EditTimerUI show up when the user comes
        // back.
        mPresenter.getProgramDatas();
    }


    @Override
    public void ongetProSuccess(Program program) {

        loaded = true;
        List<Program.DateBean> date = program.getDate();

        // Inactive entries are collected first and removed afterwards, because removing inside the
        // for-each would throw ConcurrentModificationException. This changes the program's own
        // list.
        List<Program.DateBean> temp = new ArrayList<>();
        for (Program.DateBean dateBean : date) {
            if (!dateBean.isActive()) {
                temp.add(dateBean);
            }
        }

        date.removeAll(temp);

        tempList.clear();
        for (Program.DateBean dateBean : date) {
            TempModel tempModel = new TempModel();
            tempModel.setStartTime(dateBean.getTime());
            tempModel.setTemp(dateBean.getTemp());
            tempModel.setWeeks(dateBean.getDays());
            tempList.add(tempModel);
        }


        // The same list object is cleared and refilled instead of being replaced.
        programDatas.clear();
        programDatas.addAll(tempList);

        LoggerUtils.logDebug("Timers==%s", programDatas);
        if (adapter == null) {
            timesList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

}
