/*
 * Binds discounted cars into grid cells. Glide loads recommendImgApp with rounded corners, the
 * title joins the brand and car names with a space, price_text formats both the offer price and
 * the struck-through day rent, and a tap on the image reports the position through
 * MyItemClickListener. Holders are recycled, and ButterKnife binds their views once, in the
 * constructor.
 */
package com.ck.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ck.bean.CarBean;
import com.ck.car.R;

import java.util.List;

/**
 * Home discount grid cell: image, name, offer price and the day rent struck through.
 */
public class HomeDiscountAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CarBean> data;
    private MyItemClickListener myItemClickListener;

    public interface MyItemClickListener {
        void onImageClick(int position);
    }

    public HomeDiscountAdapter(Context context, List<CarBean> data, MyItemClickListener myItemClickListener) {
        this.context = context;
        this.data = data;
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_discount, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CarBean bean = data.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        Glide.with(context).load(bean.getRecommendImgApp())
                .placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
                .into(itemHolder.image);
        itemHolder.name.setText(bean.getBrandName() + " " + bean.getCarName());
        itemHolder.price.setText(context.getResources().getString(R.string.price_text, bean.getActivityPrice()));
        itemHolder.originalPrice.setText(context.getResources().getString(R.string.price_text, bean.getDayRent()));
        // setFlags replaces the paint's whole flag set, so anti-aliasing is passed along with the
        // strike-through; every bind sets it again on the recycled holder.
        itemHolder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        itemHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this cell was bound, so the listener indexes
                // data as it stood at that bind.
                myItemClickListener.onImageClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.original_price)
        TextView originalPrice;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
