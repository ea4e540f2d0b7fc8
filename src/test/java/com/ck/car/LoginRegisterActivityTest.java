/*
 * Drives the single login screen through its three tabs: register, find password and log in. The
 * phone number typed on one tab stays in place on the others, so the register, reset and login
 * requests in the first test all reuse it. Each successful register or reset returns to the login
 * title. Exact map comparisons pin down every parameter sent, and the refusal tests check that
 * server and local errors show a toast, keep the screen open and store no credentials.
 */
package com.ck.car;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.ck.TestServer;
import com.ck.util.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.ck.TestServer.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {
    private LoginRegisterActivity activity;

    @Before
    public void setUp() {
        TestServer.reset();
        activity = Robolectric.buildActivity(LoginRegisterActivity.class).setup().visible().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Settling after each tap delivers any reply before the next assertion runs.
        settle();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void registerFindPasswordAndLogIn() {
        TestServer.reply("userAct/sendPhoneCode.html", "{'status':'0','message':'验证码已发送','value':'246810'}");
        TestServer.reply("userAct/register.html", "{'status':'0','message':'注册成功','value':'9'}");
        TestServer.reply("userAct/updatePwd.html", "{'status':'0','message':'密码修改成功'}");
        TestServer.reply("userAct/userLogin.html", "{'status':'0','data':{'id':'9','userName':'13912345678','userTypeId':1}}");
        click(R.id.tv_tab_register);
        type(R.id.et_phone, "13912345678");
        click(R.id.tv_get_code);
        // Map equality means no other parameter is sent. type is 1 on the register tab and 2 on
        // the find-password tab.
        assertEquals(Map.of("phone", "13912345678", "type", "1"), TestServer.sent("userAct/sendPhoneCode.html"));
        type(R.id.et_code, "246810");
        type(R.id.et_pwd, "abc123");
        click(R.id.tv_submit);
        assertEquals(Map.of("phone", "13912345678", "code", "246810", "pwd", "abc123"), TestServer.sent("userAct/register.html"));
        // A successful register switches the screen back to the login title.
        assertEquals("登录", title());

        click(R.id.tv_tab_find_pwd);
        // The phone number was not typed again; the find-password tab reuses it.
        click(R.id.tv_get_code);
        assertEquals("2", TestServer.sent("userAct/sendPhoneCode.html").get("type"));
        type(R.id.et_code, "135790");
        type(R.id.et_pwd, "newpw1");
        click(R.id.tv_submit);
        // The reset sends the new password as newPwd, together with type 2.
        assertEquals(Map.of("type", "2", "phone", "13912345678", "code", "135790", "newPwd", "newpw1"), TestServer.sent("userAct/updatePwd.html"));
        assertEquals("登录", title());

        // Logging in with the fields still filled sends the new password. Success finishes the
        // screen with RESULT_OK, and the application keeps the user name and password.
        click(R.id.tv_submit);
        assertEquals(Map.of("phone", "13912345678", "pwd", "newpw1"), TestServer.sent("userAct/userLogin.html"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("13912345678", MyApplication.getInstance().getUserName());
        assertEquals("newpw1", MyApplication.getInstance().getPwd());
    }

    @Test
    public void refusalsShowTheServersMessageAndStoreNothing() {
        TestServer.reply("userAct/userLogin.html", "{'status':'1','message':'账号或密码错误'}");
        TestServer.reply("userAct/register.html", "{'status':'1','message':'验证码错误'}");
        type(R.id.et_phone, "13800000000");
        type(R.id.et_pwd, "bad");
        click(R.id.tv_submit);
        assertEquals("账号或密码错误", toast());
        assertFalse(activity.isFinishing());

        click(R.id.tv_tab_register);
        type(R.id.et_code, "000000");
        click(R.id.tv_submit);
        assertEquals("验证码错误", toast());
        assertEquals("注册", title());
        // A refused register leaves the screen on the register title, not logged in, with the
        // stored password an empty string.
        assertFalse(MyApplication.getInstance().isLogin());
        assertEquals("", MyApplication.getInstance().getPwd());

        click(R.id.tv_tab_find_pwd);
        type(R.id.et_code, "000000");
        click(R.id.tv_submit);
        // No reply is set for the password update, and the toast shows the screen's
        // please_try_later string.
        assertEquals(activity.getString(R.string.please_try_later), toast());
    }

    @Test
    public void emptyFieldsAndABadPhoneAreRefusedWithNothingSent() {
        // Local checks run in order: phone present, phone format (ten digits or a leading 2 fail),
        // then password. The register tab adds the code check, and the code button also checks the
        // phone format, so twelve digits fail there.
        click(R.id.tv_submit);
        assertEquals("请输入手机号", toast());
        type(R.id.et_phone, "1380000000");
        click(R.id.tv_submit);
        assertEquals("手机号格式错误", toast());
        type(R.id.et_phone, "23800000000");
        click(R.id.tv_submit);
        assertEquals("手机号格式错误", toast());
        type(R.id.et_phone, "13800000000");
        click(R.id.tv_submit);
        assertEquals("请输入密码", toast());

        click(R.id.tv_tab_register);
        type(R.id.et_pwd, "abc123");
        click(R.id.tv_submit);
        assertEquals("请输入验证码", toast());
        type(R.id.et_phone, "138000000001");
        click(R.id.tv_get_code);
        assertEquals("手机号格式错误", toast());
        // Every refusal was local, so nothing was requested.
        assertTrue(TestServer.requested().isEmpty());
    }
}
