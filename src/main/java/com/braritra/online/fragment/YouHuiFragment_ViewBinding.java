/*
 * Sets YouHuiFragment's five view fields from the views found by id in the inflated layout, and
 * sets them back to null on unbind. ButterKnife.bind in the fragment returns an instance of this
 * class as its Unbinder.
 */
package com.braritra.online.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritra.online.R;
import com.braritra.online.numberprogress.NumberProgressBar;
import com.tencent.smtt.sdk.WebView;

public class YouHuiFragment_ViewBinding<T extends YouHuiFragment> implements Unbinder {
  protected T target;

  @UiThread
  public YouHuiFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.v4Webview = Utils.findRequiredViewAsType(source, R.id.v4_webview, "field 'v4Webview'", WebView.class);
    target.bnp = Utils.findRequiredViewAsType(source, R.id.numberbar1, "field 'bnp'", NumberProgressBar.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'layout'", RelativeLayout.class);
    target.titleRightBtn = Utils.findRequiredViewAsType(source, R.id.titleRightBtn, "field 'titleRightBtn'", Button.class);
    target.titleBackIV = Utils.findRequiredViewAsType(source, R.id.titleBackIV, "field 'titleBackIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v4Webview = null;
    target.bnp = null;
    target.layout = null;
    target.titleRightBtn = null;
    target.titleBackIV = null;

    this.target = null;
  }
}
