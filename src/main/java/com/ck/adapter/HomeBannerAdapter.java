/*
 * Feeds an endlessly scrolling banner pager: it reports Integer.MAX_VALUE pages whenever there is
 * at least one article and maps each page to an article by position modulo the list size, so page
 * 7 with three articles shows article 1. An image view is created only when no convertView is
 * offered and is reused after that, with Glide loading informationImgApp into it.
 */
package com.ck.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ck.bean.HomeNewsBean;
import com.ck.car.R;
import com.ck.widget.salvage.RecyclingPagerAdapter;

import java.util.List;

/**
 * Endless home banner: one image page per informationImgApp, the position taken modulo the list size.
 */
public class HomeBannerAdapter extends RecyclingPagerAdapter {
    private Context context;
    private List<HomeNewsBean> data;

    public HomeBannerAdapter(Context context, List<HomeNewsBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // Zero when the list is empty, which also keeps getView from taking a modulo by zero.
        return data.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            imageView = (ImageView) convertView;
        }
        Glide.with(context).load(data.get(position % data.size()).getInformationImgApp())
                .placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon)
                .into(imageView);
        return imageView;
    }
}
