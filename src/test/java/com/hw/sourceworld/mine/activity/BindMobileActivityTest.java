/*
 * Covers the two bind paths. User 10003 has no number and binds in one step: send code, count
 * down, submit. User 10002 already has a number and must first verify it, where a wrong code shows
 * the server's message, before binding a new one. Each test sets its own user id before launching,
 * because setUp does not.
 */
package com.hw.sourceworld.mine.activity;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.lib.LibConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sets the field directly, without key events or focus changes.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Returns false after 5000 ms instead of throwing, so callers wrap it in assertTrue.
     */
    private static boolean toast(String text) throws InterruptedException {
        return AppHost.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void firstBindSendsTheCodeWithACountdownAndBindsTheNumber() throws Exception {
        LibConfig.setUserId("10003");
        Activity bind = AppHost.launch(AppHost.fromMineTab(R.id.tv_bind_mobile));
        // With no number on file, the new-number section is shown straight away.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ly_bind2).getVisibility());
        assertEquals("绑定手机", text(bind, R.id.btn_bindmob));

        type(bind, R.id.edt_mob2, "13900000003");
        bind.findViewById(R.id.btn_getcode2).performClick();
        assertTrue(toast("验证码已发送"));
        assertFalse(bind.findViewById(R.id.btn_getcode2).isEnabled());
        // Accepts 59 as well as 60, because a tick may already have passed when this is read.
        assertTrue(text(bind, R.id.btn_getcode2).matches("\\((60|59)秒\\)"));
        // Advancing the main looper's clock by 61 s runs every countdown step, so the button is
        // enabled again with its original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(bind.findViewById(R.id.btn_getcode2).isEnabled());
        assertEquals("输入验证码", text(bind, R.id.btn_getcode2));

        // 123456 is the code the backend accepts; 654321 is refused in the next test.
        type(bind, R.id.edt_code2, "123456");
        bind.findViewById(R.id.btn_bindmob).performClick();
        assertTrue(toast("绑定成功"));
        assertTrue(bind.isFinishing());
        assertTrue(LibConfig.isLogin());
        // Confirms through the backend that the number was stored, not only that the screen said
        // so.
        assertTrue(AppHost.api("client_v1/userinfo", "10003").contains("\"mobile\":\"13900000003\""));
    }

    @Test
    public void phoneUserChangesTheNumberInFourStepsAndAWrongCodeShowsTheServersMessage() throws Exception {
        LibConfig.setUserId("10002");
        Activity bind = AppHost.launch(AppHost.fromMineTab(R.id.tv_bind_mobile));
        // The stored number is shown masked in the middle.
        assertEquals("已绑定手机：138****0002", text(bind, R.id.edt_mob));
        assertEquals("验证已绑定手机", text(bind, R.id.btn_bindmob));

        bind.findViewById(R.id.btn_getcode).performClick();
        assertTrue(toast("验证码已发送"));
        assertFalse(bind.findViewById(R.id.btn_getcode).isEnabled());
        type(bind, R.id.edt_code, "654321");
        bind.findViewById(R.id.btn_bindmob).performClick();
        assertTrue(toast("验证码错误"));
        // After a wrong code the screen stays on the verify-old-number step.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.check_old_number).getVisibility());

        type(bind, R.id.edt_code, "123456");
        bind.findViewById(R.id.btn_bindmob).performClick();
        assertTrue(toast("验证成功"));
        assertEquals(View.GONE, bind.findViewById(R.id.check_old_number).getVisibility());
        assertEquals(View.VISIBLE, bind.findViewById(R.id.ly_bind2).getVisibility());
        assertEquals("绑定新手机", text(bind, R.id.btn_bindmob));

        type(bind, R.id.edt_mob2, "13900000002");
        // "验证码已发送" is already the latest toast from the first step, so without this reset the next
        // wait would pass at once.
        ShadowToast.reset();
        bind.findViewById(R.id.btn_getcode2).performClick();
        assertTrue(toast("验证码已发送"));
        type(bind, R.id.edt_code2, "123456");
        bind.findViewById(R.id.btn_bindmob).performClick();
        assertTrue(toast("绑定成功"));
        assertTrue(bind.isFinishing());
        assertTrue(AppHost.api("client_v1/userinfo", "10002").contains("\"mobile\":\"13900000002\""));
    }
}
