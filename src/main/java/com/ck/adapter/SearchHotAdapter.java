/*
 * Shows each hot search word as one text row and reports a tap on the text through
 * MyItemClickListener with the row's current adapter position, leaving it to the listener to look
 * up the word in its own list. The Context parameter is accepted but not stored.
 */
package com.ck.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ck.car.R;

import java.util.List;

/**
 * Rows of hot search words.
 */
public class SearchHotAdapter extends RecyclerView.Adapter {

    private List<String> data;
    private MyItemClickListener myItemClickListener;

    public interface MyItemClickListener {
        void onItemClick(int position);
    }

    public SearchHotAdapter(Context context, List<String> data, MyItemClickListener myItemClickListener) {
        this.data = data;
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).tvHot.setText(data.get(position));
        ((ItemHolder) holder).tvHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a row that moved after binding still reports its present
                // index into data; it is NO_POSITION (-1) when the holder is detached.
                myItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_hot)
        TextView tvHot;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
