/*
 * Covers the login screen: the privacy dialog and its "SECRET" preference, a password login that
 * stores the session in MyApplication.sp, and the messages shown for refused logins. fill sets the
 * phone, password and agreement checkbox, then taps login, so each test needs only one call per
 * attempt. secretDialog finds the privacy dialog among all dialogs shown so far.
 */
package com.torvivo.worker.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torvivo.worker.AppTest;
import com.torvivo.worker.R;
import com.torvivo.worker.application.MyApplication;
import com.torvivo.worker.base.AgentWebViewActivity;
import com.torvivo.worker.home.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LoginActivityTest extends AppTest {

    /**
     * Every call overwrites all three inputs, so one screen can be reused for successive attempts.
     */
    private static void fill(LoginActivity login, String phone, String pwd, boolean agree) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.cb_yes)).setChecked(agree);
        login.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void privacyDialogShowsUntilAgreedNotWhenRefusedAndItsLinksOpenThePages() {
        open(LoginActivity.class);
        Dialog dialog = secretDialog();
        assertTrue(dialog.isShowing());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_title)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Each span is clicked directly with a null view. The first opens the privacy policy page
        // and the second the user agreement, both in AgentWebViewActivity with header and url
        // extras.
        links[0].onClick(null);
        Intent page = started(AgentWebViewActivity.class);
        assertEquals("隐私政策", page.getStringExtra("header"));
        assertTrue(page.getStringExtra("url").startsWith("http"));
        links[1].onClick(null);
        assertEquals("用户协议", started(AgentWebViewActivity.class).getStringExtra("header"));

        // Refusing closes the dialog without writing SECRET, so the next opening shows a new
        // dialog.
        dialog.findViewById(R.id.tv_disagree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", MyApplication.sp.getString("SECRET", ""));
        open(LoginActivity.class);
        Dialog again = secretDialog();
        assertTrue(again != dialog && again.isShowing());

        // Agreeing stores AGREE. After that, opening the screen shows no new dialog, and
        // secretDialog still returns this one.
        again.findViewById(R.id.tv_agree).performClick();
        assertFalse(again.isShowing());
        assertEquals("AGREE", MyApplication.sp.getString("SECRET", ""));
        open(LoginActivity.class);
        assertEquals(again, secretDialog());
    }

    /**
     * Keeps the last matching dialog found, so it returns the most recent privacy dialog, or null
     * when none was shown.
     */
    private static Dialog secretDialog() {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.tv_agree) != null) {
                found = d;
            }
        }
        return found;
    }

    @Test
    public void passwordLoginStoresTheSessionAndOpensHome() {
        LoginActivity login = open(LoginActivity.class);
        fill(login, "13800000001", "123456", true);
        started(HomeActivity.class);
        assertEquals("13800000001", MyApplication.sp.getString("ALIAS", ""));
        assertEquals("13800000001", MyApplication.sp.getString("USER_PHONE", ""));
        // Only the tokens' presence is checked, not their values.
        assertFalse(MyApplication.sp.getString("XUNMA_TOKEN", "").isEmpty());
        assertFalse(MyApplication.sp.getString("BDHX_TOKEN", "").isEmpty());
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusedLoginsShowTheirMessages() {
        LoginActivity login = open(LoginActivity.class);
        // Three refusals run in turn: a wrong password, an empty phone number, and an unchecked
        // agreement. None of them stores a token.
        fill(login, "13800000001", "654321", true);
        toast("账号或密码错误");
        fill(login, "", "123456", true);
        toast("请输入手机号码");
        fill(login, "13800000001", "123456", false);
        toast("请同意用户协议");
        assertEquals("", MyApplication.sp.getString("BDHX_TOKEN", ""));
    }
}
