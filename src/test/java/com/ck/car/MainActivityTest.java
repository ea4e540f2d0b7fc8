/*
 * Tests the main screen's four tabs, the located city in the home title and the loading dialog on
 * the mine tab. setUp primes the two information lists and the car list that the tabs load, so tab
 * switching can be checked against the number of requests. Tab fragments are looked up by class
 * among the support fragments. assertShown requires that exactly the expected one is on screen and
 * that only its bar label uses the primary colour. Location tests swap in a geocoder shadow and
 * poll the main looper for the city.
 */
package com.ck.car;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ck.TestServer;
import com.ck.bean.LoginBean;
import com.ck.fragment.Fragment0;
import com.ck.fragment.Fragment1;
import com.ck.fragment.Fragment2;
import com.ck.fragment.Fragment3;
import com.ck.fragment.HomeTabTest;
import com.ck.util.MyApplication;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTabTest.ShenzhenGeocoder.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        TestServer.reset();
        TestServer.reply("informationAct/list.html?informationType=1", "{'status':'0','data':[{'id':'1','title':'b1'},{'id':'2','title':'b2'}]}");
        TestServer.reply("informationAct/list.html?informationType=2", "{'status':'0','data':[{'id':'7','title':'n','introduction':'i','saveTime':'2026-12-14 15:30:00'}]}");
        TestServer.reply("carAct/list.html", "{'status':'0','data':[{'id':'1','carName':'M4','dayRent':'1200','activityPrice':'999'},{'id':'2','carName':'G63','dayRent':'2000','activityPrice':'1680'},{'id':'3','carName':'911','dayRent':'2500','activityPrice':'2500'},{'id':'4','carName':'488','dayRent':'5800','activityPrice':'5800'}]}");
    }

    /**
     * The four tab fragments in bar order, matching the labels tab_home, tab_cars, tab_news and
     * tab_mine.
     */
    private static final List<Class<? extends Fragment>> TABS = Arrays.asList(Fragment0.class, Fragment1.class, Fragment2.class, Fragment3.class);

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TestServer.settle();
        return activity;
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        TestServer.settle();
    }

    /**
     * Returns the first fragment of that class, or null when the activity has not added one yet.
     */
    private static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The one tab whose view is on screen, and its bottom-bar label is the highlighted one. */
    private static void assertShown(MainActivity activity, Class<? extends Fragment> type, int label) {
        for (Class<? extends Fragment> other : TABS) {
            Fragment fragment = tab(activity, other);
            // A tab that was never added counts as not shown; the class name labels a failing
            // assertion.
            assertEquals(other.getSimpleName(), other == type, fragment != null && fragment.getView().isShown());
        }
        int primary = ContextCompat.getColor(activity, R.color.colorPrimary);
        for (int id : new int[]{R.id.tab_home, R.id.tab_cars, R.id.tab_news, R.id.tab_mine}) {
            assertEquals(id == label, ((TextView) activity.findViewById(id)).getCurrentTextColor() == primary);
        }
    }

    @Test
    public void tabsSwitchFromTheBarAndTheHomeTabAndKeepTheirViews() {
        MainActivity activity = start();
        assertShown(activity, Fragment0.class, R.id.tab_home);
        // Kept to prove that returning to the home tab reuses the same view instead of building a
        // new one.
        View home = tab(activity, Fragment0.class).getView();

        click(activity, R.id.tab_cars);
        assertShown(activity, Fragment1.class, R.id.tab_cars);
        click(activity, R.id.tab_news);
        assertShown(activity, Fragment2.class, R.id.tab_news);
        click(activity, R.id.tab_mine);
        assertShown(activity, Fragment3.class, R.id.tab_mine);
        View cars = tab(activity, Fragment1.class).getView();
        // Every tab has now been loaded once, so later switches must add no requests.
        int sent = TestServer.requested().size();

        click(activity, R.id.tab_home);
        assertShown(activity, Fragment0.class, R.id.tab_home);
        assertSame(home, tab(activity, Fragment0.class).getView());
        // Shortcuts on the home tab switch tabs too: home_icon1 goes to cars and rel_news to news.
        click(activity, R.id.home_icon1);
        assertShown(activity, Fragment1.class, R.id.tab_cars);
        assertSame(cars, tab(activity, Fragment1.class).getView());
        click(activity, R.id.tab_home);
        click(activity, R.id.rel_news);
        assertShown(activity, Fragment2.class, R.id.tab_news);
        // coming back to a tab loaded nothing again
        assertEquals(sent, TestServer.requested().size());
    }

    private static String cityShown(MainActivity activity) throws InterruptedException {
        TextView city = activity.findViewById(R.id.city);
        // the city is looked up off the main thread, then posted to it
        for (int i = 0; i < 100 && "选择城市".equals(city.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return city.getText().toString();
    }

    @Test
    public void homeTitleShowsTheLocatedCityOnceLocationIsAllowed() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        // A fixed network location becomes the last known one, with its provider enabled; the
        // geocoder shadow named in @Config turns it into the city shown.
        location.setLatitude(22.54);
        location.setLongitude(114.06);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);

        MainActivity asking = start();
        // The screen asks for coarse location as soon as it starts.
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        assertEquals("选择城市", cityShown(asking));

        // The grant is recorded in the application before the result callback is delivered by
        // hand, in the order the system would use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("深圳", cityShown(asking));
    }

    @Test
    public void mineTabShowsTheLoadingDialogWhileItAsksTheApplicationState() {
        // userTypeId 3, together with an application reply of type 2 and status 1, is the case
        // that leads to the in-review screen.
        MyApplication.getInstance().setLoginBean(new Gson().fromJson("{'id':'1','userName':'13800000000','userTypeId':3}".replace('\'', '"'), LoginBean.class));
        TestServer.reply("applyUserAct/findById.html", "{'status':'0','data':{'applyType':'2','applyStatus':1}}");
        MainActivity activity = start();
        click(activity, R.id.tab_mine);

        activity.findViewById(R.id.iv_sec_money).performClick();
        // The dialog is checked before settling, while the application-state reply is still
        // pending; once settled, it is gone.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestServer.settle();
        assertFalse(loading.isShowing());
        assertEquals(CarHelpDetailIngActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
