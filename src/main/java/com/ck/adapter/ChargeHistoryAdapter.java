/*
 * Lists recharge records, one row each with a 1-based number, the recharged amount and its save
 * time. Rows are inflated per holder, bound by ButterKnife and filled straight from data.
 */
package com.ck.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ck.bean.ChargeHistoryBean;
import com.ck.car.R;

import java.util.List;

public class ChargeHistoryAdapter extends RecyclerView.Adapter {

    private List<ChargeHistoryBean> data;
    private MyItemClickListener myItemClickListener;

    public interface MyItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The list is kept by reference, so later changes to it show once the adapter is notified.
     */
    public ChargeHistoryAdapter(List<ChargeHistoryBean> data, MyItemClickListener myItemClickListener) {
        this.data = data;
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_charge_history, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row number is position plus one, so the first record reads 1 followed by the
        // separator and its recharge price.
        ChargeHistoryBean bean = data.get(position);
        ((ItemHolder)holder).tvChargeNumber.setText((position+1)+"、" + bean.getRechargePrice());
        ((ItemHolder)holder).tvChargeTime.setText(bean.getSaveTime());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_charge_number)
        TextView tvChargeNumber;
        @BindView(R.id.tv_charge_time)
        TextView tvChargeTime;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
