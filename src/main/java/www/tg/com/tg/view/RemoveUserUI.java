/*
 * Lists the logged-in user followed by the sub-users returned by the presenter. From this list the
 * user can open a sub-user for editing, delete one through a swipe menu with a confirm dialog, or
 * start RegisterUI in sub-user mode to add one. The list is fetched again in onStart, so it
 * refreshes whenever the screen comes back into view. onSubUserListSuccess refills the shared
 * userList in place, then creates the adapter once or notifies it. selectedUser carries the row
 * chosen by a tap or swipe to the follow-up request or edit screen.
 */
package www.tg.com.tg.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.newlec.heat.R;

import app.util.DensityUtils;
import app.util.DoubleClickFilter;
import app.util.PreferenceUtils;
import app.util.ToastUtils;
import app.adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

import alert.OnItemClickListener;

import www.tg.com.tg.Base.BaseActivity;
import www.tg.com.tg.Base.BaseView;
import www.tg.com.tg.Dialog.AlertView;
import www.tg.com.tg.Entity.User;
import www.tg.com.tg.model.logic.RmUserLogic;
import www.tg.com.tg.presenter.impl.RmUserPresenter;
import www.tg.com.tg.presenter.interfaces.UserContract;

public class   RemoveUserUI extends BaseActivity<RmUserLogic, RmUserPresenter> implements UserContract.View , AdapterView.OnItemClickListener {
    @BindView(R.id.lsitview)
    SwipeMenuListView listview;
    /**
     * Created on the first list result and reused afterwards. It is backed by userList, so
     * clearing and refilling that list changes what it shows.
     */
    private ItemAdapter<User> adapter;
    private List<User> userList;
    /**
     * Set on each tap or swipe so the delete confirm callback knows which user to remove.
     */
    private User selectedUser;
    /**
     * Built from stored login preferences and placed at index 0 of every refreshed list.
     */
    private User currentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.remove_user;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onEvent() {
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int row, SwipeMenu swipeMenu, int index) {
                // row is the list row. The last argument is the index of the menu item within that
                // row.
                selectedUser=adapter.getItem(row);
                // Deletion happens only after the dialog. Its button array has a single confirm
                // entry, and only position 0 calls DelSubUser with the chosen user's id.
                OnItemClickListener itemClickListener=new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position==0)
                            mPresenter.DelSubUser(selectedUser.getId());
                    }
                };
                new AlertView(getString(R.string.delete),getString(R.string.user_delete), getString(R.string.cancel), null
                        , new String[]{getString(R.string.confirm)}, RemoveUserUI.this, AlertView.Style.Alert,itemClickListener)
                        .show();
                return true;
            }
        });
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setTitle(getString(R.string.rm_users));
        userList=new ArrayList<>();
        String username=(String)PreferenceUtils.getPreference(this,"userName");
        String email=(String)PreferenceUtils.getPreference(this,"eamil");
        currentUser=new User();
        currentUser.setUsername(username);
        currentUser.setEmail(email);
        userList.add(new User());
        listview.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Rows of view type 0 get an empty menu and cannot be swiped to delete. Other rows
                // get a red delete button 90 dp wide.
                if (menu.getViewType()!=0){
                    SwipeMenuItem deleteItem=new SwipeMenuItem(getApplicationContext());
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F,0x25)));
                    deleteItem.setIcon(R.mipmap.ic_delete);
                    deleteItem.setWidth(DensityUtils.dp2px(RemoveUserUI.this,90.0F));
                    menu.addMenuItem(deleteItem);
                }
            }
        });
        listview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's user and its list position are passed to the edit screen.
        selectedUser=adapter.getItem(position);
        Intent intent=new Intent(this, EditSubUserActivity.class);
        intent.putExtra("Name",selectedUser.getUsername());
        intent.putExtra("pwd","123456");
        intent.putExtra("email",selectedUser.getEmail());
        intent.putExtra("uid",selectedUser.getId());
        intent.putExtra("position",position);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity starts, including on return from the edit or add screen, so
        // changes show without a manual refresh.
        mPresenter.getSubUserList();
    }

    @Override
    public void onSubUserListSuccess(List<User> usrList) {
        if (isFinishing())
            return;
        // The list is cleared and refilled rather than replaced, because the adapter keeps this
        // same list.
        userList.clear();
        // The logged-in user always comes first. For example, two sub-users give three rows, with
        // the logged-in user at index 0.
        userList.add(currentUser);
        userList.addAll(usrList);
        if (adapter==null){
            adapter=new ItemAdapter<User>(this,userList,R.layout.listitem_view) {
                @Override
                protected void fillView(View itemView, User data) {
                    TextView title= itemView.findViewById(R.id.title);
                    title.setText(data.getUsername());
                    // The first entry is the logged-in user
                    if (userList.get(0)==data) {
                        title.setTextColor(getResources().getColor(R.color.newlec_text_color));
                        title.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    else {
                        title.setTextColor(getResources().getColor(R.color.newlec_gray));
                        title.setTypeface(Typeface.DEFAULT);
                    }
                }
            };
            listview.setAdapter(adapter);
        }else
            adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.AddBtn)
    void onclick(View view){
        if (DoubleClickFilter.isFastDoubleClick(view.getId()))
            return;
        view.startAnimation(AnimationUtils.loadAnimation(this,R.anim.an));
        Intent intent=new Intent(this,RegisterUI.class);
        intent.putExtra("is_register_sub_user",true);
        // The admin id from the "user_id" preference goes with the sub-user flag, and RegisterUI
        // sends it as admin_id.
        intent.putExtra("admin_id",(String) PreferenceUtils.getPreference(this,"user_id"));
        startActivity(intent);
        // Closes any open swipe menu before leaving.
        listview.smoothCloseMenu();
    }

    @Override
    public void showErrorWithStatus(String msg) {
        ToastUtils.showToast(this,msg);
    }
}
