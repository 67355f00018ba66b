/*
 * Connects an IndexNormalHolder's annotated view fields to the views in its item layout and later
 * releases them, following ButterKnife's Unbinder contract. The constructor looks up each id in
 * the source view and assigns the typed view to the holder. unbind nulls those same fields and
 * then the stored target, so it can be called only once.
 */
package com.braritra.online.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braritra.online.R;

public class IndexNormalAdapter$IndexNormalHolder_ViewBinding<T extends IndexNormalAdapter.IndexNormalHolder> implements Unbinder {
    /**
     * Holder being bound; it becomes null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public IndexNormalAdapter$IndexNormalHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the source view or the view
        // cannot be cast to the requested type; the quoted field name goes into that error
        // message.
        target.imgTupian = Utils.findRequiredViewAsType(source, R.id.img_tupian, "field 'imgTupian'", ImageView.class);
        target.textZhi = Utils.findRequiredViewAsType(source, R.id.text_zhi, "field 'textZhi'", TextView.class);
        target.textNew = Utils.findRequiredViewAsType(source, R.id.text_new, "field 'textNew'", TextView.class);
        target.textOld = Utils.findRequiredViewAsType(source, R.id.text_old, "field 'textOld'", TextView.class);
        target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
        target.textXiaoliang = Utils.findRequiredViewAsType(source, R.id.text_xiaoliang, "field 'textXiaoliang'", TextView.class);
        target.textQuan = Utils.findRequiredViewAsType(source, R.id.text_quan, "field 'textQuan'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgTupian = null;
        target.textZhi = null;
        target.textNew = null;
        target.textOld = null;
        target.textRight = null;
        target.textXiaoliang = null;
        target.textQuan = null;

        this.target = null;
    }
}
