/*
 * Fills RegisterWebActivity's phone, password and confirmation fields and checks when the next
 * button is enabled. A number must be 11 digits beginning 13 in the cases shown, and the two
 * passwords must match, even after edits made while the password-shown icons are toggled. The
 * clear icon empties the number, and pressing next registers the number on the rule's server once:
 * a second try with the same number leaves the first password in place and shows a toast.
 */
package com.braritra.online.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.braritra.online.BackendRule;
import com.braritra.online.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterWebActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Each call builds a fresh screen. The fields are filled password, confirmation, then phone,
     * so the state checked afterwards follows the phone edit.
     */
    private RegisterWebActivity type(String phone, String pwd, String confirm) {
        RegisterWebActivity activity = Robolectric.buildActivity(RegisterWebActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.edit_confirm)).setText(confirm);
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
        return activity;
    }

    @Test
    public void validNumberAndEqualPasswordsEnableNext() {
        // An 11-digit number starting 138 with two equal passwords enables next.
        Button next = type("13812345678", "abc123", "abc123").findViewById(R.id.btn_next);
        assertTrue(next.isEnabled());
    }

    @Test
    public void otherConfirmationOrNonMobileNumberKeepsNextDisabled() {
        // Each case breaks one rule: passwords differ, the number starts 12, or it has only 10
        // digits.
        assertFalse(type("13812345678", "abc123", "abc124").findViewById(R.id.btn_next).isEnabled());
        assertFalse(type("12812345678", "abc123", "abc123").findViewById(R.id.btn_next).isEnabled());
        assertFalse(type("1381234567", "abc123", "abc123").findViewById(R.id.btn_next).isEnabled());
    }

    @Test
    public void editsWhileAPasswordIsShownStillCheckTheMatch() {
        RegisterWebActivity activity = type("13812345678", "abc123", "abc123");
        // img_clear_user2 is clicked, and the looper idled for any posted work, before the
        // password is edited.
        activity.findViewById(R.id.img_clear_user2).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText("abc12");
        // Shortening the password to abc12 must disable next, and img_clear_user6 must be visible.
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_clear_user6).getVisibility());

        activity = type("13812345678", "abc123", "abc123");
        // The same check runs for the confirmation field through img_clear_user3.
        activity.findViewById(R.id.img_clear_user3).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.edit_confirm)).setText("abc12");
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        ((EditText) activity.findViewById(R.id.edit_confirm)).setText("abc123");
        // Typing the matching confirmation back enables next again.
        assertTrue(activity.findViewById(R.id.btn_next).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_clear_user5).getVisibility());
    }

    @Test
    public void clearIconEmptiesThePhoneAndDisablesNext() {
        RegisterWebActivity activity = type("13812345678", "abc123", "abc123");
        // The clear icon empties the phone field, disables next and hides itself.
        activity.findViewById(R.id.img_clear_user).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.edit_phone)).getText().toString());
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.img_clear_user).getVisibility());
    }

    @Test
    public void nextRegistersTheTypedNumberOnceOnly() throws Exception {
        type("13912345678", "abc123", "abc123").findViewById(R.id.btn_next).performClick();
        BackendRule.awaitRequests();
        // The server keeps the typed password for the number, and no toast appears on success.
        assertEquals("abc123", backend.server.passwordOf("13912345678"));
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // Registering the same number again, even with a different password, must fail.
        type("13912345678", "other1", "other1").findViewById(R.id.btn_next).performClick();
        BackendRule.awaitRequests();
        assertEquals("该用户已注册", ShadowToast.getTextOfLatestToast());
        // The failed second try leaves the first password stored.
        assertEquals("abc123", backend.server.passwordOf("13912345678"));
    }
}
