package com.ck.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ck.TestServer;
import com.ck.car.MainActivity;
import com.ck.car.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @Before
    public void setUp() {
        TestServer.reset();
    }

    @Test
    public void homeTabShowsTheServersSections() {
        TestServer.reply("informationAct/list.html?informationType=1", "{'status':'0','data':[{'id':'1','title':'b1'},{'id':'2','title':'b2'}]}");
        TestServer.reply("informationAct/list.html?informationType=2", "{'status':'0','data':[{'id':'7','title':'冬季用车指南','introduction':'i','saveTime':'2026-12-14 15:30:00'}]}");
        TestServer.reply("carAct/list.html?carType=2", "{'status':'0','data':[{'id':'1','brandName':'宝马','carName':'M4','dayRent':'1200','activityPrice':'999','isActivity':1},{'id':'2','carName':'G63','dayRent':'2000','activityPrice':'1680','isActivity':1}]}");
        TestServer.reply("carAct/list.html?carType=1", "{'status':'1','message':'无数据'}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TestServer.settle();

        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.discount_recyclerView)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.news_recyclerView)).getAdapter().getItemCount());
        assertEquals(2, ((android.view.ViewGroup) activity.findViewById(R.id.sign_layout)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.rel_hot_suggest).getVisibility());
    }
}
