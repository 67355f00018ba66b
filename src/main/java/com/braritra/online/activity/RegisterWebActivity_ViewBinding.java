/*
 * Binds eighteen views of the target activity's layout into its fields and sends a click on any of
 * them to its one onViewClicked method. The constructor looks up each id in the source view, casts
 * the view into the target's field, keeps the raw view in a private field and attaches a debounced
 * listener; unbind undoes all of this. The target and the private view fields are shared by both
 * methods, and unbind may be called only once after construction.
 */
package com.braritra.online.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritra.online.R;

/**
 * T is bounded by RegisterWebActivity so the constructor can write the target's fields and call
 * its onViewClicked directly.
 */
public class RegisterWebActivity_ViewBinding<T extends RegisterWebActivity> implements Unbinder {
  /**
   * The bound activity; unbind clears it, and a null value is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each private view field holds the same view as the matching target field, kept here so unbind
   * can still reach it to remove its listener after the target field has been nulled.
   */
  private View viewImgReturn;

  private View viewEditPhone;

  private View viewImgClearUser;

  private View viewEditPwd;

  private View viewImgClearUser7;

  private View viewImgClearUser2;

  private View viewImgClearUser6;

  private View viewEditConfirm;

  private View viewImgClearUser8;

  private View viewImgClearUser3;

  private View viewImgClearUser5;

  private View viewEditCode;

  private View viewImgClearUser4;

  private View viewBtnNext;

  private View viewTextLiji;

  private View viewTextOther;

  private View viewTextRepass;

  private View viewTextReturn;

