/*
 * Lets the user pick a city from a list the caller passes in, and returns the choice as an
 * activity result. initView wraps each CityBean in a CitySortBean tagged with the upper-case first
 * pinyin letter of its name, sorts by that letter with "#" last, and hands the list to
 * CitySortAdapter. A tap reports the city name with "hasPermission" set to true, so the caller
 * treats a picked city like a located one.
 */
package com.ck.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ck.adapter.CitySortAdapter;
import com.ck.bean.CityBean;
import com.ck.bean.CitySortBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 选择城市：当前城市在上，全部城市按拼音首字母分组排列
 */
public class ChooseCityActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_current_city)
    TextView tvCurrentCity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared by the adapter and the click handler: a tap looks up its position in this same sorted
     * list, so the list must not be reordered after the adapter is built.
     */
    private ArrayList<CitySortBean> data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("选择城市");
        Intent intent = getIntent();
        boolean hasPermission = intent.getBooleanExtra("hasPermission", false);
        // Without location permission, the current-city line shows "未定位" and the "city" extra is
        // ignored.
        tvCurrentCity.setText(hasPermission ? intent.getStringExtra("city") : "未定位");

        data = new ArrayList<>();
        ArrayList<CityBean> cities = intent.getParcelableArrayListExtra("data");
        // A missing "data" extra leaves the list empty instead of failing.
        if (cities != null) {
            for (CityBean city : cities) {
                CitySortBean bean = new CitySortBean();
                bean.setName(city.getName());
                bean.setSortLetters(getSortLetter(city.getName()));
                data.add(bean);
            }
        }
        // "#" goes after the letters
        Collections.sort(data, new Comparator<CitySortBean>() {
            @Override
            public int compare(CitySortBean o1, CitySortBean o2) {
                // Equal letters compare as 0, and Collections.sort is stable, so cities under one
                // letter keep their incoming order. Example: letters "B", "#", "A" sort to "A",
                // "B", "#".
                if (o1.getSortLetters().equals(o2.getSortLetters())) {
                    return 0;
                } else if ("#".equals(o1.getSortLetters())) {
                    return 1;
                } else if ("#".equals(o2.getSortLetters())) {
                    return -1;
                }
                return o1.getSortLetters().compareTo(o2.getSortLetters());
            }
        });
        CitySortAdapter adapter = new CitySortAdapter(this, data, new CitySortAdapter.onItemListener() {
            @Override
            public void onItemListener(int position) {
                Intent result = new Intent();
                result.putExtra("city", data.get(position).getName());
                result.putExtra("hasPermission", true);
                // RESULT_OK and both extras go back to the caller. The back button instead closes
                // the page without setting a result.
                setResult(RESULT_OK, result);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * 名称首字的拼音首字母（大写），非字母为"#"
     */
    private String getSortLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        try {
            // 按词取音（重庆 chong、厦门 xia），非汉字原样保留
            String letter = PinyinHelper.toHanYuPinyinString(name, new HanyuPinyinOutputFormat(), "", true).substring(0, 1).toUpperCase();
            // The first character may be a digit or symbol kept unchanged from the name; anything
            // outside A to Z becomes "#", as do empty names and format errors.
            return letter.matches("[A-Z]") ? letter : "#";
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return "#";
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
