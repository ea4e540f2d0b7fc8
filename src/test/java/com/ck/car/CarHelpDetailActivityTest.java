/*
 * Checks the result screen of a membership or deposit-free application. Status 2 reads as passed,
 * and its button simply closes the screen. Status 3 reads as refused, and its button reopens the
 * matching application form and closes this screen. isVip chooses which text and which form are
 * used.
 */
package com.ck.car;

import android.content.Intent;
import android.widget.TextView;

import com.ck.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ck.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarHelpDetailActivityTest {
    private static CarHelpDetailActivity open(int status, boolean isVip) {
        Intent intent = new Intent().putExtra("status", status).putExtra("isVip", isVip).putExtra("type", 4);
        return Robolectric.buildActivity(CarHelpDetailActivity.class, intent).setup().visible().get();
    }

    private static String text(CarHelpDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aPassedApplicationClosesAndARefusedOneOpensItsOwnFormAgain() {
        CarHelpDetailActivity a = open(2, true);
        assertEquals("您的会员申请已通过审核", text(a, R.id.name));
        assertEquals("确定", text(a, R.id.tv_submit));
        a.findViewById(R.id.tv_submit).performClick();
        settle();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());

        CarHelpDetailActivity vip = open(3, true);
        assertEquals("您的会员申请未通过审核", text(vip, R.id.name));
        assertEquals("重新申请", text(vip, R.id.tv_submit));
        vip.findViewById(R.id.tv_submit).performClick();
        settle();
        Intent again = shadowOf(vip).getNextStartedActivity();
        assertEquals(VipApplyActivity.class, shadowOf(again).getIntentClass());
        // The type extra given to this screen is passed on unchanged to the VIP form.
        assertEquals(4, again.getIntExtra("type", 0));
        assertTrue(vip.isFinishing());

        CarHelpDetailActivity noDeposit = open(3, false);
        assertEquals("您的免押金申请未通过审核", text(noDeposit, R.id.name));
        noDeposit.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals(NoSecMoneyActivity.class, shadowOf(shadowOf(noDeposit).getNextStartedActivity()).getIntentClass());
    }
}
