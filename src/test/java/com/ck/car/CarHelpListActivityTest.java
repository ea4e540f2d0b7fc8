/*
 * Tests the car-help record list reached from the mine tab. Each record's auditStatus picks its
 * badge image, a row shows the formatted phone number and time, and tapping a row passes the
 * record to the detail screen. A refused list shows the server's message and leaves the adapter
 * empty. setUp resets the server and logs in the user whose id the list request must carry.
 */
package com.ck.car;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ck.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ck.TestServer.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarHelpListActivityTest {
    private static final String LIST = "carTrusteeshipAct/list.html";

    @Before
    public void setUp() {
        TestServer.reset();
        VipApplyActivityTest.logIn();
    }

    /**
     * Builds one record whose phone number and plate end in the status digit, so the rows can be
     * told apart: row(2) has phone 13800000002 and plate 京A2.
     */
    private static String row(int status) {
        return "{'userName':'张伟','phone':'1380000000" + status + "','carNo':'京A" + status
                + "','carBrand':'奔驰','carModel':'E300L','price':'380000','remark':'年检','issueTime':'2026-11-10','auditStatus':" + status + "}";
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabListsTheRecordsWithTheirBadgesAndARowOpensItsDetail() {
        TestServer.reply(LIST, "{'status':'0','data':[" + row(0) + "," + row(1) + "," + row(2) + "," + row(3) + "]}");
        MainActivity main = NoSecMoneyActivityTest.mineTab();
        main.findViewById(R.id.help_car_record).performClick();
        settle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        CarHelpListActivity list = Robolectric.buildActivity(CarHelpListActivity.class, opened).setup().visible().get();
        settle();
        assertEquals("7", TestServer.sent(LIST).get("userId"));

        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Laying the list out at 1080 by 4000 pixels gives it room to create views for all four
        // rows; without a layout pass it has no children to inspect.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        int[] badges = {R.mipmap.car_help_list_status0, R.mipmap.car_help_list_status1, R.mipmap.car_help_list_status2, R.mipmap.car_help_list_status3};
        assertEquals(4, rv.getChildCount());
        for (int i = 0; i < 4; i++) {
            ImageView badge = rv.getChildAt(i).findViewById(R.id.iv_status_img);
            // Rows come back in reply order, so badge i must be the image for auditStatus i.
            assertEquals(badges[i], shadowOf(badge.getDrawable()).getCreatedFromResId());
        }
        assertEquals("联系方式：13800000002", text(rv.getChildAt(2), R.id.tv_phone));
        assertEquals("托管时间：2026-11-10", text(rv.getChildAt(2), R.id.tv_time));

        // The third row, with status 2, is opened.
        rv.getChildAt(2).performClick();
        settle();
        Intent detail = shadowOf(list).getNextStartedActivity();
        // Writing the intent to a Parcel and reading it back gives the detail screen its extras as
        // they would arrive across processes, so a record that cannot be parcelled fails here.
        Parcel parcel = Parcel.obtain();
        detail.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CarHelpDetailActivity2 d = Robolectric.buildActivity(CarHelpDetailActivity2.class, Intent.CREATOR.createFromParcel(parcel)).setup().visible().get();
        int[] fields = {R.id.tv_name, R.id.tv_phone, R.id.tv_car_no, R.id.tv_car_brand, R.id.tv_car_model, R.id.tv_price, R.id.tv_remark};
        String shown = "";
        for (int id : fields) {
            // Fields are read through the decor view, each followed by a slash.
            shown += text(d.getWindow().getDecorView(), id) + "/";
        }
        assertEquals("张伟/13800000002/京A2/奔驰/E300L/380000/年检/", shown);
    }

    @Test
    public void aRefusedListShowsTheServersMessage() {
        TestServer.reply(LIST, "{'status':'1','message':'用户不存在'}");
        CarHelpListActivity list = Robolectric.buildActivity(CarHelpListActivity.class).setup().visible().get();
        settle();
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        // No rows are kept after a refusal.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
