/*
 * Drives WebVerifyDialog under Robolectric: each test inits with the application, starts an
 * activity for the dialog, and gathers what the callback reports in a list. The tests reach into
 * the dialog's static webView, codeInput and captchaHint, and set the hint before each showDialog.
 * Answers are checked only after the main looper is idled, so work posted to it has run.
 */
package com.github.ralmelia.spider.merge.XBPQ.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.github.ralmelia.spider.Init;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebVerifyDialogTest {

    @Test
    public void theCodeTypedOnTheHostsActivityOrACancelGoesToTheHolder() {
        Init.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        List<String> answers = new ArrayList<>();
        WebVerifyDialog.captchaHint = "请输入验证码";
        WebVerifyDialog.showDialog("verify", "https://example.com/", "a=1", answers::add);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String agent = WebVerifyDialog.webView.getSettings().getUserAgentString();
        WebVerifyDialog.codeInput.setText("4711");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The answer is the WebView's user agent, then #, the a=1 given to showDialog, $$$ and the
        // typed code.
        assertEquals("[" + agent + "#a=1$$$4711]", answers.toString());

        WebVerifyDialog.showDialog("verify", "https://example.com/", "", answers::add);
        // With a non-empty hint and an empty third argument, cancelDialog makes the callback
        // answer 0.
        WebVerifyDialog.cancelDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[" + agent + "#a=1$$$4711, 0]", answers.toString());
    }

    @Test
    public void closingThePageDialogReportsTheSitesCookie() {
        Init.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        List<String> answers = new ArrayList<>();
        WebVerifyDialog.captchaHint = "";
        WebVerifyDialog.showDialog("verify", "https://example.com/", "a=1", answers::add);

        String agent = WebVerifyDialog.webView.getSettings().getUserAgentString();
        WebVerifyDialog.cancelDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty hint, closing answers 1 in place of a code, after the same agent and
        // cookie.
        assertEquals("[" + agent + "#a=1$$$1]", answers.toString());
    }

    @Test
    public void oneBackPressDoesNotCancelTheDialog() {
        Init.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        List<String> answers = new ArrayList<>();
        WebVerifyDialog.captchaHint = "请输入验证码";
        WebVerifyDialog.showDialog("verify", "https://example.com/", "", answers::add);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A full back press, key down then key up, goes through the WebViewClient, and the dialog
        // must stay open with nothing reported.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            WebVerifyDialog.webView.getWebViewClient()
                    .shouldOverrideKeyEvent(WebVerifyDialog.webView, new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertEquals("[]", answers.toString());
    }
}
