/*
 * Lists CityBean names, one per row from item_set_city, and forwards a tap anywhere on a row to
 * MyItemClickListener with the position the row was bound at. The caller uses that index to look
 * up the city in the same list it passed in, so the list must not change without a rebind.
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

import com.ck.bean.CityBean;
import com.ck.car.R;

import java.util.ArrayList;

/**
 * One city name per row; a tap reports the row's position.
 */
public class SetCityAdapter extends RecyclerView.Adapter {
    private ArrayList<CityBean> data;
    private MyItemClickListener myItemClickListener;

    public interface MyItemClickListener {
        void onItemClick(int position);
    }

    public SetCityAdapter(ArrayList<CityBean> data, MyItemClickListener myItemClickListener) {
        this.data = data;
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_set_city, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((ItemHolder) holder).tvCityName.setText(data.get(position).getName());
        // The listener goes on the whole row view, not just the text, and is replaced on each bind
        // so a recycled row reports its new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_city_name)
        TextView tvCityName;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
