/*
 * A search entry screen that offers a fixed list of hot keywords and a free-text box. Tapping a
 * hot keyword, pressing the keyboard's search key, or tapping the right-hand title text all open
 * SearchResultActivity with a "keyword" extra. Typed text must be non-empty, while hot keywords
 * are sent exactly as listed.
 */
package com.ck.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ck.adapter.SearchHotAdapter;
import com.ck.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_bg)
    ImageView titleBg;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.title_function_area)
    RelativeLayout titleFunctionArea;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Hot keywords shown in the list. The adapter and the click callback read the same list, so a
     * tapped position maps straight to its keyword.
     */
    private List<String> data;
    private SearchHotAdapter searchHotAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        data = new ArrayList<>();

        // Fixed keyword set; adding an entry here is enough for it to appear in the list and be
        // searchable.
        data.add("敞篷");
        data.add("suv");
        data.add("加长");
        data.add("运动");
        data.add("卡宴");


        searchHotAdapter = new SearchHotAdapter(this, data, new SearchHotAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                // The tapped keyword is sent as-is, without the emptiness check that search()
                // applies.
                intent.putExtra("keyword", data.get(position));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(searchHotAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Returning true for the search action consumes it, so the keyboard's default handling
        // does not also run. Other actions return false and keep the default behaviour.
        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_right_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right_text:
                search();
                break;
        }
    }

    private void search() {
        // The keyboard is hidden before validation, so it also closes when the empty-input toast
        // is shown.
        Utils.hideKeyboard(SearchActivity.this, etKeyword);
        if (TextUtils.isEmpty(etKeyword.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入搜索内容", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
        // The text is sent untrimmed, so input made only of spaces passes the emptiness check and
        // is searched as spaces.
        intent.putExtra("keyword", etKeyword.getText().toString());
        startActivity(intent);
    }
}
