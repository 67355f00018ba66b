/*
 * Runs a registration screen with phone, password, confirmation and code fields, keeps a submit
 * button enabled or disabled as they change, and posts the phone and password to a server when
 * that button is tapped. Each of the four fields has an afterTextChanged watcher that rereads the
 * other fields. When its checks pass it enables btnNext with the v6button background; otherwise it
 * disables btnNext with v6button2. The button therefore shows the result of whichever watcher ran
 * last. The password and confirmation fields each share a pair of toggle icons with onViewClicked:
 * the click handler swaps the transformation method and the icons, and the watchers read which
 * icon is visible to know whether the field is masked. ButterKnife binds the views in onCreate
 * before any listener is attached, and getData sends the request through MyOkhttp; in onSuccess it
 * reacts only to a parsed status of 1.
 */
package com.braritra.online.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braritra.online.R;
import com.braritra.online.bean.RegisterBean;
import com.braritra.online.changliang.Const;
import com.braritra.online.http.MyOkhttp;
import com.braritra.online.http.callback.StringNoDialogCallback;
import com.braritra.online.http.request.BaseRequest;
import com.braritra.online.util.Regular;
import com.braritra.online.util.ToastUtil;

import okhttp3.Call;
import okhttp3.Response;

/*
* 注册
*
* */
public class RegisterWebActivity extends BaseActivity {


    /**
     * Back icon; tapping it finishes the activity, as text_liji and text_return also do.
     */
    @BindView(R.id.img_return)
    ImageView imgReturn;
    /**
     * Phone field. Every watcher in onCreate passes its text to Regular.isMobileNO before the
     * password checks, and getData sends it as the username parameter.
     */
    @BindView(R.id.edit_phone)
    EditText editPhone;
    /**
     * Clear icon for the phone field. The phone watcher shows it in every non-empty case and hides
     * it when the field is empty. A tap sets the field to an empty string, which fires that
     * watcher and disables btnNext.
     */
    @BindView(R.id.img_clear_user)
    ImageView imgClearUser;
    /**
     * Password field. For any watcher to enable btnNext, its text must be non-empty and equal to
     * editConfirm's text. getData posts it as the password parameter.
     */
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    /**
     * Clear icon for the password field. The password watcher shows it whenever the field has
     * text. A tap empties the field and puts the masking back.
     */
    @BindView(R.id.img_clear_user7)
    ImageView imgClearUser7;
    /**
     * Shown while the password is masked; a tap reveals the characters and swaps this icon for
     * imgClearUser6.
     */
    @BindView(R.id.img_clear_user2)
    ImageView imgClearUser2;
    /**
     * Shown while the password is revealed; a tap masks it again and brings back imgClearUser2.
     * The password watcher picks its branch from this icon's visibility, so that visibility is the
     * only record of the current display mode.
     */
    @BindView(R.id.img_clear_user6)
    ImageView imgClearUser6;
    /**
     * Confirmation field. It is compared with editPwd by String.equals, so a match is exact,
     * including case and spaces.
     */
    @BindView(R.id.edit_confirm)
    EditText editConfirm;
    /**
     * Clear icon for the confirmation field, shown by the confirmation watcher while the field has
     * text.
     */
    @BindView(R.id.img_clear_user8)
    ImageView imgClearUser8;
    /**
     * Counterpart of imgClearUser2 for the confirmation field: visible while the text is masked,
     * and a tap reveals it.
     */
    @BindView(R.id.img_clear_user3)
    ImageView imgClearUser3;
    /**
     * Counterpart of imgClearUser6: visible while the confirmation text is revealed. The
     * confirmation watcher chooses its branch from this icon's visibility.
     */
    @BindView(R.id.img_clear_user5)
    ImageView imgClearUser5;
    /**
     * Code field. Only its own watcher reads its text, and that watcher only checks whether it is
     * empty.
     */
    @BindView(R.id.edit_code)
    EditText editCode;
    /**
     * Clear icon for the code field; the code watcher hides it when the field becomes empty.
     */
    @BindView(R.id.img_clear_user4)
    ImageView imgClearUser4;
    /**
     * Submit button. Its enabled state and background are set only by the four watchers, with
     * v6button for enabled and v6button2 for disabled; a tap calls getData.
     */
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Tapping this text finishes the activity, the same as img_return and text_return.
     */
    @BindView(R.id.text_liji)
    TextView textLiji;
    /**
     * Tapping this text only shows a short toast; nothing else follows.
     */
    @BindView(R.id.text_other)
    TextView textOther;
    /**
     * Tapping this text only shows a short toast as well.
     */
    @BindView(R.id.text_repass)
    TextView textRepass;
    /**
     * A third way to finish the activity.
     */
    @BindView(R.id.text_return)
    TextView textReturn;

