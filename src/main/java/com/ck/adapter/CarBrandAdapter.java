/*
 * Splits a flat list of car brands into pager pages of twelve, each page a four-column grid backed
 * by its own CarAdapter. getView cuts the page's slice out of data, turns CarAdapter's page-local
 * click into a flat index for the outer listener, and records the grid so refreshData can reach it
 * later. pageCount comes from the caller and must match data: every page but the last needs a full
 * twelve items.
 */
package com.ck.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ck.bean.CarBrandBean;
import com.ck.car.R;
import com.ck.widget.salvage.RecyclingPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarBrandAdapter extends RecyclingPagerAdapter {

    private Context context;
    private int pageCount;
    private List<CarBrandBean> data;
    /**
     * Twelve items in four columns gives three rows per page.
     */
    private int pageSize = 12;
    private MyItemClickListener myItemClickListener;
    private int selected;
    /**
     * Keeps the page views the pager holds now (destroyItem drops the others), so refreshData can
     * reach each page's CarAdapter.
     */
    private List<RecyclerView> recyclerViewList;

    public interface MyItemClickListener {
        void onClick(int position);
    }

    public CarBrandAdapter(Context context, int selected, int pageCount, List<CarBrandBean> data, MyItemClickListener myItemClickListener) {
        this.context = context;
        this.data = data;
        this.selected = selected;
        this.pageCount = pageCount;
        this.myItemClickListener = myItemClickListener;
        this.recyclerViewList = new ArrayList<>();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The recycled view argument is not reused; each call inflates a new grid.
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.recyclerView = (RecyclerView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_brand_list, viewGroup, false);
        List<CarBrandBean> tempList = new ArrayList<>();
        // The last page takes whatever remains: with 30 brands and pageCount 3, pages 0 and 1 get
        // indices 0-11 and 12-23 and page 2 gets 24-29. A non-last page with fewer than twelve
        // items makes subList throw IndexOutOfBoundsException.
        if (position == pageCount - 1) {
            tempList.addAll(data.subList(pageSize * position, data.size()));
        } else {
            tempList.addAll(data.subList(pageSize * position, pageSize * position + pageSize));
        }

        CarAdapter carAdapter = new CarAdapter(context, selected, position, tempList, new CarAdapter.MyItemClickListener() {
            @Override
            public void onClick(int pagePosition, int position) {
                // Turns a page-local index back into an index into data, e.g. page 1, item 3 gives
                // 1 * 12 + 3 = 15.
                int adapterPosition = pagePosition * pageSize + position;
                myItemClickListener.onClick(adapterPosition);
            }
        });

        viewHolder.recyclerView.setAdapter(carAdapter);
        viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        recyclerViewList.add(viewHolder.recyclerView);

        return viewHolder.recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // List.remove(Object) does nothing when the object is not in the list.
        recyclerViewList.remove(object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * Pushes the new selection to every page held now and keeps it for pages built later. Views
     * with no adapter, or with an adapter other than CarAdapter, are skipped.
     */
    public void refreshData(int selected) {
        this.selected = selected;
        for (int i = 0; i < recyclerViewList.size(); i++) {
            if (recyclerViewList.get(i).getAdapter() != null && recyclerViewList.get(i).getAdapter() instanceof CarAdapter) {
                ((CarAdapter) recyclerViewList.get(i).getAdapter()).refreshData(selected);
            }
        }
    }

    /**
     * Changes only what getCount reports; the pager sees it the next time it queries the count.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    static class ViewHolder {
        RecyclerView recyclerView;
    }
}
