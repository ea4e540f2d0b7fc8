/*
 * Checks the car detail screen: what it shows from the findById reply, collecting and uncollecting
 * a car, the collection list, the hand-off to booking, and the login detour for guests. setUp
 * primes findById for car 1 with an activity price and two images. open() optionally logs in user
 * 5 before starting the screen and settles its first request, and click() settles after every tap,
 * so each assertion sees the reply already applied.
 */
package com.ck.car;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ck.TestServer;
import com.ck.bean.LoginBean;
import com.ck.util.MyApplication;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarDetailTest {
    private CarDetailActivity detail;

    @Before
    public void setUp() {
        TestServer.reset();
        TestServer.reply("carAct/findById.html", "{'status':'0','data':{'id':'1','brandName':'宝马','carName':'M4','dayRent':'1200','activityPrice':'999','isActivity':1,"
                + "'deposit':'5','fuel':'95号汽油','chair':'4','isCollect':0,'imgList':[{'imgUrl':'a.jpg'},{'imgUrl':'b.jpg'}]}}");
    }

    private void open(boolean loggedIn) {
        if (loggedIn) {
            // The login has to be set before the screen is built, because the first findById
            // request already carries the userId.
            MyApplication.getInstance().setLoginBean(new Gson().fromJson("{'id':'5','userName':'13800000000'}", LoginBean.class));
        }
        detail = Robolectric.buildActivity(CarDetailActivity.class, new Intent().putExtra("id", "1")).setup().visible().get();
        TestServer.settle();
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private int collectIcon() {
        // Compares the resource id that the icon's drawable was created from, which tells the
        // collected and uncollected images apart.
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        detail.findViewById(id).performClick();
        TestServer.settle();
    }

    @Test
    public void detailShowsTheCarAndCollectingPutsItInMyCollection() {
        open(true);
        assertEquals("1", TestServer.sent("carAct/findById.html").get("id"));
        assertEquals("5", TestServer.sent("carAct/findById.html").get("userId"));
        assertEquals("宝马 M4", text(R.id.tv_name));
        // isActivity 1 makes the shown price the activityPrice 999 rather than the dayRent 1200.
        assertEquals("¥999/天", text(R.id.tv_price));
        // There is one page per imgList entry, two in all.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("95号汽油", text(R.id.tv_fuel));
        assertEquals("座椅 | 4个", text(R.id.tv_chair));
        // isCollect 0 in the reply starts the icon as not collected.
        assertEquals(R.mipmap.car_collect_unselected, collectIcon());

        TestServer.reply("userCollectionAct/updateUserCollection.html", "{'status':'0','message':'收藏成功'}");
        click(R.id.iv_collect);
        assertEquals("5", TestServer.sent("userCollectionAct/updateUserCollection.html").get("userId"));
        assertEquals("1", TestServer.sent("userCollectionAct/updateUserCollection.html").get("carId"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A successful reply changes both the icon and the label.
        assertEquals(R.mipmap.car_collect_selected, collectIcon());
        assertEquals("已收藏", text(R.id.tv_collect));

        TestServer.reply("userCollectionAct/list.html", "{'status':'0','data':[{'id':'1','brandName':'宝马','carName':'M4','dayRent':'1200','activityPrice':'999','isActivity':1}]}");
        // The collection list is a separate screen that loads for the same user and shows the one
        // collected car; tapping its image opens the detail screen for id 1.
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().visible().get();
        TestServer.settle();
        assertEquals("5", TestServer.sent("userCollectionAct/list.html").get("userId"));
        RecyclerView list = collect.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.image).performClick();
        assertEquals("1", shadowOf(collect).getNextStartedActivity().getStringExtra("id"));

        // Tapping the label toggles the car back, and the icon returns to not collected.
        click(R.id.tv_collect);
        assertEquals(R.mipmap.car_collect_unselected, collectIcon());
        click(R.id.tv_order);
        // The order intent carries the shown activity price 999 and the deposit 5 from the reply.
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OnlineOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("宝马", order.getStringExtra("brand"));
        assertEquals("M4", order.getStringExtra("name"));
        assertEquals("999", order.getStringExtra("price"));
        assertEquals("5", order.getStringExtra("deposit"));
    }

    @Test
    public void collectFailureShowsTheMessageAndKeepsTheIcon() {
        open(true);
        TestServer.reply("userCollectionAct/updateUserCollection.html", "{'status':'1','message':'车辆不存在'}");
        click(R.id.iv_collect);
        // A refusal shows the server's message and changes neither the icon nor the label.
        assertEquals("车辆不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.car_collect_unselected, collectIcon());
        assertEquals("收藏", text(R.id.tv_collect));
    }

    @Test
    public void guestIsSentToLoginToCollectOrOrder() {
        open(false);
        // Without a login neither tap sends a request; both open the login screen.
        click(R.id.iv_collect);
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(R.id.tv_order);
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertNull(TestServer.sent("userCollectionAct/updateUserCollection.html"));
        assertEquals(R.mipmap.car_collect_unselected, collectIcon());

        MyApplication.getInstance().setLoginBean(new Gson().fromJson("{'id':'5','userName':'13800000000'}", LoginBean.class));
        // Delivering an OK result for the login request makes the screen load the car again, this
        // time with the user's id.
        shadowOf(detail).receiveResult(new Intent(detail, LoginRegisterActivity.class), android.app.Activity.RESULT_OK, null);
        TestServer.settle();
        assertEquals("5", TestServer.sent("carAct/findById.html").get("userId"));
    }
}
