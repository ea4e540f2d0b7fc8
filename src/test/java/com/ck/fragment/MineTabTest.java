/*
 * Tests of MainActivity's mine tab. Logged out, every entry opens login, and returning from login
 * refreshes the header. The level label follows userTypeId, and a nickname is shown in place of
 * the user name when there is one. The about, share and contact screens are also checked.
 * openMineTab builds MainActivity and taps the tab. open taps an entry on one screen and builds
 * the screen that tap started.
 */
package com.ck.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ck.TestServer;
import com.ck.bean.LoginBean;
import com.ck.car.AboutActivity;
import com.ck.car.ContactUsActivity;
import com.ck.car.LoginRegisterActivity;
import com.ck.car.MainActivity;
import com.ck.car.R;
import com.ck.car.ShareAppActivity;
import com.ck.util.MyApplication;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ck.TestServer.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.reset();
    }

    private void openMineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle();
        click(R.id.tab_mine);
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        settle();
    }

    private String text(int id) {
        return text(main, id);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds the screen from the next intent the tap started on the given screen.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        settle();
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void login(String json) {
        MyApplication.getInstance().setLoginBean(new Gson().fromJson(json, LoginBean.class));
    }

    @Test
    public void loggedOutEntriesOpenLoginAndTheTabRefreshesOnReturn() {
        openMineTab();
        assertEquals("登录/注册", text(R.id.login_register));
        assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());
        assertEquals("版本1.0", text(R.id.version_name));
        // Keeps the last login intent so the result can be delivered against it.
        Intent started = null;
        for (int id : new int[]{R.id.iv_setting, R.id.tv_setting, R.id.login_register, R.id.avatar, R.id.iv_sec_money,
                R.id.iv_charge_money, R.id.iv_my_collect, R.id.iv_my_order, R.id.help_car_record}) {
            click(id);
            started = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginRegisterActivity.class.getName(), started.getComponent().getClassName());
        }

        // After logging in, a RESULT_OK for that intent makes the tab re-read the login.
        // userTypeId 2 shows 白银会员 with the VIP button hidden.
        login("{'id':'2','userName':'13900000000','userTypeId':2}");
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        settle();
        assertEquals("13900000000", text(R.id.login_register));
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_layout).getVisibility());
        assertEquals("白银会员", text(R.id.vip_logo));
        assertEquals(View.GONE, main.findViewById(R.id.vip_btn).getVisibility());
    }

    @Test
    public void loggedInShowsTheLevelAndTheNicknameOverTheUserName() {
        // userTypeId 1 shows 普通会员 with the VIP button visible, and userTypeId 5 shows 黑金会员 with it
        // hidden. Without a nickname the user name is shown.
        login("{'id':'1','userName':'13800000000','nickName':'张先生','userTypeId':1}");
        openMineTab();
        assertEquals("张先生", text(R.id.login_register));
        assertEquals("普通会员", text(R.id.vip_logo));
        assertEquals(View.VISIBLE, main.findViewById(R.id.vip_btn).getVisibility());

        login("{'id':'1','userName':'13800000000','userTypeId':5}");
        // openMineTab builds a fresh MainActivity, so the second login is read from scratch.
        openMineTab();
        assertEquals("13800000000", text(R.id.login_register));
        assertEquals("黑金会员", text(R.id.vip_logo));
        assertEquals(View.GONE, main.findViewById(R.id.vip_btn).getVisibility());
        // With the VIP button gone, its parent has zero width.
        assertEquals(0, ((View) main.findViewById(R.id.vip_btn).getParent()).getWidth());
    }

    @Test
    public void aboutShowsTheVersionShareSendsTheLinkAndContactUsOpens() {
        openMineTab();
        AboutActivity about = open(main, R.id.about_us, AboutActivity.class);
        assertEquals("租车", text(about, R.id.tv_app_name));
        assertEquals("版本1.0", text(about, R.id.tv_version));

        ShareAppActivity share = open(main, R.id.share_app, ShareAppActivity.class);
        share.findViewById(R.id.tv_share).performClick();
        settle();
        // Share starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent; the text ends with
        // the download link.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://app.example/download.html"));

        // its list and dialling are customer service's (the home tab's test)
        ContactUsActivity contact = open(main, R.id.contact_us, ContactUsActivity.class);
        // A further settle lets the contact screen finish loading before its title is read.
        settle();
        assertEquals("联系我们", text(contact, R.id.title));
    }
}
