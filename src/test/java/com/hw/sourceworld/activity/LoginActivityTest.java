package com.hw.sourceworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.lib.LibConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Activity login;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        login = AppHost.launch(new Intent("android.intent.action.sw_login"));
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeThenLoginKeepsTheUserAndReturnsOk() throws Exception {
        Button getCode = login.findViewById(R.id.btn_getcode);
        type(R.id.edt_mob, "1380000");
        getCode.performClick();
        // A seven-digit number is rejected before any request, so the button stays enabled.
        assertEquals("请输入正确的11位手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(getCode.isEnabled());

        type(R.id.edt_mob, "13800000002");
        getCode.performClick();
        // The button is disabled at once, before the server answers.
        assertFalse(getCode.isEnabled());
        assertTrue(AppHost.runUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("\\(\\d+秒\\)"));

        type(R.id.edt_code, "654321");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppHost.runUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A wrong code leaves LibConfig with no user.
        assertFalse(LibConfig.isLogin());

        type(R.id.edt_code, "123456");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(AppHost.runUntil(login::isFinishing, 5000));
        // The result code is read through Robolectric's shadow of the finishing activity.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("10002", LibConfig.getUserId());
        assertEquals("夜雨听书", LibConfig.getUserInfo().getNick_name());
    }

    @Test
    public void networkErrorsOfPhoneAndThirdPartyLoginAreShown() throws Exception {
        // Stopping the host after the screen is up makes both requests fail; each message is
        // expected to contain the host's address.
        AppHost.stop();
        type(R.id.edt_mob, "13800000002");
        type(R.id.edt_code, "123456");
        for (int id : new int[]{R.id.btn_login, R.id.iv_wechat}) {
            // Reset before each click, so each wait needs a new toast.
            ShadowToast.reset();
            login.findViewById(id).performClick();
            assertTrue(AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        }
        assertFalse(login.isFinishing());
    }

    @Test
    public void thirdPartyLoginMakesTheAccountAndReturnsOk() throws Exception {
        login.findViewById(R.id.iv_wechat).performClick();
        assertTrue(AppHost.runUntil(login::isFinishing, 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(LibConfig.isLogin());
        // The server's profile for the new user id must carry the nick name that the WeChat path
        // created.
        String user = AppHost.api("client_v1/mid_userinfo", LibConfig.getUserId());
        assertTrue(user, user.contains("\"nick_name\":\"Wechat用户\""));
    }
}
