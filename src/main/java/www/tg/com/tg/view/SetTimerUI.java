/*
 * Lists the active switching times of one program and saves the whole program back whenever one
 * time is edited, added or deleted. onStart asks the presenter for the program data, and
 * ongetProSuccess turns the reply into two parallel lists: programDatas for the values sent back,
 * and timeModels for the rows the adapter shows. A tap on a row, or the plus button, opens
 * EditTimerUI with the row index as request code. onActivityResult applies the returned change to
 * programDatas, rebuilds every entry as a Program.DateBean and passes the JSON-encoded program to
 * the presenter. For this to work, row i of the list must stay entry i of programDatas.
 */
package www.tg.com.tg.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.newlec.heat.R;

import app.util.LoggerUtils;
import app.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Entity.Program;
import www.tg.com.tg.Entity.TempModel;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.bean.TimeModel;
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
    /**
     * tempList is rebuilt from the reply on each load and then copied into programDatas.
     * programDatas is the working copy that results edit, and it stays in the same order as the
     * adapter rows.
     */
    private ArrayList<TempModel> tempList, programDatas;//定时的程序
    /**
     * The adapter is given this same list object, so ongetProSuccess refills it in place instead
     * of replacing it.
     */
    private List<TimeModel> timeModels = new ArrayList<>();//列表显示的定时

    @BindView(R.id.lv_timers)
    ListView timesList;
    private TimeModelAdapter adapter;
    /**
     * Set after the first successful load; until then the plus button does nothing.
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
        PreferenceUtils.putPreference(this, "programProName", programName);
        PreferenceUtils.putPreference(this, "programProid", programId);

        setTitle(programName);
        programDatas = new ArrayList<>();
        tempList = new ArrayList<>();
        timesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(SetTimerUI.this, EditTimerUI.class);
                // The tapped timer goes as "Model" with its "days"; the row position comes back as
                // the request code.
                intent.putExtra("Model", adapter.getItem(position));
                // Weeks is read from programDatas at the same position, which lines up because
                // both lists are built in one pass in ongetProSuccess.
                intent.putExtra("days", programDatas.get(position).getWeeks());
                startActivityForResult(intent, position);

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
        // Without a load, programDatas is empty, and saving a new timer would send a program
        // holding that one timer alone.
        if (!loaded) return;

        if (programDatas == null) {
            programDatas = new ArrayList<>();
        }
        // No "Model" means a new timer; it comes back with the row after the last as request code.
        startActivityForResult(new Intent(this, EditTimerUI.class), programDatas.size());

    }

    @Override
    public void showErrorWithStatus(String message) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so the list is reloaded from the presenter.
        mPresenter.getProgramDatas();
    }


    @Override
    public void ongetProSuccess(Program program) {

        loaded = true;
        List<Program.DateBean> date = program.getDate();

        // Inactive entries are gathered first and removed after the loop, since removing inside a
        // for-each over the same list throws ConcurrentModificationException. Example: four
        // entries with the second and fourth inactive leave rows 0 and 1.
        List<Program.DateBean> inactive = new ArrayList<>();
        for (Program.DateBean dateBean : date) {
            if (!dateBean.isActive()) {
                inactive.add(dateBean);
            }
        }

        date.removeAll(inactive);

        tempList.clear();
        for (Program.DateBean dateBean : date) {
            TempModel tempModel = new TempModel();
            tempModel.setStartTime(dateBean.getTime());
            tempModel.setTemp(dateBean.getTemp());
            tempModel.setWeeks(dateBean.getDays());
            tempList.add(tempModel);
        }


        programDatas.clear();
        programDatas.addAll(tempList);

        timeModels.clear();
        for (TempModel tempModel : programDatas) {
            TimeModel timeModel = new TimeModel();
            timeModel.setExist(1);
            timeModel.setTime(tempModel.getRawStartTime());
            timeModel.setTemp(tempModel.getRawTemp());
            timeModels.add(timeModel);
        }

        LoggerUtils.logDebug("Timers==%s", programDatas);
        // The adapter is created once; later loads only refill timeModels and notify it.
        if (adapter == null) {
            adapter = new TimeModelAdapter(this, timeModels);
            timesList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * EditTimerUI's result for row requestCode: RESULT_OK edits or adds that timer, 100 deletes it.
     * The whole program is then saved as one Program and read back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            TimeModel model = (TimeModel) data.getSerializableExtra("Model");
            // The plus button passes the current size as request code, so this appends exactly one
            // entry: with three timers, code 3 adds index 3 and then fills it.
            if (requestCode >= programDatas.size()) {
                programDatas.add(new TempModel());
            }
            programDatas.get(requestCode).setStartTime(model.getRawTime());
            programDatas.get(requestCode).setTemp(model.getRawTemp());
            programDatas.get(requestCode).setWeeks(data.getIntArrayExtra("days"));
        } else if (resultCode == 100 && requestCode < programDatas.size()) {
            // Code 100 deletes only an existing row; a 100 returned for a new timer falls through
            // to the return below.
            programDatas.remove(requestCode);
        } else {
            // Any other result, such as a cancel, leaves the data unchanged and sends nothing.
            return;
        }

        // Every remaining entry is rebuilt, so the request always carries the full list; entries
        // dropped as inactive at load time are not in it.
        List<Program.DateBean> date = new ArrayList<>();
        for (TempModel tempModel : programDatas) {
            Program.DateBean dateBean = new Program.DateBean();
            // getWeekInt(1) sets bit 7, the mark isActive reads, above the seven day bits.
            dateBean.setDays(tempModel.getWeekInt(1) + "");
            dateBean.setTime(tempModel.getRawStartTime());
            dateBean.setTemp(tempModel.getRawTemp());
            date.add(dateBean);
        }
        Program program = new Program();
        // The program id from the intent goes in as its index.
        program.setIndex(programId);
        program.setDate(date);

        // Same keys as ParamsMapUtils.setDefaultPro, which also sends a Program as JSON.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", ParamsMapUtils.getUserId());
        params.put("wifi_box_id", ParamsMapUtils.getCurrentBoxId());
        params.put("program", new Gson().toJson(program));
        params.put("token", ParamsMapUtils.getToken());
        mPresenter.setProgramDatas(params);
    }

}
