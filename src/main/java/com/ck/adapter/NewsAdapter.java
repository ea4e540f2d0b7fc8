/*
 * Lists news items in a RecyclerView, one item_news row per HomeNewsBean, and reports row taps to
 * the caller's listener. Rows are inflated in onCreateViewHolder, and ButterKnife binds their
 * views inside ItemHolder. onBindViewHolder copies the image, title, introduction and save time
 * into them. The list is held by reference, so its size and contents when a row is bound decide
 * what that row shows.
 */
package com.ck.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ck.bean.HomeNewsBean;
import com.ck.car.R;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<HomeNewsBean> data;
    /**
     * Called on every row tap without a null check, so it must be set before rows can be clicked.
     */
    private MyItemClickListener myItemClickListener;

    public interface MyItemClickListener {
        void onItemClick(int position);
    }

    public NewsAdapter(Context context, List<HomeNewsBean> data, MyItemClickListener myItemClickListener) {
        this.context = context;
        this.data = data;
        this.myItemClickListener = myItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news, viewGroup, false);
        return new NewsAdapter.ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int position) {
        HomeNewsBean bean = data.get(position);
        // Corners are rounded with a 12 px radius. No placeholder or error drawable is set here,
        // unlike in the order list.
        Glide.with(context)
                .load(bean.getInformationImgApp())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(12)))
                .into(((ItemHolder) viewHolder).image);
        ((ItemHolder) viewHolder).title.setText(bean.getTitle());
        ((ItemHolder) viewHolder).content.setText(bean.getIntroduction());
        ((ItemHolder) viewHolder).time.setText(bean.getSaveTime());

        ((ItemHolder) viewHolder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, so it reflects moves and removals
                // made since binding. It can be RecyclerView.NO_POSITION (-1) while a data change
                // awaits layout, and the listener receives that value unchanged.
                myItemClickListener.onItemClick(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size.
        return data.size();
    }

    /**
     * Holds one news row's views, filled by NewsAdapter$ItemHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
