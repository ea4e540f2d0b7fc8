/*
 * Tests the car-help form opened from the home tab. A complete form is posted with the user's id
 * and closes on success, while missing fields, malformed phone numbers and a server refusal each
 * show a toast and keep the form open. setUp builds the form from the very intent that
 * MainActivity started. fill() writes seven fields, three of them fixed, and submit() taps,
 * settles and returns the latest toast.
 */
package com.ck.car;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarHelpActivityTest {
    private static final String PATH = "carTrusteeshipAct/addCarTrusteeship.html";
    private CarHelpActivity form;

    /** Opens the form as the home tab's car-help icon does for a logged-in user. */
    @Before
    public void setUp() {
        TestServer.reset();
        // The single quotes are replaced with double quotes before Gson parses the login.
        MyApplication.getInstance().setLoginBean(new Gson().fromJson("{'id':'9','userName':'u9'}".replace('\'', '"'), LoginBean.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TestServer.settle();
        main.findViewById(R.id.home_icon4).performClick();
        TestServer.settle();
        form = Robolectric.buildActivity(CarHelpActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private void fill(String name, String phone, String remark) {
        int[] ids = {R.id.et_name, R.id.et_phone, R.id.et_car_no, R.id.et_car_brand, R.id.et_car_model, R.id.et_price, R.id.et_remark};
        String[] values = {name, phone, "粤B12345", "宝马", "X5", "800", remark};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
    }

    private String submit() {
        form.findViewById(R.id.tv_submit).performClick();
        TestServer.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendsTheFormAndClosesOnSuccess() {
        TestServer.reply(PATH, "{'status':'0','message':'提交成功，请等待审核'}");
        fill("张三", "13912345678", "周末可用");
        assertEquals("提交成功，请等待审核", submit());
        Map<String, String> sent = TestServer.sent(PATH);
        // Each form field arrives under its own parameter name, and the logged-in id 9 is added as
        // userId.
        assertEquals("9 张三 13912345678 粤B12345 宝马 X5 800 周末可用", String.join(" ", sent.get("userId"), sent.get("userName"), sent.get("phone"),
                sent.get("carNo"), sent.get("carBrand"), sent.get("carModel"), sent.get("price"), sent.get("remark")));
        assertTrue(form.isFinishing());
    }

    @Test
    public void refusesEmptyFieldsAndBadPhonesAndStaysOpenOnARefusal() {
        // Validation runs name first, then phone format, then remark. The two bad phone numbers
        // start with 2 or have only ten digits.
        assertEquals("请输入姓名", submit());
        fill("张三", "23912345678", "备注");
        assertEquals("手机号格式错误", submit());
        fill("张三", "1391234567", "备注");
        assertEquals("手机号格式错误", submit());
        fill("张三", "13912345678", "");
        assertEquals("请输入备注", submit());
        // No refusal above reached the server.
        assertNull(TestServer.sent(PATH));

        TestServer.reply(PATH, "{'status':'1','message':'请勿重复提交'}");
        fill("张三", "13912345678", "备注");
        assertEquals("请勿重复提交", submit());
        // A server refusal shows its message but, unlike success, leaves the form open.
        assertFalse(form.isFinishing());
    }
}
