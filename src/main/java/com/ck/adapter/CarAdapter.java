/*
 * Binds one page of brand cells from a list of CarBrandBean, loading each logo with Glide and
 * colouring the cell whose global index equals selected with the primary text colour and the
 * selected background, while every other cell gets grey text on a transparent background. A tap
 * reports this page's number and the tapped cell's current adapter position through
 * MyItemClickListener. The owner decides the new selection and pushes it back with refreshData,
 * which rebinds every cell so the old highlight is cleared too.
 */
package com.ck.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ck.bean.CarBrandBean;
import com.ck.car.R;

import java.util.List;

/**
 * One page of the brand picker (at most 12 brands, shown in a grid by CarBrandAdapter). selected is
 * a global index (page * 12 + position); the matching brand is highlighted.
 */
public class CarAdapter extends RecyclerView.Adapter {

    private Context context;
    private int selected;
    private int pagePosition;
    /**
     * Must equal the page size the pages were cut with, or the highlight lands on the wrong cell:
     * with 12, page 2 position 3 is global index 27.
     */
    private int pageSize = 12;
    private List<CarBrandBean> data;
    private MyItemClickListener myItemClickListener;

    public interface MyItemClickListener {
        void onClick(int pagePosition, int position);
    }

    public CarAdapter(Context context, int selected, int pagePosition, List<CarBrandBean> data, MyItemClickListener myItemClickListener) {
        this.context = context;
        this.selected = selected;
        this.pagePosition = pagePosition;
        this.data = data;
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_brand, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        CarBrandBean bean = data.get(position);
        ItemHolder itemHolder = (ItemHolder) holder;
        Glide.with(context).load(bean.getBrandImg())
                .placeholder(R.mipmap.default_icon).error(R.mipmap.default_icon)
                .into(itemHolder.ivBrandImg);
        itemHolder.tvBrandName.setText(bean.getBrandName());
        // Turns the local position into a global index; both branches set the text colour and the
        // background because a recycled holder keeps the last cell's styling.
        if (pagePosition * pageSize + position == selected) {
            itemHolder.tvBrandName.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            itemHolder.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.brand_selected_bg));
        } else {
            itemHolder.tvBrandName.setTextColor(ContextCompat.getColor(context, R.color.gray666));
            itemHolder.itemLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time rather than the bound position, so a
                // holder that was rebound elsewhere reports where it now sits; it is NO_POSITION
                // (-1) while the holder is detached.
                myItemClickListener.onClick(pagePosition, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void refreshData(int selected) {
        this.selected = selected;
        // Rebinds the whole page because both the old and the new highlighted cell need restyling;
        // selected is the global index, not a position on this page.
        notifyDataSetChanged();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.iv_brand_img)
        ImageView ivBrandImg;
        @BindView(R.id.tv_brand_name)
        TextView tvBrandName;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
