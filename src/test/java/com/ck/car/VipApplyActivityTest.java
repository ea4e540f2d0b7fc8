package com.ck.car;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ck.TestServer;
import com.ck.bean.LoginBean;
import com.ck.util.MyApplication;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeMap;

import static com.ck.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipApplyActivityTest {
    private static final String APPLY = "applyUserAct/applyUser.html";

    @Before
    public void setUp() {
        TestServer.reset();
        logIn();
    }

    static void logIn() {
        MyApplication.getInstance().setLoginBean(new Gson().fromJson("{\"id\":\"7\",\"userName\":\"13900000000\",\"userTypeId\":1}", LoginBean.class));
    }

    private static VipApplyActivity open() {
        return Robolectric.buildActivity(VipApplyActivity.class, new Intent().putExtra("type", 4)).setup().visible().get();
    }

    /**
     * A null leaves its field untouched, so successive calls in one test build on the earlier
     * values. More than four fields would run past ids and throw.
     */
    static String submit(Activity a, int button, String... fields) {
        int[] ids = {R.id.et_name, R.id.et_gender, R.id.et_phone, R.id.et_id};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != null) {
                ((EditText) a.findViewById(ids[i])).setText(fields[i]);
            }
        }
        ShadowToast.reset();
        a.findViewById(button).performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Focusing the gender field shows the pop-up, and the option id is clicked inside the latest
     * popup window.
     */
    static void pickGender(Activity a, int option) {
        a.findViewById(R.id.et_gender).requestFocus();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    @Test
    public void aFullFormIsSentForTheLevelAndClosesTheScreen() {
        TestServer.reply(APPLY, "{'status':'0','message':'提交成功，请等待审核'}");
        VipApplyActivity a = open();
        pickGender(a, R.id.tv_female);
        assertEquals("提交成功，请等待审核", submit(a, R.id.submit, "李四", null, "13912345678", "110101199001011234"));
        // applyUserTypeId 4 comes from the type extra, and applyType is "1" here where the
        // no-deposit form sends "2".
        assertEquals("{applyPhone=13912345678, applyType=1, applyUserCard=110101199001011234, applyUserName=李四, "
                + "applyUserSex=女, applyUserTypeId=4, userId=7}", new TreeMap<>(TestServer.sent(APPLY)).toString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void incompleteFormsAreRefusedAndServerRefusalsKeepTheForm() {
        VipApplyActivity a = open();
        assertEquals("请输入姓名", submit(a, R.id.submit));
        assertEquals("请输入性别", submit(a, R.id.submit, "李四"));
        assertEquals("请输入联系方式", submit(a, R.id.submit, null, "男"));
        // A phone beginning with 2 fails the format check. With a valid phone the id card is still
        // required, and no request is made until it is given.
        assertEquals("手机号格式错误", submit(a, R.id.submit, null, null, "23912345678"));
        assertEquals("请输入身份证号", submit(a, R.id.submit, null, null, "13912345678"));
        assertFalse(TestServer.requested().contains(APPLY));

        TestServer.reply(APPLY, "{'status':'1','message':'审核中'}");
        assertEquals("审核中", submit(a, R.id.submit, null, null, null, "1101"));
        assertFalse(a.isFinishing());
        // A JSON array reply gives the try-later toast instead of a server message.
        TestServer.reply(APPLY, "[]");
        assertEquals(a.getString(R.string.please_try_later), submit(a, R.id.submit));
    }
}
