/*
 * Runs the account screen: it shows login and membership state, the app version and the avatar,
 * and turns taps on its entries into activity launches. setLoginState copies the login state from
 * MyApplication into the labels and into the isLogin field. onViewClicked reads that field to send
 * logged-out users to LoginRegisterActivity instead. setLoginState runs when the view is first
 * created, and again in onActivityResult after any activity started with request code 0 returns.
 * onResume refreshes the avatar and nickname on every resume. The sec-money entry first asks the
 * server for the apply state and picks the next screen from the reply.
 */
package com.ck.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ck.car.AboutActivity;
import com.ck.car.CarHelpDetailActivity;
import com.ck.car.CarHelpDetailIngActivity;
import com.ck.car.CarHelpListActivity;
import com.ck.car.ChargeActivity;
import com.ck.car.ContactUsActivity;
import com.ck.car.LoginRegisterActivity;
import com.ck.car.MainActivity;
import com.ck.car.MyCollectActivity;
import com.ck.car.MyOrderActivity;
import com.ck.car.NoSecMoneyActivity;
import com.ck.car.R;
import com.ck.car.SettingActivity;
import com.ck.car.ShareAppActivity;
import com.ck.car.VipCenterActivity;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;
import com.ck.util.MyApplication;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class Fragment3 extends Fragment {
    /**
     * Root view cached after the first onCreateView, so bindings and the initial state are set up
     * once per fragment instance.
     */
    private View view;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.title_function_area)
    RelativeLayout titleFunctionArea;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.login_register)
    TextView loginRegister;
    @BindView(R.id.vip_logo)
    TextView vipLogo;
    @BindView(R.id.vip_btn)
    ImageView vipBtn;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.iv_sec_money)
    ImageView ivSecMoney;
    @BindView(R.id.iv_charge_money)
    ImageView ivChargeMoney;
    @BindView(R.id.iv_my_collect)
    ImageView ivMyCollect;
    @BindView(R.id.iv_my_order)
    ImageView ivMyOrder;
    @BindView(R.id.help_car_record)
    LinearLayout helpCarRecord;
    @BindView(R.id.share_app)
    LinearLayout shareApp;
    @BindView(R.id.about_us)
    LinearLayout aboutUs;
    @BindView(R.id.contact_us)
    LinearLayout contactUs;
    @BindView(R.id.version)
    LinearLayout version;
    @BindView(R.id.version_name)
    TextView versionName;

    public Fragment3() {
    }

    public static Fragment3 newInstance() {
        Bundle args = new Bundle();
        Fragment3 fragment = new Fragment3();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment3, container, false);
            ButterKnife.bind(this, view);

            // initView writes to bound views, so it must run after ButterKnife.bind has filled the
            // fields.
            initView();
        }
        return view;
    }

    private void initView() {
        setLoginState();
        try {
            // Reads this package's versionName from the PackageManager. Any exception is printed
            // and leaves the version label with the text the layout gave it.
            String versionNameStr = requireContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            versionName.setText("版本" + versionNameStr);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Runs on every resume, so an avatar or nickname changed on another screen shows up on return.
     * The default avatar is shown while loading and when loading fails, and the image is cropped
     * to a circle.
     */
    @Override
    public void onResume() {
        super.onResume();
        String url = MyApplication.getInstance().getHeadImg();
        Glide.with(requireContext())
                .load(url)
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(avatar);
        //如果有昵称，就显示昵称
        if (MyApplication.getInstance().isLogin() && !TextUtils.isEmpty(MyApplication.getInstance().getNickName())) {
            // Overwrites the user name that setLoginState put into loginRegister. With an empty
            // nickname the user name stays.
            loginRegister.setText(MyApplication.getInstance().getNickName());
        }
    }

    /**
     * A single handler serves all fourteen clickable ids and branches on the id of the tapped
     * view. Every login-gated entry falls back to LoginRegisterActivity with request code 0, so
     * returning from login triggers onActivityResult and a refresh of isLogin and the labels.
     */
    @OnClick({R.id.iv_setting, R.id.avatar, R.id.login_register, R.id.vip_btn, R.id.iv_sec_money, R.id.iv_charge_money, R.id.iv_my_collect, R.id.iv_my_order, R.id.help_car_record, R.id.share_app, R.id.about_us, R.id.contact_us, R.id.version, R.id.tv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
            case R.id.tv_setting:
                // isLogin reflects the last setLoginState run, not a fresh query of MyApplication.
                if (isLogin) {
                    startActivityForResult(new Intent(requireContext(), SettingActivity.class), 0);
                } else {
                    startActivityForResult(new Intent(requireContext(), LoginRegisterActivity.class), 0);
                }
                break;
            case R.id.login_register:
            case R.id.avatar:
                //没登陆时才可点击
                if (!isLogin)
                    startActivityForResult(new Intent(requireContext(), LoginRegisterActivity.class), 0);
                break;
            // The VIP, share, about and contact entries open their screens whether or not the user
            // is logged in.
            case R.id.vip_btn:
                startActivity(new Intent(requireContext(), VipCenterActivity.class));
                break;
            case R.id.iv_sec_money:
                if (isLogin) {
                    // Navigation for this entry happens later, in the response callback set up by
                    // getApplyState.
                    getApplyState();
                } else {
                    startActivityForResult(new Intent(requireContext(), LoginRegisterActivity.class), 0);
                }
                break;
            case R.id.iv_charge_money:
                if (isLogin) {
                    startActivity(new Intent(requireContext(), ChargeActivity.class));
                } else {
                    startActivityForResult(new Intent(requireContext(), LoginRegisterActivity.class), 0);
                }
                break;
            case R.id.iv_my_collect:
                if (isLogin) {
                    startActivity(new Intent(requireContext(), MyCollectActivity.class));
                } else {
                    startActivityForResult(new Intent(requireContext(), LoginRegisterActivity.class), 0);
                }
                break;
            case R.id.iv_my_order:
                if (isLogin) {
                    startActivity(new Intent(requireContext(), MyOrderActivity.class));
                } else {
                    startActivityForResult(new Intent(requireContext(), LoginRegisterActivity.class), 0);
                }
                break;
            case R.id.help_car_record:
                if (isLogin) {
                    startActivity(new Intent(requireContext(), CarHelpListActivity.class));
                } else {
                    startActivityForResult(new Intent(requireContext(), LoginRegisterActivity.class), 0);
                }
                break;
            case R.id.share_app:
                startActivity(new Intent(requireContext(), ShareAppActivity.class));
                break;
            case R.id.about_us:
                startActivity(new Intent(requireContext(), AboutActivity.class));
                break;
            case R.id.contact_us:
                startActivity(new Intent(requireContext(), ContactUsActivity.class));
                break;
            case R.id.version:

                break;
        }
    }

    /**
     * Mirrors MyApplication's login flag as of the last setLoginState call. It is false until
     * initView runs.
     */
    private boolean isLogin = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request and result codes are ignored; every returning result re-reads the login state.
        super.onActivityResult(requestCode, resultCode, data);
        setLoginState();
    }

    private void setLoginState() {
        if (MyApplication.getInstance().isLogin()) {
            loginRegister.setText(MyApplication.getInstance().getUserName());
            loginLayout.setVisibility(View.VISIBLE);
            isLogin = true;
            // The user type picks the membership label. Type 1 keeps vipBtn visible, and types 2
            // to 5 hide it. A value outside 1 to 5 matches no case and leaves vipLogo and vipBtn
            // as they were. For example, type 3 sets the gold label and hides the button.
            switch (MyApplication.getInstance().getUserTypeId()) {
                case 1: {
                    vipLogo.setText(R.string.vip_normal);
                    vipBtn.setVisibility(View.VISIBLE);
                }
                break;
                case 2: {
                    vipLogo.setText(R.string.vip_silver);
                    vipBtn.setVisibility(View.GONE);
                }
                break;
                case 3: {
                    vipLogo.setText(R.string.vip_gold);
                    vipBtn.setVisibility(View.GONE);
                }
                break;
                case 4: {
                    vipLogo.setText(R.string.vip_platinum);
                    vipBtn.setVisibility(View.GONE);
                }
                break;
                case 5: {
                    vipLogo.setText(R.string.vip_black_gold);
                    vipBtn.setVisibility(View.GONE);
                }
                break;
            }
        } else {
            // When logged out, the entry shows a fixed prompt text and the membership row is
            // hidden. isLogin turns false, so gated clicks lead to login.
            loginRegister.setText("登录/注册");
            loginLayout.setVisibility(View.GONE);
            isLogin = false;
        }
    }

    /**
     * Shows the host's loading dialog only when the host is a MainActivity, then sends userId and
     * applyType "2" through HttpMethods.applyState. A subscription ends with either onCompleted or
     * onError, not both, so each of them dismisses the dialog. onNext picks the screen from the
     * returned status.
     */
    private void getApplyState() {
        if (getActivity() != null) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showLoading();
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", MyApplication.getInstance().getUserLoginId());
        params.put("applyType", "2");
        Subscriber subscriber = new Subscriber<HttpResult.ApplyStateResponse>() {
            @Override
            public void onCompleted() {
                if (getActivity() != null)
                    if (getActivity() instanceof MainActivity)
                        ((MainActivity) getActivity()).dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                if (getActivity() != null)
                    if (getActivity() instanceof MainActivity)
                        ((MainActivity) getActivity()).dismissDialog();
                Toast.makeText(requireContext(), getResources().getString(R.string.please_try_later), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(HttpResult.ApplyStateResponse response) {
                // Null data counts the same as status 0, and it is checked first so getApplyStatus
                // is never called on null. Status 1 opens the in-progress screen. Any other value,
                // say 2, opens the detail screen with that value in the "status" extra.
                if ((response.data == null) || (response.data.getApplyStatus() == 0)) {
                    Intent intent = new Intent(requireContext(), NoSecMoneyActivity.class);
                    startActivity(intent);
                } else if (response.data.getApplyStatus() == 1) {
                    Intent intent = new Intent(requireContext(), CarHelpDetailIngActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(requireContext(), CarHelpDetailActivity.class);
                    intent.putExtra("status", response.data.getApplyStatus());
                    startActivity(intent);
                }
            }
        };
        HttpMethods.getInstance().applyState(subscriber, params);
    }
}
