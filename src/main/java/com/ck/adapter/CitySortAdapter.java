/*
 * Shows cities grouped by sort letter, with a letter header on the first row of each group. It
 * also acts as a SectionIndexer whose section is the first sort-letter char. onBindViewHolder asks
 * for a row's section, then for the first row of that section, and shows the header only when the
 * two match. Data must be ordered by letter, and every sort letter must be non-empty.
 */
package com.ck.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ck.bean.CitySortBean;
import com.ck.car.R;

import java.util.ArrayList;

public class CitySortAdapter extends RecyclerView.Adapter implements SectionIndexer {

    private Context mContext;
    private ArrayList<CitySortBean> data;
    private onItemListener itemListener;

    public interface onItemListener{
        void onItemListener(int position);
    }

    public CitySortAdapter(Context mContext,ArrayList<CitySortBean> data,onItemListener itemListener) {
        this.mContext = mContext;
        this.data = data;
        this.itemListener = itemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sort_city,parent,false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder){
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            //获取索引位置
            final int section = getSectionForPosition(position);
            final CitySortBean bean = data.get(position);
            //如果当前位置等于该分组需要显示的位置，则显示该组的类别
            if (position == getPositionForSection(section)) {
                itemViewHolder.tvCategory.setVisibility(View.VISIBLE);
                itemViewHolder.tvCategory.setText(bean.getSortLetters());
            } else {
                itemViewHolder.tvCategory.setVisibility(View.GONE);
            }
            itemViewHolder.tvCityName.setText(data.get(position).getName());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data==null?0:data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * Not static, so the click handler can reach the adapter's itemListener.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
       @BindView(R.id.tv_category) TextView tvCategory;
       @BindView(R.id.tv_city_name) TextView tvCityName;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The whole row is clickable, and the position is read at click time.
            int position = getAdapterPosition();
            itemListener.onItemListener(position);
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section is the char code, e.g. 'B' gives 66. This is the raw char, while
        // getPositionForSection compares uppercased ones, so headers line up only for uppercase
        // sort letters.
        return data.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans linearly from the top and returns the first match, or -1 when no row has that
        // letter.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = data.get(i).getSortLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when rows move.
        return position;
    }

    @Override
    public Object[] getSections() {
        // No section objects are offered; sections exist only as char codes.
        return new Object[0];
    }
}
