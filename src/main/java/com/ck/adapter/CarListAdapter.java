/*
 * Shows cars as rows with a rounded image, name, rental price and, during an activity, a
 * struck-through original price. Each bind loads the image with Glide, picks the price layout from
 * getIsActivity and hands image and button clicks to the listener with the row's position.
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

public class CarListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CarBean> data;
    private MyItemClickListener myItemClickListener;

    public interface MyItemClickListener {
        void onImageClick(int position);

        void onButtonClick(int position);
    }

    public CarListAdapter(Context context, List<CarBean> data, MyItemClickListener myItemClickListener) {
        this.context = context;
        this.data = data;
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_list, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        CarBean bean = data.get(position);
        // Corners are rounded by 12 pixels; the default icon shows while loading and on error.
        Glide.with(context).load(bean.getRecommendImgApp())
                .placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
                .into(((ItemHolder) holder).image);
        ((ItemHolder) holder).name.setText(bean.getBrandName()+" "+bean.getCarName());
        // With isActivity 1 the day rent moves to the struck-through original price and the
        // activity price becomes the price; any other value hides the original price and shows the
        // day rent. Both branches set visibility, so a reused holder never keeps the other case's
        // state.
        if (bean.getIsActivity() == 1) {
            ((ItemHolder) holder).originalPrice.setVisibility(View.VISIBLE);
            ((ItemHolder) holder).originalPrice.setText(context.getResources().getString(R.string.price_text, bean.getDayRent()));
            ((ItemHolder) holder).originalPrice.getPaint().setAntiAlias(true);
            ((ItemHolder) holder).originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            ((ItemHolder) holder).price.setText(context.getResources().getString(R.string.price_text, bean.getActivityPrice()));
        } else {
            ((ItemHolder) holder).originalPrice.setVisibility(View.GONE);
            ((ItemHolder) holder).price.setText(context.getResources().getString(R.string.price_text, bean.getDayRent()));
        }
        ((ItemHolder) holder).image.setOnClickListener(new View.OnClickListener() {
            // Both listeners report the position the row was bound at, and both are replaced on
            // the next bind.
            @Override
            public void onClick(View v) {
                myItemClickListener.onImageClick(position);
            }
        });
        ((ItemHolder) holder).button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myItemClickListener.onButtonClick(position);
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
        @BindView(R.id.button)
        ImageView button;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.original_price)
        TextView originalPrice;
        @BindView(R.id.name)
        TextView name;

        /**
         * The fields are filled once per holder, not on each bind.
         */
        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
