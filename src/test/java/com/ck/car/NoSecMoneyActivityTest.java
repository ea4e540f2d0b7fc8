package com.ck.car;

import android.content.Intent;

import com.ck.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeMap;

import static com.ck.car.VipApplyActivityTest.pickGender;
import static com.ck.car.VipApplyActivityTest.submit;
import static com.ck.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoSecMoneyActivityTest {
    private static final String STATE = "applyUserAct/findById.html";
    private static final String APPLY = "applyUserAct/applyUser.html";

    @Before
    public void setUp() {
        TestServer.reset();
        VipApplyActivityTest.logIn();
    }

    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle();
        // Clearing the start queue drops whatever MainActivity launched during setup, so
        // noDeposit's getNextStartedActivity returns only the screen the icon tap opened.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tab_mine).performClick();
        settle();
        return main;
    }

    /**
     * A new reply is installed and the toast record reset before each tap, so one MainActivity can
     * be driven through several states in a row; the result is null when the tap starts nothing.
     */
    private static Intent noDeposit(MainActivity main, String reply) {
        TestServer.reply(STATE, reply);
        ShadowToast.reset();
        main.findViewById(R.id.iv_sec_money).performClick();
        settle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void mineTabRoutesByTheNoDepositStateAndTheFormIsSentAndCloses() {
        MainActivity main = mineTab();
        Intent inReview = noDeposit(main, "{'status':'0','data':{'applyStatus':1}}");
        assertEquals(CarHelpDetailIngActivity.class, shadowOf(inReview).getIntentClass());
        // applyStatus 2 and 3 both open the detail screen with the status passed as an int extra,
        // e.g. 3 arrives as getIntExtra("status") == 3, and isVip is false on this path.
        for (int status = 2; status <= 3; status++) {
            Intent done = noDeposit(main, "{'status':'0','data':{'applyStatus':" + status + "}}");
            assertEquals(CarHelpDetailActivity.class, shadowOf(done).getIntentClass());
            assertEquals(status, done.getIntExtra("status", 0));
            assertFalse(done.getBooleanExtra("isVip", false));
        }
        // A reply that is a JSON array rather than an object starts no screen and falls back to
        // the try-later string.
        assertNull(noDeposit(main, "[]"));
        assertEquals(main.getString(R.string.please_try_later), ShadowToast.getTextOfLatestToast());

        Intent opened = noDeposit(main, "{'status':'0','message':'暂无申请'}");
        assertEquals(NoSecMoneyActivity.class, shadowOf(opened).getIntentClass());
        assertEquals("2", TestServer.sent(STATE).get("applyType"));

        NoSecMoneyActivity form = Robolectric.buildActivity(NoSecMoneyActivity.class, opened).setup().visible().get();
        TestServer.reply(APPLY, "{'status':'0','message':'提交成功，请等待审核'}");
        pickGender(form, R.id.tv_male);
        assertEquals("提交成功，请等待审核", submit(form, R.id.tv_submit, "李四", null, "13912345678"));
        // TreeMap sorts the sent fields by key so the comparison does not depend on map order;
        // userId 7 comes from the login in setUp.
        assertEquals("{applyPhone=13912345678, applyType=2, applyUserName=李四, applyUserSex=男, userId=7}",
                new TreeMap<>(TestServer.sent(APPLY)).toString());
        assertTrue(form.isFinishing());
    }

    @Test
    public void incompleteFormsAreRefusedAndServerRefusalsKeepTheForm() {
        NoSecMoneyActivity form = Robolectric.buildActivity(NoSecMoneyActivity.class).setup().visible().get();
        assertEquals("请输入姓名", submit(form, R.id.tv_submit));
        assertEquals("请输入性别", submit(form, R.id.tv_submit, "李四"));
        assertEquals("请输入联系方式", submit(form, R.id.tv_submit, null, "男"));
        // Each refusal happens before any request: a ten-digit phone fails the format check, and
        // the assertion below confirms the apply path was never called.
        assertEquals("手机号格式错误", submit(form, R.id.tv_submit, null, null, "1391234567"));
        assertFalse(TestServer.requested().contains(APPLY));

        // A server status of '1' shows the server's message and leaves the form open.
        TestServer.reply(APPLY, "{'status':'1','message':'已通过'}");
        assertEquals("已通过", submit(form, R.id.tv_submit, null, null, "13912345678"));
        assertFalse(form.isFinishing());
    }
}
