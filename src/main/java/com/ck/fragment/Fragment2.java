/*
 * Shows a scrolling list of news items loaded from the network, and opens a tapped item in
 * WebViewActivity. The first onCreateView inflates the layout, binds the views and builds the
 * adapter over the list in data, then starts the request. That order matters because the response
 * callback writes into data and notifies newsAdapter. A response with status "0" replaces the list
 * contents, and any other status shows the server's message. The root view is cached, so the fetch
 * runs once per fragment instance.
 */
package com.ck.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ck.adapter.NewsAdapter;
import com.ck.bean.HomeNewsBean;
import com.ck.car.R;
import com.ck.car.WebViewActivity;
import com.ck.network.HttpMethods;
import com.ck.network.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class Fragment2 extends Fragment {
    private View view;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_function_area)
    RelativeLayout titleFunctionArea;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private NewsAdapter newsAdapter;
    /**
     * The single list instance handed to the adapter. It is only changed in place, so the adapter
     * and the click handler read the same contents.
     */
    private List<HomeNewsBean> data;


    public Fragment2() {

    }

    public static Fragment2 newInstance() {
        Bundle args = new Bundle();
        Fragment2 fragment = new Fragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls, such as when the fragment returns from the back stack, reuse the cached
        // view and skip binding, adapter setup and the request.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment2, container, false);
            ButterKnife.bind(this, view);
            initView();

            getNews();
        }
        return view;
    }

    private void initView() {
        data = new ArrayList<>();
        // The position is looked up in data when the tap happens, so it follows the most recently
        // loaded contents.
        newsAdapter = new NewsAdapter(getContext(), data, new NewsAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(requireContext(), WebViewActivity.class);
                // The item id is appended as the query value, and the item title goes along as the
                // second extra.
                intent.putExtra("url", "https://news.example/app/informationAct/toInformation.html?informationId=" + data.get(position).getId());
                intent.putExtra("content", data.get(position).getTitle());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(newsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    }

    private void getNews() {
        Map<String, Object> params = new HashMap<>();
        params.put("informationType", "2");
        Subscriber subscriber = new Subscriber<HttpResult.NewsResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // After the fragment is detached, getContext can return null, so the error toast
                // is shown only while the fragment is added.
                if (isAdded()) {
                    Toast.makeText(getContext(), R.string.please_try_later, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(HttpResult.NewsResponse newsResponse) {
                if ("0".equals(newsResponse.status)) {
                    // Clearing before adding replaces the list rather than appending to it, so a
                    // repeated response never doubles the items.
                    data.clear();
                    data.addAll(newsResponse.data);
                    newsAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(requireContext(), newsResponse.message, Toast.LENGTH_SHORT).show();
                }
            }
        };

        HttpMethods.getInstance().getNewsList(subscriber, params);
    }

}
