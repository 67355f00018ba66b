package com.braritra.online;

import android.content.Context;

import com.braritra.online.dialog.MyNewLoadingDialog;

/**
 * 加载中对话框: the newloading view in the dialog_normal style.
 */
public class Loading_view extends MyNewLoadingDialog {

    public Loading_view(Context context) {
        super(context);
        setContentView(R.layout.newloading);
        setCancelable(false);
    }
}
