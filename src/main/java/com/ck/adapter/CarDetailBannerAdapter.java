/*
 * Shows a car's detail images as pager pages, one center-cropped ImageView per image, loaded by
 * Glide from its URL with the default icon as placeholder and on error.
 */
package com.ck.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ck.bean.CarDetailBean;
import com.ck.car.R;
import com.ck.widget.salvage.RecyclingPagerAdapter;

import java.util.List;

public class CarDetailBannerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<CarDetailBean.ImgListBean> data;

    public CarDetailBannerAdapter(Context context, List<CarDetailBean.ImgListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder = new ViewHolder();
        holder.imageView = new ImageView(context);
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(data.get(position).getImgUrl())
                .placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon)
                .into(holder.imageView);

        return holder.imageView;
    }

    /**
     * Wraps a position into the data range, e.g. 7 with three images gives 1; an empty list gives
     * 0 instead of a division by zero.
     */
    private int getPosition(int position) {
        int realCount = data.size();
        if (realCount == 0){
            return 0;
        }
        return position % realCount;
    }

    @Override
    public int getCount() {
        // One page per image, so paging stops at the last image.
        return data.size();
    }

    static class ViewHolder {
        ImageView imageView;
    }
}
