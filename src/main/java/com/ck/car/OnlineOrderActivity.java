/*
 * Collects a car rental booking and submits it as an order. The launching intent supplies the car
 * id, brand, name, daily price and deposit, which are read before the form is built. Pick-up and
 * return cities come from a popup fed by a province list; the list is fetched on the first city
 * tap and cached in data for later taps. Two DatePickerDialogs write into pickUpCalendar and
 * returnCalendar, and every date change recomputes rentDays and the displayed amount. Submit
 * validates the form in a fixed order, posts one map, and on status "0" opens OnlinePayActivity
 * and finishes; scrolling fades in the title background.
 */
package com.ck.car;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ck.bean.ProvinceBean;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.MyApplication;
import com.ck.widget.ObservableScrollView;
import com.ck.widget.SetAddressPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class OnlineOrderActivity extends BaseActivity implements ObservableScrollView.OnObservableScrollViewListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_use_type1)
    ImageView ivUseType1;
    @BindView(R.id.ll_use_type1)
    LinearLayout llUseType1;
    @BindView(R.id.iv_use_type2)
    ImageView ivUseType2;
    @BindView(R.id.ll_use_type2)
    LinearLayout llUseType2;
    @BindView(R.id.iv_use_type3)
    ImageView ivUseType3;
    @BindView(R.id.ll_use_type3)
    LinearLayout llUseType3;
    @BindView(R.id.iv_use_type4)
    ImageView ivUseType4;
    @BindView(R.id.ll_use_type4)
    LinearLayout llUseType4;
    @BindView(R.id.iv_use_type5)
    ImageView ivUseType5;
    @BindView(R.id.ll_use_type5)
    LinearLayout llUseType5;
    @BindView(R.id.iv_use_type6)
    ImageView ivUseType6;
    @BindView(R.id.ll_use_type6)
    LinearLayout llUseType6;
    @BindView(R.id.et_get_city)
    EditText etGetCity;
    @BindView(R.id.et_get_car_time)
    EditText etGetCarTime;
    @BindView(R.id.input_get_car_time)
    TextInputLayout inputGetCarTime;
    @BindView(R.id.et_still_city)
    EditText etStillCity;
    @BindView(R.id.et_return_car_time)
    EditText etReturnCarTime;
    @BindView(R.id.input_return_car_time)
    TextInputLayout inputReturnCarTime;
    @BindView(R.id.et_car_brand)
    EditText etCarBrand;
    @BindView(R.id.et_car_model)
    EditText etCarModel;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_contract)
    ImageView ivContract;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_deposit_amount)
    TextView tvDepositAmount;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.title_bg)
    ImageView titleBg;
    @BindView(R.id.title_function_area)
    RelativeLayout titleFunctionArea;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.scrollView)
    ObservableScrollView scrollView;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.tv_get_car_way1)
    TextView tvGetCarWay1;
    @BindView(R.id.tv_get_car_way2)
    TextView tvGetCarWay2;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;

    /**
     * Launching intent, kept after onCreate has read the car extras from it.
     */
    private Intent intent;
    /**
     * Selected use type, "1" to "6", matching the six ll_use_type rows; it starts at "1" and is
     * sent unchanged as useType on submit.
     */
    private String useType = "1";
    /**
     * Pick-up date; starts at the current moment and keeps that time of day, because the pickers
     * only change year, month and day.
     */
    private Calendar pickUpCalendar = Calendar.getInstance();
    /**
     * Return date; it starts equal to the pick-up date, so the first computed rental is 1 day.
     */
    private Calendar returnCalendar = (Calendar) pickUpCalendar.clone();
    private String myFormat = "yyyy-MM-dd";
    /**
     * Formats both the date fields and the date part of useCarTime and stillCarTime, so the shown
     * and the sent dates always match.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.CHINA);
    /**
     * Starts true and is toggled by iv_contract; submit refuses to post while it is false.
     */
    private boolean agreeContract = true;
    private String carId;
    private String brandName;
    private String carName;
    private String price;
    private String deposit;
    /**
     * Province list from the server, filled by getProvinceList on status "0"; while it is null or
     * empty, a city tap fetches it instead of opening the popup.
     */
    private ArrayList<ProvinceBean> data;
    private SetAddressPopWindow setAddressPopWindow;
    /**
     * City ids picked in the popup. Submit checks these ids, not the text in the city fields, so
     * typed text alone does not pass.
     */
    private String getCityId;
    private String stillCityId;
    /**
     * Rental length set by getDays; 0 marks an invalid date range and blocks submit.
     */
    private int rentDays;
    /**
     * Return way, "1" or "2", set by the two tv_get_car_way buttons and sent as stillType.
     */
    private String stillType = "1";


    /**
     * The extras must be read before initView, which shows brand, name and deposit, and whose
     * first getDays call parses price; price must therefore be a numeric string.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_order);
        ButterKnife.bind(this);
        intent = getIntent();
        carId = intent.getStringExtra("id");
        brandName = intent.getStringExtra("brand");
        carName = intent.getStringExtra("name");
        price = intent.getStringExtra("price");
        deposit = intent.getStringExtra("deposit");
        initView();
    }

    private void initView() {
        title.setText("在线预订");
        // Fully transparent matches the scroll listener's state at offset 0, so the title bar
        // starts clear until the user scrolls.
        titleBg.setAlpha(0);
        scrollView.setOnObservableScrollViewListener(this);
        etCarBrand.setText(brandName);
        etCarModel.setText(carName);
        tvDepositAmount.setText("¥" + deposit + "万");

        // Both a click and a focus listener open the same picker. The focus listener covers the
        // tap that first focuses the field, and the click listener covers later taps while it
        // keeps focus. The boolean tells the popup which field and id to fill.
        etGetCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && data.size() > 0) {
                    showSetAddressDialog(true);
                } else {
                    getProvinceList(true);
                }
            }
        });
        etGetCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (data != null && data.size() > 0) {
                        showSetAddressDialog(true);
                    } else {
                        getProvinceList(true);
                    }
                }
            }
        });
        etStillCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && data.size() > 0) {
                    showSetAddressDialog(false);
                } else {
                    getProvinceList(false);
                }
            }
        });
        etStillCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (data != null && data.size() > 0) {
                        showSetAddressDialog(false);
                    } else {
                        getProvinceList(false);
                    }
                }
            }
        });

        // Opens the picker at the currently chosen pick-up date. The picker writes back through
        // pickUpDateListener, which also recomputes the amount.
        etGetCarTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(OnlineOrderActivity.this, pickUpDateListener, pickUpCalendar.get(Calendar.YEAR), pickUpCalendar.get(Calendar.MONTH),
                        pickUpCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        etGetCarTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    new DatePickerDialog(OnlineOrderActivity.this, pickUpDateListener, pickUpCalendar.get(Calendar.YEAR), pickUpCalendar.get(Calendar.MONTH),
                            pickUpCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            }
        });
        // Opens the picker at the currently chosen return date. The picker writes back through
        // returnDateListener.
        etReturnCarTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(OnlineOrderActivity.this, returnDateListener, returnCalendar.get(Calendar.YEAR), returnCalendar.get(Calendar.MONTH),
                        returnCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        etReturnCarTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    new DatePickerDialog(OnlineOrderActivity.this, returnDateListener, returnCalendar.get(Calendar.YEAR), returnCalendar.get(Calendar.MONTH),
                            returnCalendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            }
        });
        // Each update calls getDays. With both dates still equal, this sets rentDays to 1 and the
        // amount to one day's price before any user input.
        updatePickUpTime();
        updateReturnTime();
    }

    /**
     * Only year, month and day are set, so the time of day copied at construction stays equal on
     * both calendars. The picker's month is zero-based like Calendar.MONTH, so it is stored as is.
     * This field is initialized before onCreate runs, so it is ready when the first picker opens.
     */
    private DatePickerDialog.OnDateSetListener pickUpDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            pickUpCalendar.set(Calendar.YEAR, year);
            pickUpCalendar.set(Calendar.MONTH, monthOfYear);
            pickUpCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updatePickUpTime();
        }

    };

    /**
     * Re-renders the pick-up field and recomputes the amount, keeping the displayed total in step
     * with the dates.
     */
    private void updatePickUpTime() {
        etGetCarTime.setText(sdf.format(pickUpCalendar.getTime()));
        getDays();
    }

    /**
     * Mirrors pickUpDateListener for the return date. Only year, month and day change, which keeps
     * the whole-day gap that getDays relies on.
     */
    private DatePickerDialog.OnDateSetListener returnDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            returnCalendar.set(Calendar.YEAR, year);
            returnCalendar.set(Calendar.MONTH, monthOfYear);
            returnCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateReturnTime();
        }

    };

    /**
     * Same as updatePickUpTime but for the return field. Either date change can make the range
     * invalid, so both paths call getDays.
     */
    private void updateReturnTime() {
        etReturnCarTime.setText(sdf.format(returnCalendar.getTime()));
        getDays();
    }

    /**
     * Counts rental days inclusively: the millisecond gap between the two dates, rounded to whole
     * days, plus one. A pick-up on the 1st and a return on the 3rd give 2 days of millis, so 2 + 1
     * = 3 days, and the amount is 3 × price. The same date on both ends gives 1 day.
     */
    private void getDays() {

        // Both calendars keep the same time of day (the second is a copy of the first), because
        // the pickers only set year, month and day. The gap is therefore a whole number of days,
        // give or take the hour that daylight saving adds or drops between them, so it is rounded.
        long gapMillis = returnCalendar.getTimeInMillis() - pickUpCalendar.getTimeInMillis();
        // A return set one day before pick-up gives a gap of -1 day, so -1 + 1 = 0 and the else
        // branch runs. A 47-hour gap across a clock change rounds to 2, which gives 3 days.
        int days = (int) Math.round((double) gapMillis / TimeUnit.DAYS.toMillis(1)) + 1;
        if (days > 0) {
            // The amount is a double, so the text keeps a decimal part. A price of "200" over 3
            // days shows as ¥600.0.
            double amount = days * Double.valueOf(price);
            tvOrderAmount.setText("¥" + amount);
            rentDays = days;
        } else {
            Toast.makeText(this, "还车时间需晚于用车时间", Toast.LENGTH_LONG).show();
            // Resetting to 0 makes submit reject the order even though the fields still show the
            // chosen dates; the user must pick a valid range again.
            rentDays = 0;
        }
    }

    /**
     * Fetches the province list behind a loading dialog with an empty request map. isGetCity is
     * carried through to onNext, so the popup that opens after the fetch fills the field that was
     * tapped. On a non-"0" status, data stays as it was and the server message is shown.
     */
    private void getProvinceList(final boolean isGetCity) {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        Subscriber subscriber = new Subscriber<HttpResult.ProvinceResponse>() {
            @Override
            public void onCompleted() {
                // The loading dialog opened in getProvinceList is closed here on success and in
                // onError on failure, so it closes whichever way the request ends.
                dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                Toast.makeText(OnlineOrderActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.ProvinceResponse response) {

                if ("0".equals(response.status)) {
                    data = response.data;
                    showSetAddressDialog(isGetCity);
                } else {
                    Toast.makeText(OnlineOrderActivity.this, response.message, Toast.LENGTH_LONG).show();
                }
            }
        };
        HttpMethods.getInstance().getProvinceList(subscriber, map);
    }

    /**
     * Builds a new popup from the cached list on every call. A chosen city writes its name into
     * the visible field and its id into getCityId or stillCityId, depending on isGetCity. A later
     * pick for the same field overwrites both.
     */
    private void showSetAddressDialog(final boolean isGetCity) {
        setAddressPopWindow = SetAddressPopWindow.newInstance(data);
        setAddressPopWindow.show(getSupportFragmentManager(), "dialog");
        setAddressPopWindow.setMyCityClickListener(new SetAddressPopWindow.MyCityClickListener() {
            @Override
            public void getCity(String cityId, String cityName) {
                if (isGetCity) {
                    etGetCity.setText(cityName);
                    getCityId = cityId;
                } else {
                    etStillCity.setText(cityName);
                    stillCityId = cityId;
                }

            }
        });
        setAddressPopWindow.setDismissListener(new SetAddressPopWindow.DismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Handles every clickable control in one place by view id. The use-type rows and the two
     * return-way buttons each act as single-choice groups: each case sets every member's look, so
     * exactly one shows as selected.
     */
    @OnClick({R.id.back, R.id.ll_use_type1, R.id.ll_use_type2, R.id.ll_use_type3, R.id.ll_use_type4, R.id.ll_use_type5,
            R.id.ll_use_type6, R.id.iv_contract, R.id.tv_contract, R.id.submit, R.id.tv_get_car_way1, R.id.tv_get_car_way2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // All six icons are reset in every case, so choosing a new row clears the previous one
            // no matter which row was selected before.
            case R.id.ll_use_type1:
                ivUseType1.setImageResource(R.mipmap.online_order_selected);
                ivUseType2.setImageResource(R.mipmap.online_order_unselected);
                ivUseType3.setImageResource(R.mipmap.online_order_unselected);
                ivUseType4.setImageResource(R.mipmap.online_order_unselected);
                ivUseType5.setImageResource(R.mipmap.online_order_unselected);
                ivUseType6.setImageResource(R.mipmap.online_order_unselected);
                useType = "1";
                break;
            case R.id.ll_use_type2:
                ivUseType1.setImageResource(R.mipmap.online_order_unselected);
                ivUseType2.setImageResource(R.mipmap.online_order_selected);
                ivUseType3.setImageResource(R.mipmap.online_order_unselected);
                ivUseType4.setImageResource(R.mipmap.online_order_unselected);
                ivUseType5.setImageResource(R.mipmap.online_order_unselected);
                ivUseType6.setImageResource(R.mipmap.online_order_unselected);
                useType = "2";
                break;
            case R.id.ll_use_type3:
                ivUseType1.setImageResource(R.mipmap.online_order_unselected);
                ivUseType2.setImageResource(R.mipmap.online_order_unselected);
                ivUseType3.setImageResource(R.mipmap.online_order_selected);
                ivUseType4.setImageResource(R.mipmap.online_order_unselected);
                ivUseType5.setImageResource(R.mipmap.online_order_unselected);
                ivUseType6.setImageResource(R.mipmap.online_order_unselected);
                useType = "3";
                break;
            case R.id.ll_use_type4:
                ivUseType1.setImageResource(R.mipmap.online_order_unselected);
                ivUseType2.setImageResource(R.mipmap.online_order_unselected);
                ivUseType3.setImageResource(R.mipmap.online_order_unselected);
                ivUseType4.setImageResource(R.mipmap.online_order_selected);
                ivUseType5.setImageResource(R.mipmap.online_order_unselected);
                ivUseType6.setImageResource(R.mipmap.online_order_unselected);
                useType = "4";
                break;
            case R.id.ll_use_type5:
                ivUseType1.setImageResource(R.mipmap.online_order_unselected);
                ivUseType2.setImageResource(R.mipmap.online_order_unselected);
                ivUseType3.setImageResource(R.mipmap.online_order_unselected);
                ivUseType4.setImageResource(R.mipmap.online_order_unselected);
                ivUseType5.setImageResource(R.mipmap.online_order_selected);
                ivUseType6.setImageResource(R.mipmap.online_order_unselected);
                useType = "5";
                break;
            case R.id.ll_use_type6:
                ivUseType1.setImageResource(R.mipmap.online_order_unselected);
                ivUseType2.setImageResource(R.mipmap.online_order_unselected);
                ivUseType3.setImageResource(R.mipmap.online_order_unselected);
                ivUseType4.setImageResource(R.mipmap.online_order_unselected);
                ivUseType5.setImageResource(R.mipmap.online_order_unselected);
                ivUseType6.setImageResource(R.mipmap.online_order_selected);
                useType = "6";
                break;
            // Toggles agreement and its icon together, so the icon always reflects what submit
            // will check.
            case R.id.iv_contract:
                if (agreeContract) {
                    agreeContract = false;
                    ivContract.setImageResource(R.mipmap.online_order_unselected);
                } else {
                    agreeContract = true;
                    ivContract.setImageResource(R.mipmap.online_order_selected);
                }
                break;
            case R.id.submit:
                submit();
                break;
            // Opening the contract text does not change agreeContract; agreement only changes
            // through iv_contract.
            case R.id.tv_contract:
                startActivity(new Intent(OnlineOrderActivity.this, ContractActivity.class));
                break;
            // Only the background drawables and stillType change. The selected button's look and
            // the value sent on submit stay paired.
            case R.id.tv_get_car_way1:
                stillType = "1";
                tvGetCarWay1.setBackgroundResource(R.drawable.online_order_get_car_selected_bg);
                tvGetCarWay2.setBackgroundResource(R.drawable.online_order_get_car_unselect_bg);
                break;
            case R.id.tv_get_car_way2:
                stillType = "2";
                tvGetCarWay1.setBackgroundResource(R.drawable.online_order_get_car_unselect_bg);
                tvGetCarWay2.setBackgroundResource(R.drawable.online_order_get_car_selected_bg);
                break;
        }
    }

    /**
     * Checks run in a fixed order, and only the first failure is reported as a toast; nothing is
     * posted until all of them pass. The order is: both city ids, a positive rentDays, the name,
     * then the phone, which must be non-empty, start with "1" and be exactly 11 characters (so a
     * 12-digit number fails), and finally the contract.
     */
    private void submit() {
        if (TextUtils.isEmpty(getCityId)) {
            Toast.makeText(this, "请选择取车城市", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(stillCityId)) {
            Toast.makeText(this, "请选择还车城市", Toast.LENGTH_LONG).show();
        } else if (rentDays <= 0) {
            Toast.makeText(this, "时间错误", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
        } else if (!etPhone.getText().toString().startsWith("1") || etPhone.getText().toString().length() != 11) {
            Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
        } else if (!agreeContract) {
            Toast.makeText(this, "请同意租车协议", Toast.LENGTH_LONG).show();
        } else {
            showLoading();
            Map map = new HashMap<>();
            // The user id comes from the application object rather than from this form.
            map.put("userId", MyApplication.getInstance().getUserLoginId());
            map.put("carId", carId);
            map.put("brandName", brandName);
            map.put("carName", carName);
            map.put("useType", useType);
            map.put("getCityId", getCityId);
            map.put("stillCityId", stillCityId);
            // The pick-up time is sent as the start of its day and the return time as the end of
            // its day, matching the inclusive day count in getDays. Equal dates span one full day.
            map.put("useCarTime", sdf.format(pickUpCalendar.getTime()) + " 00:00:00");
            map.put("stillCarTime", sdf.format(returnCalendar.getTime()) + " 23:59:59");
            map.put("stillType", stillType);
            map.put("userName", etName.getText().toString());
            map.put("phone", etPhone.getText().toString());
            map.put("memo", etRemark.getText().toString());
            Subscriber subscriber = new Subscriber<HttpResult.SubmitOrderResponse>() {
                @Override
                public void onCompleted() {
                    dismissDialog();
                }

                @Override
                public void onError(Throwable e) {
                    dismissDialog();
                    Toast.makeText(OnlineOrderActivity.this, getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNext(HttpResult.SubmitOrderResponse response) {
                    // The dialog is dismissed before the status check, so it closes on both a
                    // success and a server rejection.
                    dismissDialog();
                    if ("0".equals(response.status)) {
                        // The pay screen gets the order id and pay price from the server's
                        // response and the rest from this form. finish() then removes the form, so
                        // going back from payment does not return to a submitted order.
                        Intent intent = new Intent(OnlineOrderActivity.this, OnlinePayActivity.class);
                        intent.putExtra("orderId", response.order.getId());
                        intent.putExtra("payPrice", response.order.getPayPrice());
                        intent.putExtra("brandName", brandName);
                        intent.putExtra("carName", carName);
                        intent.putExtra("name", etName.getText().toString());
                        intent.putExtra("phone", etPhone.getText().toString());
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(OnlineOrderActivity.this, response.message, Toast.LENGTH_LONG).show();
                    }
                }
            };
            HttpMethods.getInstance().submitOrder(subscriber, map);
        }
    }

    @Override
    public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
        //处理header滑动交互效果
        try {
            // t is the vertical scroll offset. Over the first 100 pixels the alpha rises linearly,
            // so t = 50 gives 50 / 100f = 0.5; the float divisor keeps the fraction, and from 100
            // on the background stays opaque.
            if (t <= 0) {
                titleBg.setAlpha(0);
            } else if (t < 100) {
                titleBg.setAlpha(t / 100f);
            } else {
                titleBg.setAlpha(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
