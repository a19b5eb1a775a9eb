/*
 * Assigns the title, back, header image, text input and submit button of a Feedback screen to its
 * fields by resource id, and nulls them in unbind. The window decor view is the default search
 * root, and unbind may run only once.
 */
package com.synerel.sibi.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerel.sibi.R;

public class Feedback_ViewBinding implements Unbinder {
  private Feedback target;

  public Feedback_ViewBinding(Feedback target) {
    this(target, target.getWindow().getDecorView());
  }

  public Feedback_ViewBinding(Feedback target, View source) {
    this.target = target;

    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.tv_head_back = Utils.findRequiredViewAsType(source, R.id.tv_head_back, "field 'tv_head_back'", TextView.class);
    target.btn_head_front = Utils.findRequiredViewAsType(source, R.id.btn_head_front, "field 'btn_head_front'", ImageView.class);
    // Field and id names differ here: ed_content fills mEditTextContent, and bnt_commit fills
    // mButton on the next line.
    target.mEditTextContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEditTextContent'", EditText.class);
    target.mButton = Utils.findRequiredViewAsType(source, R.id.bnt_commit, "field 'mButton'", Button.class);
  }

  @Override
  public void unbind() {
    Feedback target = this.target;
    // A repeated unbind throws, because the target reference is set to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_head_title = null;
    target.tv_head_back = null;
    target.btn_head_front = null;
    target.mEditTextContent = null;
    target.mButton = null;
  }
}
