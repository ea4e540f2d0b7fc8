/*
 * Holds the second car detail tab: a fragment with only a static layout and no bound fields or
 * data method, whose newInstance attaches an empty arguments Bundle.
 */
package com.ck.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ck.car.R;

public class CarDetailTabFragment2 extends Fragment {

    public static CarDetailTabFragment2 newInstance() {
        Bundle args = new Bundle();
        CarDetailTabFragment2 fragment = new CarDetailTabFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated and bound only on the first call; every later call returns the
        // cached view.
        if (view==null){
            view = inflater.inflate(R.layout.fragment_car_detail_tab2,container,false);
            ButterKnife.bind(this,view);
        }

        return view;
    }
}
