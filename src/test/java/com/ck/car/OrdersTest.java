/*
 * Tests the order list pager and the recharge screens. logIn resets TestServer and sets a login
 * with id 7, so every request checked here carries userId 7. Order replies are built from
 * id/status/car triples and registered per path, with query-string variants for each orderStatus,
 * so each pager page gets its own list. Rows are read by creating and binding view holders
 * straight from the adapter instead of waiting for layout. click settles TestServer after every
 * tap so replies are delivered before assertions run.
 */
package com.ck.car;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ck.TestServer;
import com.ck.bean.LoginBean;
import com.ck.util.MyApplication;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.StringJoiner;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private static final String LIST = "orderInfoAct/list.html";

    static void logIn() {
        TestServer.reset();
        MyApplication.getInstance().setLoginBean(new Gson().fromJson("{\"id\":\"7\"}", LoginBean.class));
    }

    static void click(View view) {
        view.performClick();
        TestServer.settle();
    }

    /**
     * Reads the text of each id in the given order and joins the texts with single spaces.
     */
    static String texts(BaseActivity activity, int... ids) {
        StringJoiner texts = new StringJoiner(" ");
        for (int id : ids) texts.add(((TextView) activity.findViewById(id)).getText());
        return texts.toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Settles until done (the Alipay stand-in answers from its own thread). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about five seconds, and returns even if the
        // condition never held, so the caller's next assertion is what reports a timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            TestServer.settle();
        }
    }

    static String sent(String path, String fields) {
        return join(TestServer.sent(path)::get, fields);
    }

    /**
     * Keys are split on single spaces and their values joined with "|". StringJoiner adds a null
     * value as "null", which is why unset extras show up as "null" in the expected strings.
     */
    static String join(Function<String, String> values, String keys) {
        StringJoiner joined = new StringJoiner("|");
        for (String key : keys.split(" ")) joined.add(values.apply(key));
        return joined.toString();
    }

    /**
     * The short class name begins with a dot for classes in the app package, e.g.
     * ".OnlinePayActivity|1|800|null|X5|null|139", where brandName and name were never set on the
     * intent.
     */
    static String payExtras(Intent i) {
        return i.getComponent().getShortClassName() + "|" + join(i::getStringExtra, "orderId payPrice brandName carName name phone");
    }

    /**
     * A fresh holder of view type 0 is bound to the position, so rows that are not laid out can
     * still be read and clicked; each call returns a new view.
     */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /**
     * Arguments are read three at a time as id, orderStatus and carName, so a length not divisible
     * by 3 throws. With no arguments the result is an empty data array. Every order gets payPrice
     * 800, phone 139 and fixed pickup and return times.
     */
    private static String orders(String... idStatusCar) {
        StringJoiner json = new StringJoiner(",", "{'status':'0','data':[", "]}");
        for (int i = 0; i < idStatusCar.length; i += 3) {
            json.add("{'id':'" + idStatusCar[i] + "','orderStatus':'" + idStatusCar[i + 1] + "','carName':'" + idStatusCar[i + 2]
                    + "','payPrice':'800','phone':'139','useCarTime':'05-01','stillCarTime':'05-03'}");
        }
        return json.toString();
    }

    /**
     * Page 0 holds the unfiltered list, and pages 1 to 4 hold orderStatus 0 to 3, as the replies
     * registered below show.
     */
    private static RecyclerView page(ViewPager pager, int index) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView().findViewById(R.id.recyclerView);
    }

    private static String cars(RecyclerView list) {
        StringJoiner cars = new StringJoiner(" ");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) cars.add(((TextView) row(list, i).findViewById(R.id.tv_car_name)).getText());
        return cars.toString();
    }

    @Test
    public void ordersListedByStatusArePaidOrDeleted() {
        logIn();
        // The plain path feeds page 0 with all statuses. The status-2 reply holds a car that is
        // not in the full list, so finding it on page 3 shows that page loads its own query.
        TestServer.reply(LIST, orders("1", "0", "X5", "2", "1", "M4", "4", "3", "G63"));
        TestServer.reply(LIST + "?orderStatus=0", orders("1", "0", "X5"));
        TestServer.reply(LIST + "?orderStatus=1", orders("2", "1", "M4"));
        TestServer.reply(LIST + "?orderStatus=2", orders("3", "2", "911"));
        TestServer.reply(LIST + "?orderStatus=3", orders("4", "3", "G63"));
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        TestServer.settle();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals("X5 M4 G63", cars(page(pager, 0)));
        // Row 2 is order 4 with status 3. It has no right button, and its left button deletes the
        // order and toasts the server's message.
        View returned = row(page(pager, 0), 2);
        assertEquals("取车时间：05-01 还车时间：05-03", ((TextView) returned.findViewById(R.id.tv_get_time)).getText() + " "
                + ((TextView) returned.findViewById(R.id.tv_return_time)).getText());
        assertEquals(View.GONE, returned.findViewById(R.id.iv_right_btn).getVisibility());
        TestServer.reply("orderInfoAct/deleteOrder.html", "{'status':'0','message':'deleted'}");
        click(returned.findViewById(R.id.iv_left_btn));
        assertEquals("4 deleted", sent("orderInfoAct/deleteOrder.html", "orderId") + " " + toast());

        click(row(page(pager, 1), 0).findViewById(R.id.iv_right_btn));
        // Paying from the unpaid page opens OnlinePayActivity with the order's id, price, car name
        // and phone.
        assertEquals(".OnlinePayActivity|1|800|null|X5|null|139", payExtras(shadowOf(activity).getNextStartedActivity()));
        // The status-0 reply is replaced with an empty list before deleting, so the reload after
        // deletion shows 0 rows on page 1.
        TestServer.reply(LIST + "?orderStatus=0", orders());
        click(row(page(pager, 1), 0).findViewById(R.id.iv_left_btn));
        assertEquals("1 0", sent("orderInfoAct/deleteOrder.html", "orderId") + " " + page(pager, 1).getAdapter().getItemCount());

        // Each status header switches the pager: pay_ed to page 2, pay_using to page 3 and finish
        // to page 4.
        click(activity.findViewById(R.id.ll_order_pay_ed));
        assertEquals("M4", cars(page(pager, 2)));
        click(activity.findViewById(R.id.ll_order_pay_using));
        assertEquals("911", cars(page(pager, 3)));
        click(activity.findViewById(R.id.ll_order_finish));
        assertEquals("G63", cars(page(pager, 4)));
    }

    @Test
    public void aRestoredPageReloadsWhenItsTabIsTapped() {
        logIn();
        TestServer.reply(LIST, orders("2", "1", "M4"));
        TestServer.reply(LIST + "?orderStatus=0", orders("1", "0", "X5"));
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class).setup();
        TestServer.settle();
        // After recreate the pages are restored. The status-0 reply changes only afterwards, so
        // two cars on page 1 prove the tab tap fetched the list again.
        controller.recreate();
        TestServer.settle();
        TestServer.reply(LIST + "?orderStatus=0", orders("1", "0", "X5", "5", "0", "G63"));
        click(controller.get().findViewById(R.id.ll_order_un_pay));
        assertEquals("X5 G63", cars(page(controller.get().findViewById(R.id.viewPager), 1)));
    }

    @Test
    public void rechargeTakesTwoDecimalsAndAsksForTheChosenWay() throws Exception {
        logIn();
        TestServer.reply("userRechargeAct/list.html", "{'status':'0','accountBalance':'3002','memberBalance':'2000','data':["
                + "{'rechargePrice':'2000'},{'rechargePrice':'3000'}]}");
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        TestServer.settle();
        // The balances are shown with a ¥ prefix, and the two returned recharge options give two
        // adapter items.
        assertEquals("7 ¥3002 ¥2000 2", sent("userRechargeAct/list.html", "userId") + " " + texts(charge, R.id.account_money, R.id.vip_money)
                + " " + ((RecyclerView) charge.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        click(charge.findViewById(R.id.tv_charge));
        ReChargeActivity activity = Robolectric.buildActivity(ReChargeActivity.class, shadowOf(charge).getNextStartedActivity()).setup().get();

        // With an empty amount the submit only toasts, and the recharge path is never requested,
        // so sent returns null.
        click(activity.findViewById(R.id.submit));
        assertEquals("请输入充值金额 null", toast() + " " + TestServer.sent("userRechargeAct/aliRecharge.html"));
        EditText amount = activity.findViewById(R.id.et_charge_money);
        // Typing "12.3.45" one character at a time gives "12.34": the second dot is refused after
        // "12.3", then "4" is accepted and "5" is dropped as a third decimal.
        for (char c : "12.3.45".toCharArray()) amount.getText().append(c);
        assertEquals("12.34", amount.getText().toString());

        // A code '0' reply sends the amount as rechargePrice and goes on to the payment step;
        // await polls until the failure toast appears.
        TestServer.reply("userRechargeAct/aliRecharge.html", "{'code':'0','orderDes':'x'}");
        click(activity.findViewById(R.id.rel_ali_pay));
        click(activity.findViewById(R.id.submit));
        await(() -> "支付失败".equals(toast()));
        assertEquals("7|12.34 支付失败", sent("userRechargeAct/aliRecharge.html", "userId rechargePrice") + " " + toast());
        // The wx path also sends type "app", and a status '1' reply is shown as its message.
        TestServer.reply("userRechargeAct/wxRecharge.html", "{'status':'1','message':'bad'}");
        click(activity.findViewById(R.id.rel_wechat_pay));
        click(activity.findViewById(R.id.submit));
        assertEquals("7|12.34|app bad", sent("userRechargeAct/wxRecharge.html", "userId rechargePrice type") + " " + toast());
    }
}
