/*
 * Butter Knife binding that, when constructed, finds the WebView and progress bar in the source
 * view and stores them in the fragment's fields. unbind clears both fields and the target, so a
 * second call throws IllegalStateException.
 */
package com.braritra.online.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritra.online.R;
import com.braritra.online.numberprogress.NumberProgressBar;
import com.tencent.smtt.sdk.WebView;

public class FuLiFragment_ViewBinding<T extends FuLiFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FuLiFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The call throws if the id is missing or the view has another type, and the quoted string
    // names the field in that error.
    target.v4Webview = Utils.findRequiredViewAsType(source, R.id.v4_webview, "field 'v4Webview'", WebView.class);
    target.bnp = Utils.findRequiredViewAsType(source, R.id.numberbar1, "field 'bnp'", NumberProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.v4Webview = null;
    target.bnp = null;

    this.target = null;
  }
}
