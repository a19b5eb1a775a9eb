/*
 * Binds the views of the user management screen: the constructor looks up each required view by id
 * in the given root and stores it in the matching field of the UserManage activity. unbind clears
 * those fields and the link to the activity, and may run only once.
 */
package com.synerel.sibi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class UserManage_ViewBinding implements Unbinder {
    private UserManage target;

    public UserManage_ViewBinding(UserManage target) {
        // With no root given, the activity window's decor view is used, so every id must exist
        // somewhere in its layout.
        this(target, target.getWindow().getDecorView());
    }

    public UserManage_ViewBinding(UserManage target, View source) {
        this.target = target;

        // findRequiredViewAsType needs the view to exist and have the stated type; the quoted text
        // names the field in its error message.
        target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
        target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
        target.btn_head_front = Utils.findRequiredViewAsType(source, R.id.btn_head_front, "field 'btn_head_front'", ImageView.class);
        target.ll_dqyh = Utils.findRequiredViewAsType(source, R.id.ll_dqyh, "field 'll_dqyh'", LinearLayout.class);
        target.ll_commit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'll_commit'", LinearLayout.class);
        target.btn_exit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btn_exit'", Button.class);
        target.tv_userId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'tv_userId'", TextView.class);
        target.tv_userNmae = Utils.findRequiredViewAsType(source, R.id.tv_userNmae, "field 'tv_userNmae'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        UserManage target = this.target;
        // A second call finds target already null and throws, so bindings cannot be cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the view references once the screen no longer needs them.
        target.tv_head_title = null;
        target.tv_head_back = null;
        target.btn_head_front = null;
        target.ll_dqyh = null;
        target.ll_commit = null;
        target.btn_exit = null;
        target.tv_userId = null;
        target.tv_userNmae = null;
        target.tv_hint = null;
        target.listView = null;
    }
}
