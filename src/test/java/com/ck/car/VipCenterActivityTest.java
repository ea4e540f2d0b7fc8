/*
 * Robolectric tests of the VIP centre screen. The screen opens from the home tab's third icon and
 * keeps the four level tabs and the pager in step. Its apply button is routed by login state and
 * by the application state the server reports. underlined turns the selection into a short string,
 * and apply scripts the state reply, taps apply, settles and returns whatever screen started.
 * setUp resets TestServer so no scripted reply or recorded request carries over between tests.
 */
package com.ck.car;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ck.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeMap;

import static com.ck.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {
    /**
     * Request path of the application-state lookup. It is used to script the reply and to check
     * what was sent, or whether anything was requested at all.
     */
    private static final String STATE = "applyUserAct/findById.html";

    @Before
    public void setUp() {
        TestServer.reset();
    }

    /**
     * One character per level, in the order silver, gold, platinum, black gold. A visible
     * underline gives V and any other gives -, so tapping platinum yields --V-.
     */
    private static String underlined(VipCenterActivity a) {
        int[] lines = {R.id.line_silver, R.id.line_gold, R.id.line_platinum, R.id.line_black_gold};
        String s = "";
        for (int id : lines) {
            s += a.findViewById(id).getVisibility() == View.VISIBLE ? "V" : "-";
        }
        return s;
    }

    /**
     * The reply is scripted before the tap because the tap issues the request. The result is null
     * when no screen starts.
     */
    private static Intent apply(VipCenterActivity a, String reply) {
        TestServer.reply(STATE, reply);
        a.findViewById(R.id.apply_vip).performClick();
        settle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void homeOpensTheFourLevelsAndApplyAsksToLogInFirst() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle();
        // Drops whatever MainActivity started while setting up, so the next started activity read
        // below is the icon's.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.home_icon3).performClick();
        settle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(VipCenterActivity.class, shadowOf(opened).getIntentClass());
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class, opened).setup().visible().get();
        settle();

        assertEquals("V---", underlined(vip));
        vip.findViewById(R.id.ll_platinum).performClick();
        settle();
        assertEquals("--V-", underlined(vip));
        ((ViewPager) vip.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle();
        assertEquals("-V--", underlined(vip));

        // Logged out, apply opens the login screen, and the state lookup is never sent.
        vip.findViewById(R.id.apply_vip).performClick();
        settle();
        assertEquals(LoginRegisterActivity.class, shadowOf(shadowOf(vip).getNextStartedActivity()).getIntentClass());
        assertFalse(TestServer.requested().contains(STATE));
    }

    @Test
    public void applyOpensTheScreenOfTheApplicationState() {
        VipApplyActivityTest.logIn();
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().visible().get();
        vip.findViewById(R.id.ll_black_gold).performClick();
        settle();

        // A reply without data means there is no application yet. Black gold opens the apply
        // screen with type 5, and the request carries applyType 1 and the logged-in user's id 7.
        // The TreeMap sorts the keys so the printed map is stable.
        Intent none = apply(vip, "{'status':'0','message':'暂无申请'}");
        assertEquals(VipApplyActivity.class, shadowOf(none).getIntentClass());
        assertEquals(5, none.getIntExtra("type", 0));
        assertEquals("{applyType=1, userId=7}", new TreeMap<>(TestServer.sent(STATE)).toString());

        Intent inReview = apply(vip, "{'status':'0','data':{'applyStatus':1}}");
        assertEquals(CarHelpDetailIngActivity.class, shadowOf(inReview).getIntentClass());

        vip.findViewById(R.id.ll_gold).performClick();
        settle();
        // With gold selected, states 2 and 3 both open the detail screen with that state, isVip
        // set and type 3. So gold maps to type 3, as black gold maps to 5.
        for (int status = 2; status <= 3; status++) {
            Intent done = apply(vip, "{'status':'0','data':{'applyStatus':" + status + "}}");
            assertEquals(CarHelpDetailActivity.class, shadowOf(done).getIntentClass());
            assertEquals(status, done.getIntExtra("status", 0));
            assertTrue(done.getBooleanExtra("isVip", false));
            assertEquals(3, done.getIntExtra("type", 0));
        }

        ShadowToast.reset();
        // A reply that is not the expected object starts nothing and toasts please_try_later.
        // Resetting the toasts first ensures the toast read is this one.
        assertNull(apply(vip, "[]"));
        assertEquals(vip.getString(R.string.please_try_later), ShadowToast.getTextOfLatestToast());
    }
}
