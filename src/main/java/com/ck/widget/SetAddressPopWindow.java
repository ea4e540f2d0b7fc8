/*
 * newInstance stores the provinces in the arguments; onCreateView shows them in a single-choice
 * list and puts a CityFragment, given an empty list, in fl_city. Tapping a province requests its
 * cities, and a successful reply replaces both cityData and the CityFragment's data together.
 * CityFragment then calls cityClick with a row position, which is looked up in cityData and
 * reported.
 */
package com.ck.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ck.bean.CityBean;
import com.ck.bean.ProvinceBean;
import com.ck.car.R;
import com.ck.fragment.CityFragment;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Province-then-city picker: the provinces on the left, the chosen province's cities (a child
 * CityFragment) on the right. Picking a city reports it and closes.
 */
public class SetAddressPopWindow extends DialogFragment {

    public interface MyCityClickListener {
        void getCity(String cityId, String cityName);
    }

    public interface DismissListener {
        void onDismiss();
    }

    @BindView(R.id.lv_province)
    ListView lvProvince;

    /**
     * Read from the arguments in onCreateView; the list rows are built from it in order, so a row
     * position indexes it directly.
     */
    private ArrayList<ProvinceBean> provinceData;
    /**
     * Always the list last given to cityFragment, so positions coming from CityFragment index it;
     * empty until some province's cities arrive.
     */
    private ArrayList<CityBean> cityData = new ArrayList<>();
    private CityFragment cityFragment;
    /**
     * Listeners live only in fields, not in the arguments, so a dialog recreated by the system has
     * none; the null checks then skip the callbacks.
     */
    private MyCityClickListener myCityClickListener;
    private DismissListener dismissListener;

    public static SetAddressPopWindow newInstance(ArrayList<ProvinceBean> data) {
        Bundle args = new Bundle();
        // Stored in the arguments, so the provinces survive recreation.
        args.putParcelableArrayList("data", data);
        SetAddressPopWindow fragment = new SetAddressPopWindow();
        fragment.setArguments(args);
        return fragment;
    }

    public void setMyCityClickListener(MyCityClickListener myCityClickListener) {
        this.myCityClickListener = myCityClickListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the dialog is created, which happens after onCreate; STYLE_NO_TITLE
        // removes the title bar and theme 0 keeps the default.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_set_address, container, false);
        ButterKnife.bind(this, view);
        // Missing arguments or a missing "data" key give an empty province list.
        provinceData = getArguments() != null ? getArguments().<ProvinceBean>getParcelableArrayList("data") : null;
        if (provinceData == null) {
            provinceData = new ArrayList<>();
        }
        ArrayList<String> names = new ArrayList<>();
        for (ProvinceBean bean : provinceData) {
            names.add(bean.getName());
        }
        // Single choice together with an activated item layout keeps the tapped province
        // highlighted.
        lvProvince.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lvProvince.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_activated_1, names));
        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                getCityList(provinceData.get(position).getId());
            }
        });

        cityFragment = CityFragment.newInstance(new ArrayList<CityBean>());
        getChildFragmentManager().beginTransaction().replace(R.id.fl_city, cityFragment).commit();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full width, 60% of the screen height truncated to int: 1920 pixels give 1152. Set in
            // onStart because the dialog's window exists by then.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (getResources().getDisplayMetrics().heightPixels * 0.6));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private void getCityList(String provinceId) {
        Map<String, Object> params = new HashMap<>();
        params.put("provinceId", provinceId);
        Subscriber subscriber = new Subscriber<HttpResult.CityResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The reply can arrive after the dialog has closed; isAdded skips the toast then,
                // when there may be no context.
                if (isAdded()) {
                    Toast.makeText(getContext(), R.string.please_try_later, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(HttpResult.CityResponse response) {
                if (!isAdded()) {
                    return;
                }
                // Status "0" counts as success; any other shows the server's message. A null data
                // list becomes an empty one, so cityClick always has a list.
                if ("0".equals(response.status)) {
                    cityData = response.data != null ? response.data : new ArrayList<CityBean>();
                    cityFragment.setData(cityData);
                } else {
                    Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
                }
            }
        };
        HttpMethods.getInstance().getCityList(subscriber, params);
    }

    /**
     * Called by CityFragment with the position of the tapped city.
     */
    public void cityClick(int position) {
        // Relies on CityFragment's rows being cityData in the same order, which holds because
        // getCityList sets both together.
        CityBean bean = cityData.get(position);
        if (myCityClickListener != null) {
            myCityClickListener.getCity(bean.getId(), bean.getName());
        }
        // Reports first, then dismisses, which also calls onDismiss below.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            // Runs on every close, whether a city was picked or the dialog was cancelled.
            dismissListener.onDismiss();
        }
    }
}
