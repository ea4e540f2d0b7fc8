/*
 * Shows orders in a RecyclerView, one item_order_list row per OrderBean, and passes taps to a
 * listener the caller supplies. onCreateViewHolder inflates a row and wraps it in ItemHolder,
 * whose views ButterKnife binds. onBindViewHolder then fills those views from the bean at that
 * position and uses the order status to choose which action buttons appear. The adapter keeps the
 * caller's list by reference, so the caller edits that list and then notifies the adapter.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ck.bean.OrderBean;
import com.ck.car.R;

import java.util.ArrayList;

public class MyOrderAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<OrderBean> data;
    /**
     * Receives row, delete and pay taps. It is called without a null check, so it must be non-null
     * whenever a row can be clicked.
     */
    private MyItemClickListener myItemClickListener;

    /**
     * Each method receives the position the row had when onBindViewHolder last ran for it.
     */
    public interface MyItemClickListener {
        void onItemClick(int position);
        void onDeleteClick(int position);
        void onPayClick(int position);
    }

    public MyOrderAdapter(Context context, ArrayList<OrderBean> data, MyItemClickListener myItemClickListener) {
        this.context = context;
        this.data = data;
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it to the parent. RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_list, viewGroup, false);
        return new MyOrderAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Reads the shared list directly, so the list must hold more than position items when the
        // row is bound.
        OrderBean bean = data.get(position);
        // Corners are rounded with a 4 px radius, and default_icon shows both while the image
        // loads and if the load fails.
        Glide.with(context)
                .load(bean.getOrdCarImgApp())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)))
                .placeholder(R.mipmap.default_icon)
                .error(R.mipmap.default_icon)
                .into(((ItemHolder) viewHolder).image);

        ((ItemHolder) viewHolder).tvOrderSn.setText("订单号：" + bean.getOrderSn());
        ((ItemHolder) viewHolder).tvBrandName.setText(bean.getBrandName());
        // Status codes are strings. "0" shows both buttons, "3" only the left one, and "1" and "2"
        // neither. For example, a bean with status "3" gets its label, a visible ivLeftBtn and a
        // gone ivRightBtn. A status outside these four matches no case, so a recycled holder keeps
        // its previous label and buttons. A null status throws NullPointerException in the string
        // switch.
        switch (bean.getOrderStatus()){
            case "0":
                ((ItemHolder) viewHolder).tvOrderStatus.setText("未支付");
                ((ItemHolder) viewHolder).ivLeftBtn.setVisibility(View.VISIBLE);
                ((ItemHolder) viewHolder).ivRightBtn.setVisibility(View.VISIBLE);
                break;
            case "1":
                ((ItemHolder) viewHolder).tvOrderStatus.setText("预约中");
                ((ItemHolder) viewHolder).ivLeftBtn.setVisibility(View.GONE);
                ((ItemHolder) viewHolder).ivRightBtn.setVisibility(View.GONE);
                break;
            case "2":
                ((ItemHolder) viewHolder).tvOrderStatus.setText("租用中");
                ((ItemHolder) viewHolder).ivLeftBtn.setVisibility(View.GONE);
                ((ItemHolder) viewHolder).ivRightBtn.setVisibility(View.GONE);
                break;
            case "3":
                ((ItemHolder) viewHolder).tvOrderStatus.setText("已还车");
                ((ItemHolder) viewHolder).ivLeftBtn.setVisibility(View.VISIBLE);
                ((ItemHolder) viewHolder).ivRightBtn.setVisibility(View.GONE);
                break;
        }

        ((ItemHolder) viewHolder).tvCarName.setText(bean.getCarName());
        ((ItemHolder) viewHolder).tvReturnTime.setText("还车时间：" + bean.getStillCarTime());
        ((ItemHolder) viewHolder).tvGetTime.setText("取车时间：" + bean.getUseCarTime());
        ((ItemHolder) viewHolder).tvTotalMoney.setText("¥" + bean.getPayPrice());

        ((ItemHolder) viewHolder).llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound, not the holder's position
                // at tap time.
                myItemClickListener.onItemClick(position);
            }
        });

        ((ItemHolder) viewHolder).ivLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left button is reported as delete.
                myItemClickListener.onDeleteClick(position);
            }
        });

        ((ItemHolder) viewHolder).ivRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right button is reported as pay.
                myItemClickListener.onPayClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return data.size();
    }

    /**
     * Holds one row's views. Field names and ids must match the lookups in
     * MyOrderAdapter$ItemHolder_ViewBinding.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.tv_order_sn)
        TextView tvOrderSn;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_brand_name)
        TextView tvBrandName;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.tv_return_time)
        TextView tvReturnTime;
        @BindView(R.id.tv_get_time)
        TextView tvGetTime;
        @BindView(R.id.tv_total_money)
        TextView tvTotalMoney;
        @BindView(R.id.iv_left_btn)
        ImageView ivLeftBtn;
        @BindView(R.id.iv_right_btn)
        ImageView ivRightBtn;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife finds the binding class by this holder's class name plus _ViewBinding
            // and runs it. That fills every @BindView field before onBindViewHolder touches them.
            ButterKnife.bind(this, itemView);
        }
    }
}
