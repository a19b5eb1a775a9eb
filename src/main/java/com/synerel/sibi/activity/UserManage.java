/*
 * Lists the stored accounts from UserDao through a QuickAdapter. It reloads the current-account
 * row and the list on each onResume and after each removal. Switching stores the tapped user id
 * through UserDao change, posts a refreshLogin event and closes. Logging out calls UserDao exit,
 * posts a refreshHomeNewNoticeNumber event and closes.
 */
package com.synerel.sibi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.synerel.sibi.R;
import com.synerel.sibi.dao.UserDao;
import com.synerel.sibi.entity.UserInfo;
import com.synerel.sibi.tool.EventBusUtils;
import com.synerel.sibi.ui.UIHelper;

import butterknife.ButterKnife;

/**
 * 账号管理: the account logged in now and the others kept on this device (tap one to switch to it, hold one to
 * remove it), adding an account, and logging out (hidden with the "isHideExit" extra).
 */
public class UserManage extends BaseActivity implements View.OnClickListener {
    TextView tv_head_title;
    TextView tv_head_back;
    ImageView btn_head_front;
    LinearLayout ll_dqyh;
    LinearLayout ll_commit;
    Button btn_exit;
    TextView tv_userId;
    TextView tv_userNmae;
    TextView tv_hint;
    ListView listView;

    private QuickAdapter<UserInfo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_manage);
        ButterKnife.bind(this);
        tv_head_title.setText(R.string.sibi_user_manage);
        tv_hint.setText(R.string.sibi_other_accounts);
        tv_head_back.setOnClickListener(this);
        ll_commit.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        // The exit button shows unless the extra is true; an absent extra counts as false, so it
        // shows by default.
        btn_exit.setVisibility(getIntent().getBooleanExtra("isHideExit", false) ? View.GONE : View.VISIBLE);
        adapter = new QuickAdapter<UserInfo>(this, R.layout.user_manage_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserInfo item) {
                helper.setText(R.id.tv_item_user_name, item.getUserName());
                helper.setText(R.id.tv_item_user_id, item.getUserId());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The switch is stored before the event goes out and the screen closes.
                UserDao.getInstance().change(adapter.getItem(position).getUserId());
                EventBusUtils.INSTANCE.refreshLogin();
                finish();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire and switch to the account just removed.
                UserDao.getInstance().delect(adapter.getItem(position).getUserId());
                refresh();
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return here, so an account added through the login screen opened from
        // ll_commit shows up without a restart.
        refresh();
    }

    private void refresh() {
        UserInfo userInfo = UserDao.getInstance().getIfon();
        // The inherited is_token decides whether the current-account row shows; the name and id
        // are written only when it does.
        boolean logged = is_token(userInfo);
        ll_dqyh.setVisibility(logged ? View.VISIBLE : View.GONE);
        if (logged) {
            tv_userNmae.setText(userInfo.getUserName());
            tv_userId.setText(userInfo.getUserId());
        }
        // The whole list is swapped for UserDao's current users, so removed entries disappear.
        adapter.replaceAll(UserDao.getInstance().getUsers());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_back:
                finish();
                break;
            case R.id.ll_commit:
                // The login screen adds the account; onResume refreshes the list when this screen
                // returns.
                UIHelper.showLogin(this);
                break;
            case R.id.btn_exit:
                UserDao.getInstance().exit();
                // The account is cleared before the home notice-count event is posted.
                EventBusUtils.INSTANCE.refreshHomeNewNoticeNumber();
                finish();
                break;
        }
    }
}
