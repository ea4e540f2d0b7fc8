/*
 * Shows a car's specifications in a tab. onCreateView inflates the layout once and binds nine
 * TextViews through ButterKnife, and setData later writes the fields of a CarDetailBean into them.
 * setData relies on onCreateView having run first, because the TextView fields are only assigned
 * by the binding.
 */
package com.ck.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ck.bean.CarDetailBean;
import com.ck.car.R;

public class CarDetailTabFragment1 extends Fragment {

    public static CarDetailTabFragment1 newInstance() {
        Bundle args = new Bundle();
        CarDetailTabFragment1 fragment = new CarDetailTabFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_fuel) TextView tvFuel;
    @BindView(R.id.tv_acceleration) TextView tvAcceleration;
    @BindView(R.id.tv_engine) TextView tvEngine;
    @BindView(R.id.tv_openType) TextView tvOpenType;
    @BindView(R.id.tv_speed) TextView tvSpeed;
    @BindView(R.id.tv_chair) TextView tvChair;
    @BindView(R.id.tv_horsepower) TextView tvHorsepower;
    @BindView(R.id.tv_displacement) TextView tvDisplacement;
    @BindView(R.id.tv_gearPosition) TextView tvGearPosition;

    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is cached in a field, so inflating and binding happen only on the first call;
        // later calls return the same view with its bindings still in place.
        if (view==null){
            view = inflater.inflate(R.layout.fragment_car_detail_tab1,container,false);
            ButterKnife.bind(this,view);
        }
        return view;
    }

    /**
     * Most values get a label before them and a unit after, e.g. a speed of 250 becomes "最高时速 |
     * 250km/h"; fuel, open type and gear position are shown exactly as the bean returns them.
     */
    public void setData(CarDetailBean data){
        tvFuel.setText(data.getFuel());
        tvAcceleration.setText("百公里加速 | "+data.getAcceleration()+"s");
        tvEngine.setText("发动机 | "+data.getEngine());
        tvOpenType.setText(data.getOpenType());
        tvSpeed.setText("最高时速 | "+data.getSpeed()+"km/h");
        tvChair.setText("座椅 | "+data.getChair()+"个");
        tvHorsepower.setText("最大马力 | "+data.getHorsepower()+"Ps");
        tvDisplacement.setText("排量 | "+data.getDisplacement());
        tvGearPosition.setText(data.getGearPosition());
    }



}
