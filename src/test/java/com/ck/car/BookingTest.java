/*
 * Drives the car booking form and the order payment screen against the canned replies held by
 * TestServer. order() logs in, primes the province and city lists and opens the booking form for
 * car 12 priced 999 per day. city() and date() fill the pickers the way a user would, and submit
 * either sends an addOrderInfo request with every field or is refused with one toast per missing
 * or bad field. pay() resets the server and opens the payment screen for order 55, where payWith()
 * picks a method, confirms the notes dialog and waits for the outcome, which arrives later. The
 * tests share the activity field and, in one case, the JVM default time zone, which
 * restoreTimeZone puts back after every test.
 */
package com.ck.car;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.ck.TestServer;
import com.ck.fragment.OnlinePayTipsDialog;
import com.ck.widget.SetAddressPopWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static com.ck.car.OrdersTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookingTest {
    private static final String ADD = "orderInfoAct/addOrderInfo.html";
    private final TimeZone zone = TimeZone.getDefault();
    private BaseActivity activity;

    private void order() {
        logIn();
        // Province ids 1 and 9 sit at list positions 0 and 1, and each has a one-city reply, so
        // picking position 0 yields C1 (id 101) and position 1 yields C9 (id 901).
        TestServer.reply("cityAct/provinceList.html", "{'status':'0','data':[{'id':'1','name':'P1'},{'id':'9','name':'P9'}]}");
        TestServer.reply("cityAct/cityList.html?provinceId=1", "{'status':'0','data':[{'id':'101','name':'C1'}]}");
        TestServer.reply("cityAct/cityList.html?provinceId=9", "{'status':'0','data':[{'id':'901','name':'C9'}]}");
        // The price extra of 999 is what the amount field starts from, and it is multiplied by the
        // number of days once both dates are set.
        activity = Robolectric.buildActivity(OnlineOrderActivity.class, new Intent().putExtra("id", "12").putExtra("brand", "BMW")
                .putExtra("name", "X5").putExtra("price", "999")).setup().get();
    }

    private void pay() {
        // After the reset the recorded request list starts empty, and the first assertion of the
        // Alipay test relies on that.
        TestServer.reset();
        activity = Robolectric.buildActivity(OnlinePayActivity.class, new Intent().putExtra("orderId", "55")).setup().get();
    }

    private void click(int id) {
        OrdersTest.click(activity.findViewById(id));
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Opens the picker for the given field and taps the province at the given list position,
     * passing it as both position and row id. It lets the city request settle, taps the first
     * city, and then requires the picker to have removed itself.
     */
    private void city(int field, int province) {
        click(field);
        SetAddressPopWindow picker = (SetAddressPopWindow) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((ListView) picker.getView().findViewById(R.id.lv_province)).performItemClick(null, province, province);
        // The city list in the child fragment fills only once the reply for the tapped province
        // has been delivered, so row 0 has to be fetched after this.
        TestServer.settle();
        OrdersTest.click(row((RecyclerView) picker.getChildFragmentManager().findFragmentById(R.id.fl_city).getView().findViewById(R.id.recyclerView), 0));
        assertFalse(picker.isAdded());
    }

    /**
     * Picks a day through the platform date dialog and confirms it. month is zero-based, as
     * Calendar counts, and the year is fixed, so the tests vary only month and day.
     */
    private void date(int field, int month, int day) {
        click(field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2030, month, day);
        OrdersTest.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aGoodFormCreatesTheOrderAndOpensPayment() {
        order();
        // Before any dates are chosen the amount is one day's rent: the 999 price extra, shown
        // with one decimal.
        assertEquals("¥999.0", texts(activity, R.id.tv_order_amount));
        click(R.id.ll_use_type3);
        click(R.id.tv_get_car_way2);
        city(R.id.et_get_city, 0);
        city(R.id.et_still_city, 1);
        // Position 0 picks province P1 and so city C1, and position 1 picks P9 and so C9,
        // following the replies primed in order().
        assertEquals("C1 C9", texts(activity, R.id.et_get_city, R.id.et_still_city));
        date(R.id.et_get_car_time, 4, 1);
        date(R.id.et_return_car_time, 4, 3);
        // Picking the 1st and the 3rd of the same month charges three days, because both the
        // pick-up day and the return day count: 3 × 999 = 2997.
        assertEquals("¥2997.0", texts(activity, R.id.tv_order_amount));
        click(R.id.tv_contract);
        // getNextStartedActivity removes the intent it returns, so the payment intent checked
        // after submit is not hidden behind this contract screen.
        assertEquals(".ContractActivity", shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName());
        type(R.id.et_name, "Li");
        type(R.id.et_phone, "13900001111");
        type(R.id.et_remark, "pm");
        TestServer.reply(ADD, "{'status':'0','order':{'id':'55','payPrice':'2997'}}");
        click(R.id.submit);
        // Month index 4 is sent as 05. The pick-up time is the start of its day and the return
        // time is 23:59:59. useType 3 and stillType 2 match the third use option and the second
        // return option tapped above, and the two city ids come from the picked cities.
        assertEquals("7|12|BMW|X5|3|101|901|2030-05-01 00:00:00|2030-05-03 23:59:59|2|Li|13900001111|pm", sent(ADD,
                "userId carId brandName carName useType getCityId stillCityId useCarTime stillCarTime stillType userName phone memo"));
        // The payment screen receives the order id and the payPrice from the server's reply rather
        // than the amount computed locally, along with the car and contact fields; the booking
        // form then finishes.
        assertEquals(".OnlinePayActivity|55|2997|BMW|X5|Li|13900001111", payExtras(shadowOf(activity).getNextStartedActivity()));
        assertTrue(activity.isFinishing());
    }

    /**
     * Submits the form and checks the text of the latest toast.
     */
    private void refused(String toast) {
        click(R.id.submit);
        assertEquals(toast, toast());
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void eachRefusalShowsItsToastAndSendsNothing() {
        // Summer time starts at midnight on 31 March in this zone, where it is noon now: from noon
        // on the 30th to noon on the 31st is 23 hours.
        long now = System.currentTimeMillis() % TimeUnit.DAYS.toMillis(1);
        // The raw offset is noon minus the current UTC time of day, so local clocks read noon. For
        // example, at 03:00 UTC now is 3 h and the offset is +9 h. The value is always under one
        // day's milliseconds, so the int cast cannot overflow.
        TimeZone.setDefault(new SimpleTimeZone((int) (TimeUnit.HOURS.toMillis(12) - now), "noon", Calendar.MARCH, 31, 0, 0, Calendar.OCTOBER, 27, 0, 0));
        order();
        // The checks run in form order: pick-up city, return city, times, name, phone, contract.
        // Fixing each field uncovers the next refusal.
        refused("请选择取车城市");
        city(R.id.et_get_city, 0);
        refused("请选择还车城市");
        city(R.id.et_still_city, 0);
        // Counting toasts around the two date picks shows that a pick-up day later than the return
        // day is warned about at once, with exactly one toast, not only at submit.
        int toasts = ShadowToast.shownToastCount();
        date(R.id.et_return_car_time, 2, 30);
        date(R.id.et_get_car_time, 2, 31);
        assertEquals("1 还车时间需晚于用车时间", ShadowToast.shownToastCount() - toasts + " " + toast());
        // The bad pair of dates is kept, so submit refuses again with its own time message.
        refused("时间错误");
        // A return on the pick-up day is accepted, because the return time is set to the end of
        // that day.
        date(R.id.et_return_car_time, 2, 31);
        refused("请输入姓名");
        type(R.id.et_name, "Li");
        refused("请输入手机号");
        // One number starts with 2 and the other has only ten digits; both are refused by the
        // format check.
        for (String bad : new String[]{"23900001111", "1390000111"}) {
            type(R.id.et_phone, bad);
            refused("手机号格式错误");
        }
        type(R.id.et_phone, "13900001111");
        // After this tap the agreement counts as not given, so the last refusal is the contract
        // one.
        click(R.id.iv_contract);
        refused("请同意租车协议");
        // None of the refusals reached the server.
        assertNull(TestServer.sent(ADD));
    }

    /** The notes' confirm button (the only fragment). */
    private View sure() {
        return ((OnlinePayTipsDialog) activity.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.tv_sure);
    }

    private void payWith(int row) throws InterruptedException {
        click(row);
        click(R.id.submit);
        // The count is read before confirming, so toasts from earlier payments cannot end the
        // wait. The wait ends on a new toast or on the screen finishing, whichever the reply leads
        // to.
        int toasts = ShadowToast.shownToastCount();
        sure().performClick();
        await(() -> ShadowToast.shownToastCount() > toasts || activity.isFinishing());
    }

    @Test
    public void alipayAndBalancePay() throws Exception {
        pay();
        // Confirming the notes opened from the contract link only closes them: no fragment remains
        // and nothing is requested.
        click(R.id.tv_contract);
        OrdersTest.click(sure());
        assertEquals("[] []", activity.getSupportFragmentManager().getFragments() + " " + TestServer.requested());

        TestServer.reply("payOrderAct/createOrder.html", "{'code':'0','orderDes':'x'}");
        // Even with code 0 in the reply, the Alipay route ends in the failure toast here; the
        // order id 55 is still sent.
        payWith(R.id.rel_ali_pay);
        assertEquals("55 支付失败", sent("payOrderAct/createOrder.html", "orderId") + " " + toast());
        TestServer.reply("userRechargeAct/balancePay.html", "{'status':'1','message':'余额不足'}");
        // A balance refusal shows the server's message and leaves the screen open.
        payWith(R.id.rel_account_pay);
        assertEquals("55 余额不足 false", sent("userRechargeAct/balancePay.html", "orderId") + " " + toast() + " " + activity.isFinishing());
        TestServer.reply("userRechargeAct/balancePay.html", "{'status':'0','message':'paid'}");
        // With status 0 the screen shows the server's message and closes.
        payWith(R.id.rel_account_pay);
        assertEquals("paid true", toast() + " " + activity.isFinishing());
    }

    @Test
    public void weChatRequestIsSignedAndSentThroughTheSdk() throws Exception {
        // a WeChat that the SDK accepts
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.metaData = new Bundle();
        wx.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "PayEntry");
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        wx.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        pay();
        // The reply has no package field; the Sign=WXPay value checked below comes from the app
        // itself.
        TestServer.reply("wxPayOrderAct/payorder.html", "{'appId':'wx0000000000000000','mchid':'m1','prepay_id':'p1','nonce_str':'n1','timeStamp':'9','sign':'S'}");
        payWith(R.id.rel_wechat_pay);

        // The SDK starts WeChat through the application context, so the intent is read from the
        // application, not from the activity.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("55|app com.tencent.mm", sent("wxPayOrderAct/payorder.html", "orderId type") + " " + toWeChat.getComponent().getPackageName());
        PayReq req = new PayReq();
        // Rebuilding the PayReq from the intent's extras checks what WeChat would receive, not an
        // object the app built in memory.
        req.fromBundle(toWeChat.getExtras());
        // the sign: upper-case MD5 of these fields and "&key=YOUR_WXPAY_API_KEY"
        String signed = "appid=wx0000000000000000&noncestr=n1&package=Sign=WXPay&partnerid=m1&prepayid=p1&timestamp=9";
        // Reading the fields in signing order shows each reply value landing in its PayReq field,
        // for example prepay_id p1 as prepayId and timeStamp 9 as timestamp. The sign is compared
        // as a whole.
        assertEquals(signed + " 9F51311D99DA6348D698FB98CFECE6DF",
                "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue + "&partnerid=" + req.partnerId
                        + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp + " " + req.sign);
        // The payment screen closes once the request has been handed to WeChat.
        assertTrue(activity.isFinishing());
    }
}