  @UiThread
  public RegisterWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local reused for every lookup; each view is stored in its private field before the local
    // moves on.
    View view;
    view = Utils.findRequiredView(source, R.id.img_return, "field 'imgReturn' and method 'onViewClicked'");
    target.imgReturn = Utils.castView(view, R.id.img_return, "field 'imgReturn'", ImageView.class);
    viewImgReturn = view;
    // DebouncingOnClickListener ignores a click that comes before it has re-enabled itself on the
    // main thread, so a quick double tap reaches onViewClicked once. Every view passes itself as
    // p0, so onViewClicked must tell the eighteen apart by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit fields get the same click routing, so a tap on an input also reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.edit_phone, "field 'editPhone' and method 'onViewClicked'");
    target.editPhone = Utils.castView(view, R.id.edit_phone, "field 'editPhone'", EditText.class);
    viewEditPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The first clear icon has no number; it is a separate view from imgClearUser2 through
    // imgClearUser8.
    view = Utils.findRequiredView(source, R.id.img_clear_user, "field 'imgClearUser' and method 'onViewClicked'");
    target.imgClearUser = Utils.castView(view, R.id.img_clear_user, "field 'imgClearUser'", ImageView.class);
    viewImgClearUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_pwd, "field 'editPwd' and method 'onViewClicked'");
    target.editPwd = Utils.castView(view, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    viewEditPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The numbered clear icons are bound in the order 7, 2, 6, 8, 3, 5, 4. The order matters only
    // for which missing id is reported first, since each lookup is independent.
    view = Utils.findRequiredView(source, R.id.img_clear_user7, "field 'imgClearUser7' and method 'onViewClicked'");
    target.imgClearUser7 = Utils.castView(view, R.id.img_clear_user7, "field 'imgClearUser7'", ImageView.class);
    viewImgClearUser7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_user2, "field 'imgClearUser2' and method 'onViewClicked'");
    target.imgClearUser2 = Utils.castView(view, R.id.img_clear_user2, "field 'imgClearUser2'", ImageView.class);
    viewImgClearUser2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_user6, "field 'imgClearUser6' and method 'onViewClicked'");
    target.imgClearUser6 = Utils.castView(view, R.id.img_clear_user6, "field 'imgClearUser6'", ImageView.class);
    viewImgClearUser6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_confirm, "field 'editConfirm' and method 'onViewClicked'");
    target.editConfirm = Utils.castView(view, R.id.edit_confirm, "field 'editConfirm'", EditText.class);
    viewEditConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_user8, "field 'imgClearUser8' and method 'onViewClicked'");
    target.imgClearUser8 = Utils.castView(view, R.id.img_clear_user8, "field 'imgClearUser8'", ImageView.class);
    viewImgClearUser8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_user3, "field 'imgClearUser3' and method 'onViewClicked'");
    target.imgClearUser3 = Utils.castView(view, R.id.img_clear_user3, "field 'imgClearUser3'", ImageView.class);
    viewImgClearUser3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_user5, "field 'imgClearUser5' and method 'onViewClicked'");
    target.imgClearUser5 = Utils.castView(view, R.id.img_clear_user5, "field 'imgClearUser5'", ImageView.class);
    viewImgClearUser5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_code, "field 'editCode' and method 'onViewClicked'");
    target.editCode = Utils.castView(view, R.id.edit_code, "field 'editCode'", EditText.class);
    viewEditCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_user4, "field 'imgClearUser4' and method 'onViewClicked'");
    target.imgClearUser4 = Utils.castView(view, R.id.img_clear_user4, "field 'imgClearUser4'", ImageView.class);
    viewImgClearUser4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnNext is the only view cast to Button; changing its layout type would make castView throw
    // here.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four text views bound last route their clicks the same way as every view above.
    view = Utils.findRequiredView(source, R.id.text_liji, "field 'textLiji' and method 'onViewClicked'");
    target.textLiji = Utils.castView(view, R.id.text_liji, "field 'textLiji'", TextView.class);
    viewTextLiji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_other, "field 'textOther' and method 'onViewClicked'");
    target.textOther = Utils.castView(view, R.id.text_other, "field 'textOther'", TextView.class);
    viewTextOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_repass, "field 'textRepass' and method 'onViewClicked'");
    target.textRepass = Utils.castView(view, R.id.text_repass, "field 'textRepass'", TextView.class);
    viewTextRepass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text_return is the last lookup; once it succeeds, every field that unbind clears is set.
    view = Utils.findRequiredView(source, R.id.text_return, "field 'textReturn' and method 'onViewClicked'");
    target.textReturn = Utils.castView(view, R.id.text_return, "field 'textReturn'", TextView.class);
    viewTextReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Runs in three steps: null the target's fields, detach and drop each kept view's listener, then
   * null target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of failing later on an already nulled view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these lines the activity no longer refers to any bound view.
    target.imgReturn = null;
    target.editPhone = null;
    target.imgClearUser = null;
    target.editPwd = null;
    target.imgClearUser7 = null;
    target.imgClearUser2 = null;
    target.imgClearUser6 = null;
    target.editConfirm = null;
    target.imgClearUser8 = null;
    target.imgClearUser3 = null;
    target.imgClearUser5 = null;
    target.editCode = null;
    target.imgClearUser4 = null;
    target.btnNext = null;
    target.textLiji = null;
    target.textOther = null;
    target.textRepass = null;
    target.textReturn = null;

    // Removing each listener drops the anonymous objects that hold the target, so the views can no
    // longer reach the activity through them.
    viewImgReturn.setOnClickListener(null);
    viewImgReturn = null;
    viewEditPhone.setOnClickListener(null);
    viewEditPhone = null;
    viewImgClearUser.setOnClickListener(null);
    viewImgClearUser = null;
    viewEditPwd.setOnClickListener(null);
    viewEditPwd = null;
    viewImgClearUser7.setOnClickListener(null);
    viewImgClearUser7 = null;
    viewImgClearUser2.setOnClickListener(null);
    viewImgClearUser2 = null;
    viewImgClearUser6.setOnClickListener(null);
    viewImgClearUser6 = null;
    viewEditConfirm.setOnClickListener(null);
    viewEditConfirm = null;
    viewImgClearUser8.setOnClickListener(null);
    viewImgClearUser8 = null;
    viewImgClearUser3.setOnClickListener(null);
    viewImgClearUser3 = null;
    viewImgClearUser5.setOnClickListener(null);
    viewImgClearUser5 = null;
    viewEditCode.setOnClickListener(null);
    viewEditCode = null;
    viewImgClearUser4.setOnClickListener(null);
    viewImgClearUser4 = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTextLiji.setOnClickListener(null);
    viewTextLiji = null;
    viewTextOther.setOnClickListener(null);
    viewTextOther = null;
    viewTextRepass.setOnClickListener(null);
    viewTextRepass = null;
    viewTextReturn.setOnClickListener(null);
    viewTextReturn = null;

    // Cleared last; it is what the check at the top of unbind reads.
    this.target = null;
  }
}
