/*
 * Tests SearchActivity and SearchResultActivity. A hot-word tap, the search button and the
 * keyboard search action each start SearchResultActivity with the keyword as an extra; searched()
 * checks the target class and returns that extra. The result screen sends the keyword as carName
 * to carAct/list.html, uses it as the title and lists the returned cars. TestServer is reset and a
 * fresh SearchActivity is built before each test, and the tests assert on the requests TestServer
 * recorded.
 */
package com.ck.car;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ck.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SearchActivity search;
    private EditText keyword;

    @Before
    public void setUp() {
        TestServer.reset();
        search = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        keyword = search.findViewById(R.id.et_keyword);
    }

    /**
     * Consumes the next started intent, so each call checks exactly one search and fails on a null
     * intent if nothing was started.
     */
    private String searched() {
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("keyword");
    }

    @Test
    public void hotWordOrTypedKeywordListsTheMatchingCars() {
        RecyclerView hot = search.findViewById(R.id.recyclerView);
        // Child 3 of the hot-word list is read directly, which relies on the list being populated
        // and laid out after visible().
        assertEquals("运动", ((TextView) hot.getChildAt(3)).getText().toString());
        hot.getChildAt(3).performClick();
        assertEquals("运动", searched());

        keyword.setText("宝马");
        search.findViewById(R.id.tv_right_text).performClick();
        TestServer.settle();
        assertEquals("宝马", searched());
        keyword.setText("Model");
        // IME_ACTION_SEARCH on the field starts the same search as the button, without any tap.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals("Model", intent.getStringExtra("keyword"));

        TestServer.reply("carAct/list.html", "{'status':'0','data':[{'id':'11','brandName':'特斯拉','carName':'Model S','dayRent':'900','isActivity':0}]}");
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().visible().get();
        TestServer.settle();
        assertEquals("Model", TestServer.sent("carAct/list.html").get("carName"));
        assertEquals("Model", ((TextView) result.findViewById(R.id.title)).getText().toString());
        RecyclerView list = result.findViewById(R.id.recyclerView);
        // One car in the reply gives one row, whose name joins the brand and car name with a
        // space.
        assertEquals(1, list.getChildCount());
        assertEquals("特斯拉 Model S", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void emptyKeywordIsRefusedAndNothingSent() {
        search.findViewById(R.id.tv_right_text).performClick();
        TestServer.settle();
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The button and the keyboard action each show the empty-keyword toast, hence a count of
        // 2; no screen starts and no request is recorded.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertTrue(TestServer.requested().isEmpty());
    }

    @Test
    public void resultShowsTheServersMessageOrAskToTryLater() {
        Intent intent = new Intent().putExtra("keyword", "x");
        TestServer.reply("carAct/list.html", "{'status':'1','message':'查询失败'}");
        Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        TestServer.settle();
        assertEquals("查询失败", ShadowToast.getTextOfLatestToast());

        // After reset no reply is registered for the list path, and the result screen falls back
        // to the try-later string.
        TestServer.reset();
        Robolectric.buildActivity(SearchResultActivity.class, intent).setup();
        TestServer.settle();
        assertEquals(search.getString(R.string.please_try_later), ShadowToast.getTextOfLatestToast());
    }
}