    /**
     * Inflates the layout, binds the views, then attaches one watcher to each of the four fields.
     * The binding must come first because every listener dereferences the bound fields. No watcher
     * runs until some text changes, so the button's first state comes from the layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id named in the BindView annotations, or ButterKnife.bind
        // fails on the next line.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        //账号输入框添加文字变化监听
        editPhone.addTextChangedListener(new TextWatcher() {
            // Unused callback; all of the phone watcher's work happens in afterTextChanged.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Also unused.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // RequiresApi is present because View.setBackground, called in every arm below, needs
            // API 16.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty phone field hides its clear icon and disables the button without
                // looking at the other fields.
                if ("".equals(editable.toString())) {
                    imgClearUser.setVisibility(View.GONE);

                    //禁用按钮
                    btnNext.setEnabled(false);
                    //获取图片
                    Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                    btnNext.setBackground(drawable);

                } else {
                    // Non-empty text goes through four checks in turn, and the first check that
                    // fails disables the button.
                    if (!TextUtils.isEmpty(editable.toString())) {
                        // Check one: the phone text must pass Regular.isMobileNO. If it fails, the
                        // button stays disabled even when both passwords match.
                        if (!Regular.isMobileNO(editPhone.getText().toString())) {

                            //禁用按钮
                            btnNext.setEnabled(false);
                            //获取图片
                            Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                            btnNext.setBackground(drawable);

                            // The clear icon stays visible in every non-empty case, whatever the
                            // check result.
                            imgClearUser.setVisibility(View.VISIBLE);

                        } else {
                            if (!TextUtils.isEmpty(editable.toString())) {
                                // Check two: the password field must hold some text.
                                if (TextUtils.isEmpty(editPwd.getText().toString())) {

                                    //禁用按钮
                                    btnNext.setEnabled(false);
                                    //获取图片
                                    Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                    btnNext.setBackground(drawable);

                                    imgClearUser.setVisibility(View.VISIBLE);


                                } else {
                                    if (!TextUtils.isEmpty(editable.toString())) {
                                        // Check three: the confirmation field must hold some text.
                                        if (TextUtils.isEmpty(editConfirm.getText().toString())) {

                                            //禁用按钮
                                            btnNext.setEnabled(false);
                                            //获取图片
                                            Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                            btnNext.setBackground(drawable);

                                            imgClearUser.setVisibility(View.VISIBLE);

                                        } else {
                                            if (!TextUtils.isEmpty(editable.toString())) {
                                                // Check four: exact equality of password and
                                                // confirmation. For example, 'abc1' against 'abc1 '
                                                // differs by a trailing space and keeps the button
                                                // disabled.
                                                if (!editPwd.getText().toString().equals(editConfirm.getText().toString())) {

                                                    //禁用按钮
                                                    btnNext.setEnabled(false);
                                                    //获取图片
                                                    Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                                    btnNext.setBackground(drawable);

                                                    imgClearUser.setVisibility(View.VISIBLE);

                                                } else {
                                                    //启用按钮
                                                    btnNext.setEnabled(true);
                                                    //获取图片
                                                    Drawable drawable = getResources().getDrawable(R.drawable.v6button);
                                                    // All four checks passed, so the button is enabled
                                                    // and given the v6button background.
                                                    btnNext.setBackground(drawable);

                                                    imgClearUser.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });

        //验证码输入框添加文字变化监听
        editCode.addTextChangedListener(new TextWatcher() {
            // Unused callback; the code watcher only acts in afterTextChanged.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Also unused.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Needed for the setBackground calls below, which require API 16.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty code field hides its clear icon and disables btnNext.
                if ("".equals(editable.toString())) {
                    imgClearUser4.setVisibility(View.GONE);

                    //禁用按钮
                    btnNext.setEnabled(false);
                    //获取图片
                    Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                    btnNext.setBackground(drawable);

                } else {
                    if (!TextUtils.isEmpty(editable.toString())) {
                        // From here the checks match the phone watcher: phone format, password
                        // present, confirmation present, then equality. They run against the
                        // current text of those fields, and the icon this watcher shows is
                        // imgClearUser4.
                        if (!Regular.isMobileNO(editPhone.getText().toString())) {

                            //禁用按钮
                            btnNext.setEnabled(false);
                            //获取图片
                            Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                            btnNext.setBackground(drawable);

                            // The code clear icon stays visible whenever the code field has text.
                            imgClearUser4.setVisibility(View.VISIBLE);

                        } else {
                            if (!TextUtils.isEmpty(editable.toString())) {
                                if (TextUtils.isEmpty(editPwd.getText().toString())) {

                                    //禁用按钮
                                    btnNext.setEnabled(false);
                                    //获取图片
                                    Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                    btnNext.setBackground(drawable);

                                    imgClearUser4.setVisibility(View.VISIBLE);


                                } else {
                                    if (!TextUtils.isEmpty(editable.toString())) {
                                        if (TextUtils.isEmpty(editConfirm.getText().toString())) {

                                            //禁用按钮
                                            btnNext.setEnabled(false);
                                            //获取图片
                                            Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                            btnNext.setBackground(drawable);

                                            imgClearUser4.setVisibility(View.VISIBLE);



                                        } else {
                                            if (!TextUtils.isEmpty(editable.toString())) {
                                                // Exact match between the password and confirmation
                                                // decides the final state.
                                                if (!editPwd.getText().toString().equals(editConfirm.getText().toString())) {

                                                    //禁用按钮
                                                    btnNext.setEnabled(false);
                                                    //获取图片
                                                    Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                                    btnNext.setBackground(drawable);

                                                    imgClearUser4.setVisibility(View.VISIBLE);


                                                } else {
                                                    //启用按钮
                                                    btnNext.setEnabled(true);
                                                    //获取图片
                                                    Drawable drawable = getResources().getDrawable(R.drawable.v6button);
                                                    // Reached only with non-empty code text and all four
                                                    // other checks passing; the button gets the enabled
                                                    // background.
                                                    btnNext.setBackground(drawable);

                                                    imgClearUser4.setVisibility(View.VISIBLE);


                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });

        //密码输入框添加文字变化监听
        editPwd.addTextChangedListener(new TextWatcher() {
            // Unused callback; the password watcher works in afterTextChanged.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Also unused.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Needed for the setBackground calls below, which require API 16.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty password hides both toggle icons and the clear icon and disables the
                // button. This arm also runs after a tap on imgClearUser7, because setText("")
                // fires this watcher.
                if ("".equals(editable.toString())) {
                    imgClearUser2.setVisibility(View.GONE);
                    // Hiding imgClearUser6 here sends the next non-empty text into the masked
                    // branch below. That matches the PasswordTransformationMethod that the
                    // imgClearUser7 tap restores.
                    imgClearUser6.setVisibility(View.GONE);

                    //禁用按钮
                    btnNext.setEnabled(false);
                    //获取图片
                    Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                    btnNext.setBackground(drawable);

                    imgClearUser7.setVisibility(View.GONE);

                }

                // This branch runs while the password is masked, which is when imgClearUser6 (the
                // "show" state) is hidden. While imgClearUser6 is visible the password is shown in
                // plain text, and the branch below applies the same rules.
                if (!TextUtils.isEmpty(editable.toString()) && imgClearUser6.getVisibility() == View.GONE) {

                    // Shows the clear icon as soon as the password has any text.
                    imgClearUser7.setVisibility(View.VISIBLE);


                    // The checks run in the same order as in the phone watcher, so a phone number
                    // that fails Regular.isMobileNO disables the button before the passwords are
                    // compared.
                    if (!Regular.isMobileNO(editPhone.getText().toString())) {
                        imgClearUser2.setVisibility(View.VISIBLE);
                        imgClearUser6.setVisibility(View.GONE);
                        // Each arm of this branch puts the cursor after the last character and
                        // keeps the masked-state icons.
                        editPwd.setSelection(editPwd.length());

                        //禁用按钮
                        btnNext.setEnabled(false);
                        //获取图片
                        Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                        btnNext.setBackground(drawable);

                    } else {
                        if (TextUtils.isEmpty(editPwd.getText().toString())) {
                            imgClearUser2.setVisibility(View.VISIBLE);
                            imgClearUser6.setVisibility(View.GONE);
                            editPwd.setSelection(editPwd.length());

                            //禁用按钮
                            btnNext.setEnabled(false);
                            //获取图片
                            Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                            btnNext.setBackground(drawable);

                        } else {
                            // Confirmation still empty: the password alone never enables the
                            // button.
                            if (TextUtils.isEmpty(editConfirm.getText().toString())) {
                                imgClearUser2.setVisibility(View.VISIBLE);
                                imgClearUser6.setVisibility(View.GONE);
                                editPwd.setSelection(editPwd.length());

                                //禁用按钮
                                btnNext.setEnabled(false);
                                //获取图片
                                Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                btnNext.setBackground(drawable);

                            } else {
                                // Example: password 'pass12' with confirmation 'pass1' stays
                                // disabled. Typing the final '2' into the confirmation field fires
                                // the confirmation watcher, which then finds the strings equal and
                                // enables the button.
                                if (!editPwd.getText().toString().equals(editConfirm.getText().toString())) {
                                    imgClearUser2.setVisibility(View.VISIBLE);
                                    imgClearUser6.setVisibility(View.GONE);
                                    editPwd.setSelection(editPwd.length());

                                    //禁用按钮
                                    btnNext.setEnabled(false);
                                    //获取图片
                                    Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                    btnNext.setBackground(drawable);

                                } else {
                                    // Match: enable the button while the toggle icons stay in the
                                    // masked state.
                                    imgClearUser2.setVisibility(View.VISIBLE);
                                    imgClearUser6.setVisibility(View.GONE);
                                    editPwd.setSelection(editPwd.length());

                                    //启用按钮
                                    btnNext.setEnabled(true);
                                    //获取图片
                                    Drawable drawable = getResources().getDrawable(R.drawable.v6button);
                                    btnNext.setBackground(drawable);
                                }
                            }
                        }
                    }

                } else if (!TextUtils.isEmpty(editable.toString()) && imgClearUser6.getVisibility() == View.VISIBLE) {

                    // Reached while imgClearUser6 is visible (plain text). It applies the same
                    // rules as the branch above and keeps the toggle icons in the plain-text state.
                    // It also re-shows the clear icon imgClearUser7, so that icon stays visible
                    // while the field has text.
                    imgClearUser7.setVisibility(View.VISIBLE);


                    // Revealed branch: the same decisions as the masked branch. Every arm sets
                    // imgClearUser2 gone and imgClearUser6 visible, so the icons keep showing the
                    // revealed state.
                    if (!Regular.isMobileNO(editPhone.getText().toString())) {
                        imgClearUser2.setVisibility(View.GONE);
                        imgClearUser6.setVisibility(View.VISIBLE);
                        editPwd.setSelection(editPwd.length());

                        //禁用按钮
                        btnNext.setEnabled(false);
                        imgClearUser7.setVisibility(View.VISIBLE);

                        //获取图片
                        Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                        btnNext.setBackground(drawable);

                    } else {
                        if (TextUtils.isEmpty(editPwd.getText().toString())) {
                            imgClearUser2.setVisibility(View.GONE);
                            imgClearUser6.setVisibility(View.VISIBLE);
                            editPwd.setSelection(editPwd.length());

                            //禁用按钮
                            btnNext.setEnabled(false);
                            //获取图片
                            Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                            btnNext.setBackground(drawable);

                        } else {
                            // Confirmation empty: the button stays disabled even in revealed mode.
                            if (TextUtils.isEmpty(editConfirm.getText().toString())) {
                                imgClearUser2.setVisibility(View.GONE);
                                imgClearUser6.setVisibility(View.VISIBLE);
                                editPwd.setSelection(editPwd.length());

                                //禁用按钮
                                btnNext.setEnabled(false);
                                //获取图片
                                Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                btnNext.setBackground(drawable);

                            } else {
                                if (TextUtils.isEmpty(editPwd.getText().toString())) {
                                    imgClearUser2.setVisibility(View.GONE);
                                    imgClearUser6.setVisibility(View.VISIBLE);
                                    editPwd.setSelection(editPwd.length());

                                    //禁用按钮
                                    btnNext.setEnabled(false);
                                    //获取图片
                                    Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                    btnNext.setBackground(drawable);

                                } else {
                                    // Exact match between the password and confirmation decides
                                    // the final state here as well.
                                    if (!editPwd.getText().toString().equals(editConfirm.getText().toString())) {
                                        imgClearUser2.setVisibility(View.GONE);
                                        imgClearUser6.setVisibility(View.VISIBLE);
                                        editPwd.setSelection(editPwd.length());

                                        //禁用按钮
                                        btnNext.setEnabled(false);
                                        //获取图片
                                        Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                        btnNext.setBackground(drawable);

                                    } else {
                                        // Match: enable the button while keeping the
                                        // revealed-state icons.
                                        imgClearUser2.setVisibility(View.GONE);
                                        imgClearUser6.setVisibility(View.VISIBLE);
                                        editPwd.setSelection(editPwd.length());

                                        //启用按钮
                                        btnNext.setEnabled(true);
                                        //获取图片
                                        Drawable drawable = getResources().getDrawable(R.drawable.v6button);
                                        btnNext.setBackground(drawable);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        //确认密码框添加文字变化监听
        editConfirm.addTextChangedListener(new TextWatcher() {
            // Unused callback; the confirmation watcher works in afterTextChanged.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Also unused.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Needed for the setBackground calls below, which require API 16.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void afterTextChanged(Editable editable) {
                // An empty confirmation hides its two toggle icons and its clear icon and disables
                // btnNext. A tap on imgClearUser8 lands here too, through setText("").
                if ("".equals(editable.toString())) {
                    imgClearUser3.setVisibility(View.GONE);
                    // Hiding imgClearUser5 sends the next non-empty text into the masked branch.
                    // That matches the PasswordTransformationMethod that the imgClearUser8 tap
                    // restores.
                    imgClearUser5.setVisibility(View.GONE);

                    //禁用按钮
                    btnNext.setEnabled(false);
                    //获取图片
                    Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                    btnNext.setBackground(drawable);

                    imgClearUser8.setVisibility(View.GONE);

                }

                // Mirrors the password watcher for the confirm field. imgClearUser5 hidden means
                // the confirm text is masked. When imgClearUser5 is visible (plain-text mode), the
                // branch below applies the same rules.
                if (!TextUtils.isEmpty(editable.toString()) && imgClearUser5.getVisibility() == View.GONE) {

                    // The clear icon is shown while the field has text.
                    imgClearUser8.setVisibility(View.VISIBLE);

                    // Same check order as the other watchers, so a phone number that fails
                    // Regular.isMobileNO disables the button even if both passwords match.
                    if (!Regular.isMobileNO(editPhone.getText().toString())) {
                        imgClearUser3.setVisibility(View.VISIBLE);
                        imgClearUser5.setVisibility(View.GONE);
                        // Each arm moves the cursor to the end of the confirmation text and keeps
                        // the masked-state icons.
                        editConfirm.setSelection(editConfirm.length());

                        //禁用按钮
                        btnNext.setEnabled(false);
                        //获取图片
                        Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                        btnNext.setBackground(drawable);

                    } else {
                        if (TextUtils.isEmpty(editPwd.getText().toString())) {
                            imgClearUser3.setVisibility(View.VISIBLE);
                            imgClearUser5.setVisibility(View.GONE);
                            editConfirm.setSelection(editConfirm.length());

                            //禁用按钮
                            btnNext.setEnabled(false);
                            //获取图片
                            Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                            btnNext.setBackground(drawable);

                        } else {
                            if (TextUtils.isEmpty(editConfirm.getText().toString())) {
                                imgClearUser3.setVisibility(View.VISIBLE);
                                imgClearUser5.setVisibility(View.GONE);
                                editConfirm.setSelection(editConfirm.length());

                                //禁用按钮
                                btnNext.setEnabled(false);
                                //获取图片
                                Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                btnNext.setBackground(drawable);

                            } else {
                                // Example: password 'abc123' with confirmation 'abc12' disables
                                // the button. One more '3' makes the strings equal, and the next
                                // arm enables it.
                                if (!editPwd.getText().toString().equals(editConfirm.getText().toString())) {
                                    imgClearUser3.setVisibility(View.VISIBLE);
                                    imgClearUser5.setVisibility(View.GONE);
                                    editConfirm.setSelection(editConfirm.length());

                                    //禁用按钮
                                    btnNext.setEnabled(false);
                                    //获取图片
                                    Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                    btnNext.setBackground(drawable);

                                } else {
                                    // Match: enable the button; the icons stay in the masked
                                    // state.
                                    imgClearUser3.setVisibility(View.VISIBLE);
                                    imgClearUser5.setVisibility(View.GONE);
                                    editConfirm.setSelection(editConfirm.length());
                                    //启用按钮
                                    btnNext.setEnabled(true);
                                    //获取图片
                                    Drawable drawable = getResources().getDrawable(R.drawable.v6button);
                                    btnNext.setBackground(drawable);

                                }
                            }
                        }

                    }
                } else if (!TextUtils.isEmpty(editable.toString()) && imgClearUser5.getVisibility() == View.VISIBLE) {

                    // Reached while imgClearUser5 is visible (plain text). It keeps the clear icon
                    // imgClearUser8 shown, keeps the toggle icons in the plain-text state and
                    // repeats the same button rules.
                    imgClearUser8.setVisibility(View.VISIBLE);

                    // Revealed branch: the same decisions, with imgClearUser3 hidden and
                    // imgClearUser5 shown in every arm.
                    if (!Regular.isMobileNO(editPhone.getText().toString())) {
                        imgClearUser3.setVisibility(View.GONE);
                        imgClearUser5.setVisibility(View.VISIBLE);
                        editConfirm.setSelection(editConfirm.length());

                        //禁用按钮
                        btnNext.setEnabled(false);
                        //获取图片
                        Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                        btnNext.setBackground(drawable);

                    } else {
                        if (TextUtils.isEmpty(editPwd.getText().toString())) {
                            imgClearUser3.setVisibility(View.GONE);
                            imgClearUser5.setVisibility(View.VISIBLE);
                            editConfirm.setSelection(editConfirm.length());

                            //禁用按钮
                            btnNext.setEnabled(false);
                            //获取图片
                            Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                            btnNext.setBackground(drawable);

                        } else {
                            if (TextUtils.isEmpty(editConfirm.getText().toString())) {
                                imgClearUser3.setVisibility(View.GONE);
                                imgClearUser5.setVisibility(View.VISIBLE);
                                editConfirm.setSelection(editConfirm.length());

                                //禁用按钮
                                btnNext.setEnabled(false);
                                //获取图片
                                Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                btnNext.setBackground(drawable);

                            } else {
                                if (TextUtils.isEmpty(editPwd.getText().toString())) {
                                    imgClearUser3.setVisibility(View.GONE);
                                    imgClearUser5.setVisibility(View.VISIBLE);
                                    editConfirm.setSelection(editConfirm.length());

                                    //禁用按钮
                                    btnNext.setEnabled(false);
                                    //获取图片
                                    Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                    btnNext.setBackground(drawable);

                                } else {
                                    // Exact equality again decides between the disabled and
                                    // enabled backgrounds.
                                    if (!editPwd.getText().toString().equals(editConfirm.getText().toString())) {
                                        imgClearUser3.setVisibility(View.GONE);
                                        imgClearUser5.setVisibility(View.VISIBLE);
                                        editConfirm.setSelection(editConfirm.length());

                                        //禁用按钮
                                        btnNext.setEnabled(false);
                                        //获取图片
                                        Drawable drawable = getResources().getDrawable(R.drawable.v6button2);
                                        btnNext.setBackground(drawable);

                                    } else {
                                        // Match in revealed mode: enable the button and keep the
                                        // revealed-state icons.
                                        imgClearUser3.setVisibility(View.GONE);
                                        imgClearUser5.setVisibility(View.VISIBLE);
                                        editConfirm.setSelection(editConfirm.length());
                                        //启用按钮
                                        btnNext.setEnabled(true);
                                        //获取图片
                                        Drawable drawable = getResources().getDrawable(R.drawable.v6button);
                                        btnNext.setBackground(drawable);
                                    }
                                }
                            }

                        }
                    }
                }

            }
        });

    }

    /**
     * One ButterKnife click handler for every listed id, dispatched on the view id. The four
     * edit-field ids are listed but have no case, so a tap on a field does nothing here.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick({R.id.img_return, R.id.btn_next, R.id.text_other, R.id.text_repass, R.id.text_return, R.id.text_liji,
            R.id.img_clear_user, R.id.img_clear_user2, R.id.img_clear_user3, R.id.img_clear_user4,R.id.img_clear_user5,
            R.id.img_clear_user6, R.id.img_clear_user7, R.id.img_clear_user8, R.id.edit_phone, R.id.edit_pwd,
            R.id.edit_confirm, R.id.edit_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon, text_liji and text_return all just close this screen.
            case R.id.img_return:
                finish();
                break;
            // Submits the registration. A disabled button receives no clicks, so this runs only
            // after a watcher last enabled btnNext.
            case R.id.btn_next:
                getData();

                break;
            case R.id.text_liji:
                finish();
                break;
            case R.id.text_return:
                finish();
                break;
            // Clearing through setText fires the phone watcher, which hides this icon and disables
            // btnNext.
            case R.id.img_clear_user:
                editPhone.setText("");
                break;
            // Reveal the password: HideReturnsTransformationMethod shows the characters. Swapping
            // the icons makes the password watcher take its revealed branch on the next edit.
            case R.id.img_clear_user2:
                //设置EditText的显示和隐藏
                editPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                imgClearUser2.setVisibility(View.GONE);
                imgClearUser6.setVisibility(View.VISIBLE);
                // Puts the cursor back after the last character once the display changes.
                editPwd.setSelection(editPwd.length());
                break;
            // Mask the password again and restore the masked-state icons, so the watcher returns
            // to its masked branch.
            case R.id.img_clear_user6:
                //设置EditText的显示和隐藏
                editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                imgClearUser2.setVisibility(View.VISIBLE);
                imgClearUser6.setVisibility(View.GONE);
                editPwd.setSelection(editPwd.length());

                break;
            // Empties the password, so its watcher hides all three password icons and disables the
            // button. It then sets masking back, matching the masked state that the watcher
            // assumes once imgClearUser6 is hidden.
            case R.id.img_clear_user7:
                editPwd.setText("");
                editPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

                break;
            // Empties the code field; its watcher then hides imgClearUser4 and disables btnNext.
            case R.id.img_clear_user4:
                editCode.setText("");
                break;
            // Reveal the confirmation text, swapping its icons in the same way img_clear_user2
            // does for the password.
            case R.id.img_clear_user3:
                imgClearUser3.setVisibility(View.GONE);
                imgClearUser5.setVisibility(View.VISIBLE);
                editConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                editConfirm.setSelection(editConfirm.length());

                break;
            // Mask the confirmation text and restore its masked-state icons.
            case R.id.img_clear_user5:
                imgClearUser3.setVisibility(View.VISIBLE);
                imgClearUser5.setVisibility(View.GONE);
                editConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editConfirm.setSelection(editConfirm.length());
                break;
            // Empties the confirmation field and restores masking. Its watcher then hides
            // imgClearUser3, imgClearUser5 and imgClearUser8 and disables the button.
            case R.id.img_clear_user8:
                editConfirm.setText("");
                editConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            // Shows a short toast and nothing more.
            case R.id.text_other:
                Toast.makeText(this, "其他登录", Toast.LENGTH_SHORT).show();
                break;
            // Shows a short toast and nothing more.
            case R.id.text_repass:
                Toast.makeText(this, "找回密码", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /*
    * 注册
    *
    * */
    public void getData(){
        // The username and password sent here are what was typed in editPhone and editPwd.
        MyOkhttp.post(Const.MODEL_URL)
                .tag(this)
                .params("i","3")
                .params("c", "auth")
                .params("a", "appregisterapi")
                .params("username",editPhone.getText().toString())
                .params("password",editPwd.getText().toString())
                .params("yaoqingma","MTc5")
                .execute(new StringNoDialogCallback() {
                    // Pre-request hook that defers entirely to StringNoDialogCallback.
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                    }

                    // Receives the response body as s. A status of 1 is the only value that
                    // produces visible feedback; any other status ends the call with no message,
                    // and the screen stays open.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Writes the raw response body to logcat at debug level under a fixed tag.
                        Log.d("33333333333",s);
                        // Gson maps the JSON fields onto RegisterBean; a body that is not valid
                        // JSON makes fromJson throw JsonSyntaxException.
                        RegisterBean registerBean = new Gson().fromJson(s, RegisterBean.class);
                        // Status 1 shows the centred message '该用户已注册', meaning this user is
                        // already registered.
                        if (registerBean.getStatus() == 1){
                            ToastUtil.showCenterToast(RegisterWebActivity.this,"该用户已注册");

                        }
                    }

                    // Errors are handled only by StringNoDialogCallback's own onError.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    // Runs after success or error and also defers to the base class.
                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                    }
                });

    }
}
