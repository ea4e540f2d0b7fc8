/*
 * Tests of MainActivity's home tab and the screens it opens. Each home section loads from its own
 * scripted endpoint: banner informationType 1, discount carType 2, hot carType 1, news
 * informationType 2, and the city list. The tests cover banner paging with dots, title fade on
 * scroll, hiding of failed sections, and setting the city by location or by choice. They also
 * check which screens icons, rows and headers open, with login gating orders and car help. start
 * scripts every reply and then calls startBare, and each click helper taps, settles and returns
 * the next started intent. login sets a LoginBean directly on MyApplication.
 */
package com.ck.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ck.TestServer;
import com.ck.bean.LoginBean;
import com.ck.car.CarDetailActivity;
import com.ck.car.CarHelpActivity;
import com.ck.car.ChooseCityActivity;
import com.ck.car.CustomerServiceActivity;
import com.ck.car.DiscountActivity;
import com.ck.car.LoginRegisterActivity;
import com.ck.car.MainActivity;
import com.ck.car.MessageListActivity;
import com.ck.car.OnlineOrderActivity;
import com.ck.car.R;
import com.ck.car.SearchActivity;
import com.ck.car.SearchResultActivity;
import com.ck.car.VipCenterActivity;
import com.ck.car.WebViewActivity;
import com.ck.util.MyApplication;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Set by startBare; the click helpers read started intents from it.
     */
    private MainActivity home;

    /** The platform's geocoder finds nothing here: this one names the city of any position. */
    @Implements(Geocoder.class)
    public static class ShenzhenGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("深圳");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() {
        TestServer.reset();
    }

    private void start() {
        // Two banner items give two pages and two dots.
        TestServer.reply("informationAct/list.html?informationType=1", "{'status':'0','data':[{'id':'1'},{'id':'2'}]}");
        TestServer.reply("informationAct/list.html?informationType=2", "{'status':'0','data':[{'id':'7','title':'冬季用车指南'},{'id':'8','title':'新店开业'}]}");
        // The params block carries the activity period that the discount screen shows as its time
        // line.
        TestServer.reply("carAct/list.html?carType=2", "{'status':'0','data':[{'id':'1','brandName':'宝马','carName':'M4','dayRent':'1200','activityPrice':'999','isActivity':1},{'id':'2'}],"
                + "'params':{'startTime':'2026-12-01 00:00:00','endTime':'2027-02-28 23:59:59'}}");
        // Four hot cars; position 2 is the only complete one and is used for the detail and order
        // checks.
        TestServer.reply("carAct/list.html?carType=1", "{'status':'0','data':[{'id':'3'},{'id':'4'},"
                + "{'id':'5','brandName':'奥迪','carName':'R8','dayRent':'3000','activityPrice':'2800','isActivity':0,'deposit':'8'},{'id':'6'}]}");
        // The cities arrive unordered. The chooser groups them by initial, keeping arrival order
        // within each group: B gives 北京 then 保定, C gives 重庆, and S gives 上海 then 深圳.
        TestServer.reply("cityAct/cityList.html", "{'status':'0','data':[{'name':'上海'},{'name':'北京'},{'name':'重庆'},{'name':'深圳'},{'name':'保定'}]}");
        startBare();
    }

    private void startBare() {
        home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TestServer.settle();
    }

    private static void login() {
        MyApplication.getInstance().setLoginBean(new Gson().fromJson("{'id':'9','userName':'u9'}".replace('\'', '"'), LoginBean.class));
    }

    private Intent click(View view) {
        view.performClick();
        TestServer.settle();
        return shadowOf(home).getNextStartedActivity();
    }

    private Intent click(int id) {
        return click(home.findViewById(id));
    }

    /**
     * Reads the row bound at that adapter position; it throws if no holder is bound there.
     */
    private View row(Activity activity, int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void homeTabLoadsEverySectionAndFadesInTheTitle() {
        start();
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.discount_recyclerView)).getAdapter().getItemCount());
        assertEquals("宝马 M4", text(row(home, R.id.discount_recyclerView, 0), R.id.name));
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.hot_recyclerView)).getAdapter().getItemCount());
        assertEquals("新店开业", text(row(home, R.id.news_recyclerView, 1), R.id.title));

        ViewGroup dots = home.findViewById(R.id.sign_layout);
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        // Idling 2000 ms advances the banner from page 0 to 1, and the dot selection follows.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, ((android.support.v4.view.ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());

        View scrollView = home.findViewById(R.id.scrollView);
        View titleBg = home.findViewById(R.id.title_bg);
        // The title background's alpha tracks the scroll: 100 gives 0.25, 500 is capped at 1, and
        // 0 is fully transparent.
        scrollView.scrollTo(0, 100);
        assertEquals(0.25f, titleBg.getAlpha(), 0.001f);
        scrollView.scrollTo(0, 500);
        assertEquals(1f, titleBg.getAlpha(), 0.001f);
        scrollView.scrollTo(0, 0);
        assertEquals(0f, titleBg.getAlpha(), 0.001f);
    }

    @Test
    public void failedSectionsAreHidden() {
        // Banner, discount and hot lists answer status 1. The news list has no reply scripted. All
        // four sections end up hidden with no dots, and please_try_later is toasted.
        TestServer.reply("informationAct/list.html?informationType=1", "{'status':'1'}");
        TestServer.reply("carAct/list.html?carType=2", "{'status':'1'}");
        TestServer.reply("carAct/list.html?carType=1", "{'status':'1'}");
        startBare();
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.sign_layout)).getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.rel_discount_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rel_hot_suggest).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rel_news).getVisibility());
        assertEquals(home.getString(R.string.please_try_later), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCityListFailingAfterTheHomeTabIsGoneIsDropped() {
        // Tapping the city requests the city list, then the home fragment tab0 is removed before
        // that request settles. A replaced uncaught-exception handler records any crash while
        // settling and is restored in finally. The assertion shows the city list was the last
        // request and nothing was thrown.
        startBare();
        home.findViewById(R.id.city).performClick();
        home.getSupportFragmentManager().beginTransaction().remove(home.getSupportFragmentManager().findFragmentByTag("tab0")).commitNow();
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            TestServer.settle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals("cityAct/cityList.html null", TestServer.requested().get(TestServer.requested().size() - 1) + " " + crash[0]);
    }

    @Test
    @Config(shadows = ShenzhenGeocoder.class)
    public void locatedCityThenAChosenOneShowInTheTitle() throws InterruptedException {
        // Location permission, an enabled network provider and a last known location let the tab
        // locate the user; the shadow geocoder then names the city.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, new Location(LocationManager.NETWORK_PROVIDER));
        start();
        TextView city = home.findViewById(R.id.city);
        // Polls for up to 250 × 20 ms, about 5 s, idling the main looper each time, because the
        // city may be resolved off the main thread.
        for (int i = 0; i < 250 && !"深圳".contentEquals(city.getText()); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("深圳", city.getText().toString());

        Intent intent = click(city);
        assertOpens(ChooseCityActivity.class, intent);
        ChooseCityActivity chooser = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().visible().get();
        TestServer.settle();
        // The chooser shows the current city it was given.
        assertEquals("深圳", text(chooser.getWindow().getDecorView(), R.id.tv_current_city));
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            View category = row(chooser, R.id.recyclerView, i).findViewById(R.id.tv_category);
            rows.append(category.getVisibility() == View.VISIBLE ? "[" + ((TextView) category).getText() + "]" : "")
                    .append(text(row(chooser, R.id.recyclerView, i), R.id.tv_city_name)).append(' ');
        }
        assertEquals("[B]北京 保定 [C]重庆 [S]上海 深圳 ", rows.toString());

        // Row 2 is 重庆. Choosing it finishes the chooser with RESULT_OK, the city and
        // hasPermission, and feeding that result back to home updates the title.
        row(chooser, R.id.recyclerView, 2).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("重庆", result.getStringExtra("city"));
        assertTrue(result.getBooleanExtra("hasPermission", false));
        shadowOf(home).receiveResult(intent, Activity.RESULT_OK, result);
        TestServer.settle();
        assertEquals("重庆", city.getText().toString());
    }

    @Test
    public void searchAndTheUsersMessages() {
        login();
        start();
        assertOpens(SearchActivity.class, click(R.id.search));
        Intent intent = click(R.id.message);
        assertOpens(MessageListActivity.class, intent);
        // Scripted before the message screen is built and settled; its request carries the
        // logged-in user id 9.
        TestServer.reply("messageAct/list.html", "{'status':'0','data':[{'title':'欢迎','content':'注册','saveTime':'2026-11-01'}]}");
        Activity messages = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        TestServer.settle();
        assertEquals("9", TestServer.sent("messageAct/list.html").get("userId"));
        View first = ((ViewGroup) messages.findViewById(R.id.list_layout)).getChildAt(0);
        assertEquals("欢迎 注册 2026-11-01", text(first, R.id.tv_msg_title) + " " + text(first, R.id.tv_msg_content) + " " + text(first, R.id.tv_msg_time));
    }

    @Test
    public void shortcutIcons() {
        login();
        start();
        Intent intent = click(R.id.home_icon2);
        assertOpens(CustomerServiceActivity.class, intent);
        // The second entry is the rescue line, and tapping it dials via ACTION_DIAL with a tel:
        // URI of its value.
        TestServer.reply("paramsAct/list.html", "{'status':'0','data':[{'paramsName':'客服','paramsValue':'1'},{'paramsName':'道路救援','paramsValue':'400-800-9999'}]}");
        Activity service = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        TestServer.settle();
        View rescue = ((ViewGroup) service.findViewById(R.id.list_layout)).getChildAt(1);
        assertEquals("道路救援 400-800-9999", text(rescue, R.id.tv_phone_name) + " " + text(rescue, R.id.tv_phone_value));
        rescue.performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-9999", dial.getDataString());

        // Both the third icon and the become-VIP entry open the VIP centre; with a login, the
        // fourth icon opens car help.
        assertOpens(VipCenterActivity.class, click(R.id.home_icon3));
        assertOpens(VipCenterActivity.class, click(R.id.iv_to_be_vip));
        assertOpens(CarHelpActivity.class, click(R.id.home_icon4));
    }

    /** Logged out here: the order buttons and the car-help icon open the login screen. */
    @Test
    public void sectionHeadersAndLoginRequiredEntries() {
        start();
        Intent intent = click(R.id.rel_discount_layout);
        assertOpens(DiscountActivity.class, intent);
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class, intent).setup().visible().get();
        TestServer.settle();
        // The discount screen requests carType 2.
        assertEquals("2", TestServer.sent("carAct/list.html").get("carType"));
        assertEquals("活动时间：2026-12-01 00:00:00 至 2027-02-28 23:59:59", text(discount.getWindow().getDecorView(), R.id.tv_time));
        assertEquals(2, ((RecyclerView) discount.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Logged out, an order tap on the discount screen, the car-help icon and a hot row's order
        // button all open the login screen.
        row(discount, R.id.recyclerView, 0).findViewById(R.id.button).performClick();
        TestServer.settle();
        assertOpens(LoginRegisterActivity.class, shadowOf(discount).getNextStartedActivity());
        assertOpens(LoginRegisterActivity.class, click(R.id.home_icon4));
        assertOpens(LoginRegisterActivity.class, click(row(home, R.id.hot_recyclerView, 2).findViewById(R.id.button)));

        // The hot header opens search results filtered to carType 1.
        intent = click(R.id.rel_hot_suggest);
        assertOpens(SearchResultActivity.class, intent);
        assertEquals("1", intent.getStringExtra("carType"));
    }

    @Test
    public void carsAndNewsOpenTheirPages() {
        login();
        start();
        // Discount row 1 opens detail for id 2, and hot row 2 opens detail for id 5. That row's
        // order button carries id, brand, name, price (the day rent, since isActivity is 0) and
        // deposit.
        Intent intent = click(row(home, R.id.discount_recyclerView, 1).findViewById(R.id.image));
        assertOpens(CarDetailActivity.class, intent);
        assertEquals("2", intent.getStringExtra("id"));
        assertEquals("5", click(row(home, R.id.hot_recyclerView, 2).findViewById(R.id.image)).getStringExtra("id"));
        intent = click(row(home, R.id.hot_recyclerView, 2).findViewById(R.id.button));
        assertOpens(OnlineOrderActivity.class, intent);
        assertEquals("5 奥迪 R8 3000 8", intent.getStringExtra("id") + " " + intent.getStringExtra("brand") + " "
                + intent.getStringExtra("name") + " " + intent.getStringExtra("price") + " " + intent.getStringExtra("deposit"));
        // News row 1 opens the web page for information id 8.
        intent = click(row(home, R.id.news_recyclerView, 1));
        assertOpens(WebViewActivity.class, intent);
        assertTrue(intent.getStringExtra("url").endsWith("toInformation.html?informationId=8"));
    }

    @Test
    public void newsTabListsTheNewsAndOpensAnArticle() {
        start();
        // Opening the news tab requests informationType 2, and its fragment is found under tag
        // tab2. An article passes its title as the content extra, which the web screen shows as
        // its title while loading the page for id 7.
        click(R.id.tab_news);
        assertEquals("2", TestServer.sent("informationAct/list.html").get("informationType"));
        Fragment2 news = (Fragment2) home.getSupportFragmentManager().findFragmentByTag("tab2");
        RecyclerView list = news.getView().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        Intent intent = click(list.findViewHolderForAdapterPosition(0).itemView);
        assertOpens(WebViewActivity.class, intent);
        assertEquals("冬季用车指南", intent.getStringExtra("content"));
        WebViewActivity article = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("冬季用车指南", text(article.getWindow().getDecorView(), R.id.title));
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("toInformation.html?informationId=7"));
    }
}
