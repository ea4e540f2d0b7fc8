/*
 * Tests of MainActivity's cars tab. The tab shows a brand grid paged twelve entries to a page with
 * one dot per page, a car list filtered by the tapped brand, price display on list rows, and
 * detail and order taps that depend on login. carsTab scripts n brands, builds MainActivity,
 * switches to the cars tab and returns the fragment view tagged tab1. Car-list replies, with and
 * without a brandId query, are scripted before carsTab runs so they are in place when the tab
 * loads. setUp resets TestServer between tests.
 */
package com.ck.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ck.TestServer;
import com.ck.adapter.CarBrandAdapter;
import com.ck.bean.LoginBean;
import com.ck.car.CustomerServiceActivity;
import com.ck.car.LoginRegisterActivity;
import com.ck.car.MainActivity;
import com.ck.car.OnlineOrderActivity;
import com.ck.car.R;
import com.ck.car.SearchActivity;
import com.ck.util.MyApplication;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarsTabTest {
    /**
     * Two cars: the first has isActivity 1, so its activity price shows and its day rent is struck
     * through; the second has isActivity 0, so only its day rent shows.
     */
    private static final String CARS = "{'status':'0','data':[{'id':'1','brandName':'宝马','carName':'M4','dayRent':'1200','activityPrice':'999','isActivity':1,'deposit':'5'},"
            + "{'id':'12','brandName':'宝马','carName':'X5','dayRent':'800','activityPrice':'700','isActivity':0,'deposit':'3'}]}";
    /**
     * Set by carsTab; the tests read started activities from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.reset();
    }

    /** Opens the cars tab with n brands from the server and returns its view. */
    private View carsTab(int n) {
        // Builds brands with ids 1..n named b1..bn; for example, n = 3 gives b1, b2 and b3.
        StringBuilder brands = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            brands.append(i > 1 ? "," : "").append("{'id':'").append(i).append("','brandName':'b").append(i).append("'}");
        }
        // Scripted before MainActivity is built, so the reply is ready whenever the brand list is
        // requested.
        TestServer.reply("brandAct/list.html", "{'status':'0','data':[" + brands + "]}");
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TestServer.settle();
        main.findViewById(R.id.tab_cars).performClick();
        TestServer.settle();
        return main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void carsTabPagesBrandsAndListsTheTappedBrandsCars() {
        TestServer.reply("carAct/list.html", "{'status':'0','data':[{'id':'1'},{'id':'2'},{'id':'3'},{'id':'4'},{'id':'5'}]}");
        TestServer.reply("carAct/list.html?brandId=3", CARS);
        View tab = carsTab(14);
        ViewPager pager = tab.findViewById(R.id.viewPager);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // Fourteen brands plus the leading all-cars entry make 15 items, which fill a first page
        // of 12 and a second page of 3, giving two pages and two dots.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) tab.findViewById(R.id.sign_layout)).getChildCount());
        // The first load sends an empty brandId, meaning all cars, and lists the five unfiltered
        // cars.
        assertEquals("", TestServer.sent("carAct/list.html").get("brandId"));
        assertEquals(5, list.getChildCount());

        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        assertEquals(12, page.getAdapter().getItemCount());
        assertEquals("全部车型", text(page.getChildAt(0), R.id.tv_brand_name));
        // Child 0 is the all-cars entry, so child 3 is brand 3. Its id goes out as brandId, its
        // label turns colorPrimary while the others stay gray666, and the list shows CARS.
        page.getChildAt(3).performClick();
        TestServer.settle();
        assertEquals("3", TestServer.sent("carAct/list.html").get("brandId"));
        assertEquals(main.getResources().getColor(R.color.colorPrimary), ((TextView) page.getChildAt(3).findViewById(R.id.tv_brand_name)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.gray666), ((TextView) page.getChildAt(0).findViewById(R.id.tv_brand_name)).getCurrentTextColor());
        assertEquals(2, list.getChildCount());
        assertEquals("宝马 X5", text(list.getChildAt(1), R.id.name));

        // Tapping all-cars sends an empty brandId again and restores the five cars.
        page.getChildAt(0).performClick();
        TestServer.settle();
        assertEquals("", TestServer.sent("carAct/list.html").get("brandId"));
        assertEquals(5, list.getChildCount());

        // An empty reply for brand 4 clears the list and toasts please_try_later.
        TestServer.reply("carAct/list.html?brandId=4", "");
        ShadowToast.reset();
        page.getChildAt(4).performClick();
        TestServer.settle();
        assertEquals(0, list.getChildCount());
        assertEquals(main.getString(R.string.please_try_later), ShadowToast.getTextOfLatestToast());

        tab.findViewById(R.id.ll_search).performClick();
        TestServer.settle();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tab.findViewById(R.id.service).performClick();
        TestServer.settle();
        assertEquals(CustomerServiceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pageDotsOnlyForTwoOrMorePagesOfTwelve() {
        // Eleven brands plus all-cars are exactly 12 items: one page, and no dots are added for a
        // single page. Twelve brands spill b12 onto a second page.
        View tab = carsTab(11);
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(0, ((ViewGroup) tab.findViewById(R.id.sign_layout)).getChildCount());

        tab = carsTab(12);
        ViewPager pager = tab.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) tab.findViewById(R.id.sign_layout)).getChildCount());
        pager.setCurrentItem(1);
        TestServer.settle();
        RecyclerView second = (RecyclerView) pager.getChildAt(1);
        assertEquals(1, second.getAdapter().getItemCount());
        assertEquals("b12", text(second.getChildAt(0), R.id.tv_brand_name));
        // Moving to page 1 selects the matching dot.
        assertEquals(true, ((ViewGroup) tab.findViewById(R.id.sign_layout)).getChildAt(1).isSelected());
    }

    @Test
    public void onlyThePagesThePagerHoldsAreKept() throws Exception {
        // Thirty brands make 31 items on three pages (12, 12, 7). Jumping between pages 2 and 0
        // without animation makes the pager create and destroy pages. Reading the adapter's
        // private recyclerViewList by reflection then shows it holds exactly as many pages as the
        // pager has children.
        ViewPager pager = carsTab(30).findViewById(R.id.viewPager);
        for (int page : new int[]{2, 0, 2, 0}) {
            pager.setCurrentItem(page, false);
            TestServer.settle();
        }
        Field pages = CarBrandAdapter.class.getDeclaredField("recyclerViewList");
        pages.setAccessible(true);
        assertEquals(pager.getChildCount(), ((List<?>) pages.get(pager.getAdapter())).size());
    }

    @Test
    public void rowShowsTheOfferPriceAndOrdersOnlyWhenLoggedIn() {
        TestServer.reply("carAct/list.html", CARS);
        // A single brand is enough here; the list rows come from CARS.
        RecyclerView list = carsTab(1).findViewById(R.id.recyclerView);
        View offer = list.getChildAt(0);
        View plain = list.getChildAt(1);
        assertEquals("¥999/天", text(offer, R.id.price));
        assertEquals("¥1200/天", text(offer, R.id.original_price));
        assertEquals(View.VISIBLE, offer.findViewById(R.id.original_price).getVisibility());
        // The original price shows with the strike-through paint flag set.
        assertEquals(true, (((TextView) offer.findViewById(R.id.original_price)).getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("¥800/天", text(plain, R.id.price));
        assertEquals(View.GONE, plain.findViewById(R.id.original_price).getVisibility());

        // No settle follows these taps, so the detail and order screens start within the click
        // itself.
        offer.findViewById(R.id.image).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.ck.car.CarDetailActivity", detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));

        // Logged out, the order button opens the login screen.
        offer.findViewById(R.id.button).performClick();
        assertEquals(LoginRegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Once logged in, the order carries id, brand, name, price and deposit. The price is the
        // activity price for the offer row and the day rent for the plain row.
        MyApplication.getInstance().setLoginBean(new Gson().fromJson("{'id':'5','userName':'13800000000'}", LoginBean.class));
        offer.findViewById(R.id.button).performClick();
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OnlineOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("id"));
        assertEquals("宝马", order.getStringExtra("brand"));
        assertEquals("M4", order.getStringExtra("name"));
        assertEquals("999", order.getStringExtra("price"));
        assertEquals("5", order.getStringExtra("deposit"));
        plain.findViewById(R.id.button).performClick();
        assertEquals("800", shadowOf(main).getNextStartedActivity().getStringExtra("price"));
    }
}
