/*
 * Lets the user edit a plan's weekly timer program as a set of pager pages. Each page is a
 * TimerListFragment holding one list of time entries and the set of day indexes it applies to.
 * onEvent asks the presenter for the plan's daily lists, and onGetProgramsSuccess rotates them,
 * groups days with identical schedules and builds one page per group. The WeeklyDays selector
 * follows the shown page through onPageSelected and currentPage. The back button compares the
 * pages with the stored days and, if anything differs, sends every day to the presenter before
 * finishing.
 */
package www.tg.com.tg.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hejunlin.superindicatorlibray.CircleIndicator;
import com.newlec.heat.R;

import app.adapter.FragmentTabAdapter;
import app.util.DoubleClickFilter;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import alert.OnItemClickListener;

import ui.timer.TimerListFragment;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Dialog.AlertView;
import www.tg.com.tg.model.ParamsMapUtils;
import www.tg.com.tg.model.bean.TimeModel;
import www.tg.com.tg.model.logic.EditProgramLogic;
import www.tg.com.tg.presenter.impl.EditProgramPresenter;
import www.tg.com.tg.presenter.interfaces.EditProgramContract;
import www.tg.com.tg.widget.WeeklyDays;

public class EditProgramActivity extends BaseActivity<EditProgramLogic, EditProgramPresenter> implements EditProgramContract.View, ViewPager.OnPageChangeListener
{

    /**
     * Index of the page the selector listener writes to; set by onPageSelected and the delete
     * action, and range-checked before use.
     */
    private int currentPage = 0;
    @BindView(R.id.viewpager)
    ViewPager pager;

    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @BindView(R.id.MinPage)
    ImageView minusBtn;

    @BindView(R.id.AddPage)
    ImageView addBtn;

    @BindView(R.id.set_times_repeat)
    WeeklyDays daysView;

    /**
     * Shared with the adapter, so every add or remove here is followed by notifyDataSetChanged and
     * re-attaching the indicator.
     */
    private List<Fragment> fragments;
    private FragmentTabAdapter adapter;
    private int planIndex = 0;
    private String fileName = "";
    /**
     * Daily lists as received, with the first entry moved to the end; null until the presenter
     * answers, and the back action does nothing while it is null.
     */
    private List<List<TimeModel>> programs;

