/*
 * Lists help requests in a RecyclerView, one row per CarHelpListBean showing brand, model, phone,
 * issue time and an audit-status image. Each holder is inflated once and ButterKnife binds its
 * views; onBindViewHolder fills them from data and wires the row click to the listener.
 */
package com.ck.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ck.bean.CarHelpListBean;
import com.ck.car.R;

import java.util.List;

public class CarHelpListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<CarHelpListBean> data;
    private MyItemClickListener myItemClickListener;

    public interface MyItemClickListener {
        void onItemClick(int position);
    }

    public CarHelpListAdapter(Context context, List<CarHelpListBean> data, MyItemClickListener myItemClickListener) {
        this.context = context;
        this.data = data;
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_help_list, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        CarHelpListBean bean = data.get(position);
        ItemHolder itemHolder = ((ItemHolder) holder);
        itemHolder.tvName.setText(bean.getCarBrand());
        itemHolder.tvModel.setText(bean.getCarModel());
        // Phone and time are shown after fixed label prefixes.
        itemHolder.tvPhone.setText("联系方式：" + bean.getPhone());
        itemHolder.tvTime.setText("托管时间：" + bean.getIssueTime());
        // Statuses 0 to 3 each have their own image; any other value leaves the image as it was,
        // so a reused holder keeps the one it last showed.
        switch (bean.getAuditStatus()) {
            case 0:
                itemHolder.ivStatusImg.setImageResource(R.mipmap.car_help_list_status0);
                break;
            case 1:
                itemHolder.ivStatusImg.setImageResource(R.mipmap.car_help_list_status1);
                break;
            case 2:
                itemHolder.ivStatusImg.setImageResource(R.mipmap.car_help_list_status2);
                break;
            case 3:
                itemHolder.ivStatusImg.setImageResource(R.mipmap.car_help_list_status3);
                break;
            default:
        }
        // A new listener replaces the old one on each bind.
        itemHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, so it follows moves; it can be
                // RecyclerView.NO_POSITION while the row is being removed.
                myItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.iv_status_img)
        ImageView ivStatusImg;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
