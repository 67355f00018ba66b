/*
 * A Dialog subclass whose nested Builder collects cancel options, then inflates the newloading
 * layout, starts an animation on its spinner view and applies those options to a fresh dialog.
 * Both constructors only choose a theme, and the one without a theme uses dialog_normal, the same
 * style the Builder passes.
 */
package com.braritra.online.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.braritra.online.R;

public class MyNewLoadingDialog extends Dialog{

    public MyNewLoadingDialog(Context context) {
        super(context,R.style.dialog_normal);
    }

    public MyNewLoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder{

        private Context context;
        private String message;
        /**
         * Defaults give a dialog that neither the back key nor a touch outside can cancel, unless
         * the setters are called before create.
         */
        private boolean isShowMessage=true;
        private boolean isCancelable=false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
        public Builder setShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }
        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }



        /**
         * Each call inflates a new view and returns a new dialog, so setters called afterwards do
         * not change dialogs already created.
         */
        public  MyNewLoadingDialog create(){
            View view = LayoutInflater.from(context).inflate(R.layout.newloading,null);
            MyNewLoadingDialog loadingDailog = new MyNewLoadingDialog(context, R.style.dialog_normal);
            TextView imageView = view.findViewById(R.id.img_zhuanquan);
            Animation  hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.imganmi);
            // This overrides the duration declared in the imganmi resource, fixing it at 400 ms.
            hyperspaceJumpAnimation.setDuration(400);
            imageView.startAnimation(hyperspaceJumpAnimation);

            if(isShowMessage){
            }

            loadingDailog.setContentView(view);
            loadingDailog.setCancelable(isCancelable);
            loadingDailog.setCanceledOnTouchOutside(isCancelOutside);
           return loadingDailog;
        }
    }
}