    /**
     * Returns one set of day indexes per distinct schedule. It removes entries whose getExist() is
     * 0 and sorts each list in place, so the caller's lists change. For each i it gathers i and
     * every later k with an equal list, then drops every set contained in an earlier one. Example:
     * if days 0, 2 and 5 match, the passes yield {0,2,5}, later {2,5} and {5}; the last two are
     * subsets of the first and are removed, leaving one set for that schedule.
     */
    private List<Set<Integer>> groupSimilarPrograms(List<List<TimeModel>> applyDays) {
        List<Set<Integer>> result = new ArrayList<>();
        if (applyDays == null || applyDays.size() == 0)
            return result;
        for (int i = 0; i < applyDays.size(); i++) {
            List<TimeModel> current = applyDays.get(i);
            // Entries that do not exist are dropped before sorting, so only live entries take part
            // in the match.
            for (Iterator<TimeModel> iterator = current.iterator(); iterator.hasNext();) {
                if (iterator.next().getExist() == 0) {
                    iterator.remove();
                }
            }
            Collections.sort(current, timeComparator);
            Set<Integer> sameDays = new HashSet<>();
            sameDays.add(i);
            for (int k = i + 1; k < applyDays.size(); k++) {
                List<TimeModel> next = applyDays.get(k);
                for (Iterator<TimeModel> iterator = next.iterator(); iterator.hasNext();) {

                    if (iterator.next().getExist() == 0) {
                        iterator.remove();
                    }
                }
                Collections.sort(next, timeComparator);
                if (sameDaysComparator.compare(current, next) == 0) {
                    sameDays.add(k);
                }
            }
            result.add(sameDays);
        }
        // Sets to discard are collected first and removed after both loops, so the indexes stay
        // valid while the loops run.
        List<Set<Integer>> removeSet = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            for (int k = i + 1; k < result.size(); k++) {
                if (result.get(i).containsAll(result.get(k))) {
                    if (!removeSet.contains(result.get(k))) {
                        removeSet.add(result.get(k));
                    }
                }
            }
        }
        result.removeAll(removeSet);
        return result;
    }

    /**
     * Used as an equality test, not an ordering. It returns 0 only when both lists, after removing
     * entries whose getExist() is 0, have the same size and equal elements at each position, and
     * -1 otherwise. Both lists are edited in place, and order matters, which is why
     * groupSimilarPrograms sorts them first.
     */
    private Comparator<List<TimeModel>> sameDaysComparator = new  Comparator<List<TimeModel>>() {
        // 比较两个list是不是完全相等
        @Override
        public int compare(List<TimeModel> lhs, List<TimeModel> rhs) {
            for (Iterator<TimeModel> iterator = lhs.iterator(); iterator.hasNext();) {
                if (iterator.next().getExist() == 0) {
                    iterator.remove();
                }
            }
            for (Iterator<TimeModel> iterator = rhs.iterator(); iterator.hasNext();) {
                if (iterator.next().getExist() == 0) {
                    iterator.remove();
                }
            }
            int i = lhs.size() - rhs.size();
            if (i != 0)
                return -1;
            for (i = 0; i < lhs.size(); i++) {
                if (!lhs.get(i).equals(rhs.get(i)))
                    return -1;
            }
            return 0;
        }
    };


    /**
     * Orders entries by raw time as an integer, ascending, by subtracting the two values.
     */
    Comparator<TimeModel> timeComparator = new Comparator<TimeModel>() {
        // 按时间排序，供比较能否合并项
        @Override
        public int compare(TimeModel lhs, TimeModel rhs) {
            return Integer.valueOf(lhs.getRawTime()) - Integer.valueOf(rhs.getRawTime());
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.editpro_layout;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        planIndex = getIntent().getIntExtra("PlanIndex", 0);
        fileName = getIntent().getStringExtra("FileName");
        if (fileName != null) {
            setTitle(fileName);
        }

        fragments = new ArrayList<>();

        adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        pager.addOnPageChangeListener(this);
        // Passes the day set reported by the selector to the shown page; the bounds check skips
        // this while no page exists, such as before the data arrives.
        daysView.setListener(new WeeklyDays.OnDaysChangeListener() {
            @Override
            public void onDaysChanged(WeeklyDays weeklyDays, Set<Integer> unSelectedSet) {
                if (currentPage >= fragments.size() || currentPage <= -1)
                    return;
                TimerListFragment fragment = (TimerListFragment) fragments.get(currentPage);
                fragment.setSelectedPositions(unSelectedSet);
            }
        });
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onEvent() {
        mPresenter.getProgramDatas(planIndex);
    }

    @OnClick({R.id.MinPage, R.id.AddPage, R.id.back})
    void onclick(View view) {
        // Taps that the filter rejects as too-fast repeats on the same view id are ignored before
        // any animation or action.
        if (DoubleClickFilter.isFastDoubleClick(view.getId())) return;
        view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.an));

        int viewId = view.getId();

        // The dialog has a single confirm button, so position 0 means the user confirmed.
        if (viewId == R.id.MinPage) {
            // 删除页面
            new AlertView(getString(R.string.delete), getString(R.string.delete_pages), getString(R.string.cancel), null, new String[]{ getString(R.string.confirm)}, this, AlertView.Style.ActionSheet,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // With several pages, the shown page is removed and its days are
                            // deselected. The pager is then reset, and the selector shows the days
                            // of whichever page becomes current. With only one page, that page is
                            // emptied instead of removed, so at least one page always remains.
                            if (position == 0 && fragments.size() > 1) {
                                TimerListFragment fragment = (TimerListFragment) fragments.remove(pager.getCurrentItem());
                                daysView.deselectDays(fragment.getSelectedPositions());
                                adapter.notifyDataSetChanged();
                                indicator.setViewPager(pager);
                                pager.setAdapter(adapter);
                                fragment = (TimerListFragment) fragments.get(pager.getCurrentItem());
                                currentPage = pager.getCurrentItem();
                                if (fragments.size() <= 0) {
                                    daysView.setSelect(new int[] {0, 0, 0, 0, 0, 0, 0});
                                }
                                else {
                                    daysView.selectDays(fragment.getSelectedPositions());
                                    fragment.notifyAdapterChanged();
                                }
                            }
                            else if (position == 0) {
                                TimerListFragment fragment = (TimerListFragment) fragments.get(0);
                                fragment.setSelectedPositions(null);
                                fragment.setTimeModels(new ArrayList<TimeModel>());
                                daysView.setSelect(new int[] {0, 0, 0, 0, 0, 0, 0});
                                fragment.notifyAdapterChanged();
                            }
                            if (o instanceof AlertView)
                                ((AlertView) o).dismiss();
                        }

                    }).show();

        }
        else if (view.getId() == R.id.AddPage) {
            // 有未选中的日期时才能添加
            if (daysView.getUnSelectSet().size() <= 0)
                return;
            // The first page with no days is reused instead of adding a new one.
            int topFragmentPosition = -1;
            for (int i = 0; i < fragments.size(); i++) {
                TimerListFragment fragment = (TimerListFragment) fragments.get(i);
                Set<Integer> set = fragment.getSelectedPositions();
                if (set.size() == 0) {
                    topFragmentPosition = i;
                    break;
                }
            }
            if (topFragmentPosition == -1) {
                // More than six pages means seven exist, one per day, so no page is added.
                if (fragments.size() > 6) {
                    ToastUtils.showToast(this, getString(R.string.add_7));
                    return;
                }
                TimerListFragment fragment = TimerListFragment.newInstance("Frament" + fragments.size());
                // A new page takes every day that no page claims yet.
                fragment.setSelectedPositions(daysView.getUnSelectSet());
                fragments.add(fragment);
                adapter.notifyDataSetChanged();
                indicator.setViewPager(pager);
                pager.setCurrentItem(fragments.size() - 1);
            } else {
                TimerListFragment fragment = (TimerListFragment) fragments.get(topFragmentPosition);
                fragment.setSelectedPositions(daysView.getUnSelectSet());
                // The reused page starts with an empty time list, and any other pages still
                // without days are dropped afterwards.
                fragment.getTimeModels().clear();

                daysView.selectDays(fragment.getSelectedPositions());
                pager.setCurrentItem(topFragmentPosition);
                for (Iterator<Fragment> iterator = fragments.iterator(); iterator.hasNext();)
                    if (((TimerListFragment) iterator.next()).getSelectedPositions().size() == 0)
                        iterator.remove();
                adapter.notifyDataSetChanged();
                indicator.setViewPager(pager);
            }
        }
        else if (view.getId() == R.id.back) {
            // Without loaded data there is nothing to compare, and the screen stays open.
            if (programs == null)
                return;
            boolean propertyChanged = false;
            Set<Integer> needSetDaysSet = new HashSet<>();

            // Records each day claimed by a page. If the stored list for that day differs from the
            // page's list, the page's list replaces it and a change is noted. The comparison also
            // strips entries that do not exist from both lists.
            for (int i = 0; i < fragments.size(); i++) {
                TimerListFragment fragment = (TimerListFragment) fragments.get(i);
                Set<Integer> days = fragment.getSelectedPositions();
                for (int day : days) {
                    needSetDaysSet.add(day);
                    if (sameDaysComparator.compare(programs.get(day), fragment.getTimeModels()) == -1) {
                        programs.set(day, fragment.getTimeModels());
                        propertyChanged = true;
                    }
                }
            }
            // A day that belongs to no page counts as a change even when every claimed day
            // matched.
            if (needSetDaysSet.size() != 7)
                propertyChanged = true;
            // On a change all days are sent, and days no page claims are cleared first. The lists
            // were rotated on load, so index i goes out as day (i + 1) % 7: i = 0 is sent as 1,
            // and i = 6 as 0, the list that arrived first.
            if (propertyChanged) {
                for (int i = 0; i < programs.size(); i++) {
                    if (!needSetDaysSet.contains(i))
                        programs.get(i).clear();
                    mPresenter.setProgramDatas(ParamsMapUtils.setProDatas(planIndex, (i + 1) % 7, programs.get(i)));
                }
            }
            finish();
            overridePendingTransition(R.anim.in_fromleft, R.anim.out_toright);
        }
    }

    /**
     * Requires non-empty data. Moving entry 0 to the end puts the first received list at the last
     * index, and the back action undoes this with (i + 1) % 7. Each group becomes a page whose
     * time list comes from one member of the group, since all members share the same schedule.
     */
    @Override
    public void onGetProgramsSuccess(List<List<TimeModel>> data) {
        // 将第一天的数据移到末尾
        data.add(data.remove(0));
        List<Set<Integer>> groups = groupSimilarPrograms(data);
        this.programs = data;
        fragments.clear();
        for (int i = 0; i < groups.size(); i++) {
            TimerListFragment fragment = TimerListFragment.newInstance("fragment" + i);
            fragment.setSelectedPositions(groups.get(i));
            fragment.setTimeModels(data.get(groups.get(i).iterator().next()));
            fragments.add(fragment);
        }
        // 选中第一组的日期
        daysView.setSelect(new int[] {1, 1, 1, 1, 1, 1, 1});
        // groups.get(0) exists whenever data is non-empty, because every index falls into some
        // group.
        daysView.selectDays(groups.get(0));
        adapter.notifyDataSetChanged();
        indicator.setViewPager(pager);
    }

    @Override
    public void onSetProSuccess() {

    }

    @Override
    public void showErrorWithStatus(String detail) {
        ToastUtils.showToast(getApplicationContext(), detail);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // 根据Fragment的位置勾选星期按钮
        TimerListFragment fragment = (TimerListFragment) fragments.get(position);
        daysView.selectDays(fragment.getSelectedPositions());
        fragment.notifyAdapterChanged();
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
