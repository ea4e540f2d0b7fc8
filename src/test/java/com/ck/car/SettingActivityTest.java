/*
 * Tests the settings screen against TestServer. setUp logs in user 7 with password 123456,
 * registers replies for findUser and updateUser, and opens SettingActivity. The screen's refresh
 * replaces the login's sex '1' with the server's '2', so it shows female before any test acts.
 * Most edits go through userAct/updateUser.html, and each test checks both the exact field map
 * sent and the value kept in MyApplication. Child screens are opened by clicking a row and
 * building the started intent into a real activity; pop-ups are reached through the application's
 * latest popup window.
 */
package com.ck.car;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ck.TestServer;
import com.ck.bean.LoginBean;
import com.ck.util.ClearCacheDialog;
import com.ck.util.MyApplication;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;

import static com.ck.TestServer.settle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity activity;
    private final MyApplication app = MyApplication.getInstance();

    @Before
    public void setUp() {
        TestServer.reset();
        app.setLoginBean(new Gson().fromJson("{'id':'7','userName':'13800000000','sex':'1','userTypeId':3}", LoginBean.class));
        app.setPwd("123456");
        TestServer.reply("userAct/findUser.html", "{'status':'0','data':{'id':'7','userName':'13800000000','sex':'2'}}");
        TestServer.reply("userAct/updateUser.html", "{'status':'0','message':'修改成功'}");
        activity = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
        settle();
    }

    private static void click(View view) {
        view.performClick();
        settle();
    }

    private View popUp(int id) {
        // Only the most recently shown popup window is searched, so this must follow the click
        // that opens the wanted pop-up.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Builds whatever intent the row click started, so the click must start exactly that screen.
     */
    private <T extends Activity> T open(int id, Class<T> screen) {
        click(activity.findViewById(id));
        return Robolectric.buildActivity(screen, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void refreshedUserGenderAndGalleryAvatarAreSaved() {
        TextView sex = activity.findViewById(R.id.tv_sex);
        // The login said sex '1' but findUser replied '2', so the female label shows that the
        // server's value replaced the local one.
        assertEquals("女", sex.getText().toString());
        click(activity.findViewById(R.id.rel_gender));
        click(popUp(R.id.tv_male));
        // Picking male sends only userId and sex '1', then updates both the label and the stored
        // gender.
        assertEquals(Map.of("userId", "7", "sex", "1"), TestServer.sent("userAct/updateUser.html"));
        assertEquals("男", sex.getText().toString());
        assertEquals("1", app.getGender());

        TestServer.reply("fileUpload/fileUpload.html", "{'status':'0','message':'上传成功','msg':'h1.jpg'}");
        click(activity.findViewById(R.id.rel_avatar));
        click(popUp(R.id.tv_gallery));
        // The gallery choice first asks for permissions under SELECT_GALLERY. The pending start is
        // drained so the next lookup returns the chooser.
        assertEquals(SettingActivity.SELECT_GALLERY, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).getNextStartedActivity();
        // the camera refused, storage allowed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result is delivered by hand: with the camera denied but both storage
        // permissions granted, the chooser still starts.
        activity.onRequestPermissionsResult(SettingActivity.SELECT_GALLERY, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri picked = Uri.parse("content://media/external/images/media/5");
        // A stream registered for the content URI lets the picked image be read and uploaded. The
        // server's msg 'h1.jpg' is then sent as headImg and stored in MyApplication as a full
        // address.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        assertEquals(Map.of("userId", "7", "headImg", "h1.jpg"), TestServer.sent("userAct/updateUser.html"));
        assertEquals("https://files.example/app/h1.jpg", app.getHeadImg());
    }

    @Test
    public void nicknameSignatureAndAddressChangeOnTheServer() {
        // Nickname and signature each open their own edit screen, and each sends only userId plus
        // the one changed field.
        SetNickNameActivity nick = open(R.id.rel_nickname, SetNickNameActivity.class);
        type(nick, R.id.et_value, "小明");
        click(nick.findViewById(R.id.tv_submit));
        assertEquals(Map.of("userId", "7", "nickName", "小明"), TestServer.sent("userAct/updateUser.html"));
        assertEquals("小明", app.getNickName());

        SetSignatureActivity sign = open(R.id.rel_signature, SetSignatureActivity.class);
        type(sign, R.id.et_value, "开车去西藏");
        click(sign.findViewById(R.id.tv_submit));
        assertEquals(Map.of("userId", "7", "signature", "开车去西藏"), TestServer.sent("userAct/updateUser.html"));
        assertEquals("开车去西藏", app.getSignature());

        TestServer.reply("cityAct/provinceList.html", "{'status':'0','data':[{'id':'1','name':'北京市'}]}");
        TestServer.reply("cityAct/cityList.html", "{'status':'0','data':[{'id':'101','name':'北京','provinceId':'1'}]}");
        click(activity.findViewById(R.id.rel_address));
        // The address picker is the fragment tagged "dialog". Picking province 0 loads its cities;
        // the city list is then measured and laid out at 480x800 so getChildAt(0) has a row to
        // click.
        Fragment address = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ((ListView) address.getView().findViewById(R.id.lv_province)).performItemClick(null, 0, 0);
        settle();
        RecyclerView cities = address.getChildFragmentManager().findFragmentById(R.id.fl_city).getView().findViewById(R.id.recyclerView);
        cities.measure(0, 0);
        cities.layout(0, 0, 480, 800);
        click(cities.getChildAt(0));
        assertEquals(Map.of("userId", "7", "cityId", "101"), TestServer.sent("userAct/updateUser.html"));
    }

    @Test
    public void passwordNeedsTheRepeatAndTheServersCheckOfTheOldOne() {
        TestServer.reply("userAct/updatePwd.html", "{'status':'0','message':'密码修改成功'}");
        // The query-string reply answers only when oldPwd is "bad", so the same path refuses or
        // accepts depending on the old password.
        TestServer.reply("userAct/updatePwd.html?oldPwd=bad", "{'status':'1','message':'原密码错误'}");
        UpdatePwdActivity pwd = open(R.id.rel_update_pwd, UpdatePwdActivity.class);
        type(pwd, R.id.et_old_pwd, "bad");
        type(pwd, R.id.et_new_pwd, "pw2222");
        type(pwd, R.id.et_repeat_pwd, "pw2223");
        click(pwd.findViewById(R.id.tv_submit));
        // A repeat that does not match stops before any request, so nothing is recorded for
        // updatePwd.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(TestServer.sent("userAct/updatePwd.html"));

        type(pwd, R.id.et_repeat_pwd, "pw2222");
        click(pwd.findViewById(R.id.tv_submit));
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // The server's refusal leaves the stored password unchanged.
        assertEquals("123456", app.getPwd());

        type(pwd, R.id.et_old_pwd, "123456");
        click(pwd.findViewById(R.id.tv_submit));
        // Success sends type "1" with both passwords, and only then is the new password stored.
        assertEquals(Map.of("type", "1", "userId", "7", "oldPwd", "123456", "newPwd", "pw2222"), TestServer.sent("userAct/updatePwd.html"));
        assertEquals("pw2222", app.getPwd());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndLogoutClearsNameAndHeadImage() throws Exception {
        File cached = new File(activity.getCacheDir(), "img/a.jpg");
        // The file sits in a subdirectory, so an empty cache afterwards shows that nested content
        // is removed too.
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        click(activity.findViewById(R.id.rel_clear_cache));
        // The confirm dialog is found by type among the fragments, and its sure button starts the
        // clearing.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClearCacheDialog) click(f.getView().findViewById(R.id.tv_sure));
        }
        assertEquals(0, activity.getCacheDir().list().length);

        // Logout empties the user name and head image rather than nulling them, and closes the
        // screen.
        app.setHeadImg("https://files.example/app/h1.jpg");
        click(activity.findViewById(R.id.tv_logout));
        assertEquals("", app.getUserName());
        assertEquals("", app.getHeadImg());
        assertTrue(activity.isFinishing());
    }
}
