/*
 * Shows the gold level's benefits as one page of the VIP pager. Its content is a static layout, so
 * the fragment holds no state.
 */
package com.ck.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ck.car.R;

/**
 * One page of VipCenterActivity: the benefits of the gold level. Its height is the height of
 * its text, which WrapContentViewPager takes as the pager's height.
 */
public class VipGoldFragment extends Fragment {

    /**
     * Sets an empty arguments bundle, so the system can re-create the fragment through its
     * no-argument constructor.
     */
    public static VipGoldFragment newInstance() {
        Bundle args = new Bundle();
        VipGoldFragment fragment = new VipGoldFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, so the pager adds the view and the layout's own height is
        // the one measured.
        return inflater.inflate(R.layout.fragment_vip_gold, container, false);
    }
}
