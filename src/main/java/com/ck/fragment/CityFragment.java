/*
 * Lists cities in a RecyclerView and reports the tapped position to the parent fragment.
 * newInstance stores the list in the arguments under "data". onCreateView inflates the layout on
 * every call, reads that list back (or starts with an empty one when there are no arguments) and
 * builds the adapter over it. setData then replaces the contents of that same list in place, so it
 * must run after onCreateView has created both the list and the adapter.
 */
package com.ck.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ck.adapter.SetCityAdapter;
import com.ck.bean.CityBean;
import com.ck.car.R;
import com.ck.widget.SetAddressPopWindow;

import java.util.ArrayList;

public class CityFragment extends Fragment {

    public static CityFragment newInstance(ArrayList<CityBean> data) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("data",data);
        CityFragment fragment = new CityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    private View view;
    private ArrayList<CityBean> data;
    private SetCityAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_province,container,false);
        ButterKnife.bind(this,view);
        if (getArguments()!=null){
            data = getArguments().getParcelableArrayList("data");
        }else {
            data = new ArrayList<>();
        }
        initView();
        return view;
    }

    private void initView() {
        // Clicks are passed on by casting the parent fragment to SetAddressPopWindow, so a tap
        // only works when this fragment is nested inside one.
        adapter = new SetCityAdapter(data, new SetCityAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ((SetAddressPopWindow)getParentFragment()).cityClick(position);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setData(ArrayList<CityBean> data){
        // Clearing and refilling the list the adapter already holds, instead of replacing the
        // field, keeps the adapter on the current data before it is notified.
        this.data.clear();
        this.data.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
