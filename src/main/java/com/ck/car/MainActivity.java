/*
 * Hosts the four bottom tabs and, in the background, finds the user's city for the home tab. A tab
 * click becomes an index through the bound tab list, and changeTab hides every other fragment and
 * shows or creates the chosen one. Fragments are added under the tags "tab0" to "tab3", which is
 * how onCreate finds them again after a re-creation. The location permission is requested at
 * start. Once it is granted, locate reads a last known position on a worker thread, geocodes it,
 * and hands the city to the home fragment on the UI thread.
 */
package com.ck.car;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ck.fragment.Fragment0;
import com.ck.fragment.Fragment1;
import com.ck.fragment.Fragment2;
import com.ck.fragment.Fragment3;

import java.util.List;
import java.util.Locale;

/**
 * The launcher: four tabs (home, cars, news, mine) under a bottom bar. Each tab's fragment is added
 * the first time it is chosen and then only shown or hidden, so it keeps its view.
 */
public class MainActivity extends BaseActivity {
    /**
     * Request code that ties the permission answer in onRequestPermissionsResult back to the
     * request made in onCreate.
     */
    private static final int REQUEST_LOCATION = 1;

    /**
     * The order of these ids sets the tab index: home 0, cars 1, news 2, mine 3, matching the
     * slots in fragments and the cases in newTab.
     */
    @BindViews({R.id.tab_home, R.id.tab_cars, R.id.tab_news, R.id.tab_mine})
    List<TextView> tabs;

    /**
     * One slot per tab. A slot stays null until its tab is first chosen or is restored from the
     * fragment manager.
     */
    private final Fragment[] fragments = new Fragment[4];
    /**
     * Index of the visible tab. It starts at -1, so the first changeTab(0) is never skipped as a
     * repeat.
     */
    private int current = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // After a re-creation the fragment manager brings the tabs back by tag.
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            // Without this lookup, a re-created activity would add a second fragment on top of the
            // one the fragment manager already restored.
            fragments[i] = fm.findFragmentByTag("tab" + i);
        }
        // Also hides any restored tabs other than home, since current is still -1 here.
        changeTab(0);

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locate();
        } else {
            // The answer arrives in onRequestPermissionsResult, which calls locate only if it was
            // granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @OnClick({R.id.tab_home, R.id.tab_cars, R.id.tab_news, R.id.tab_mine})
    public void onViewClicked(View view) {
        // A view that is not one of the four tabs gives -1, which changeTab ignores.
        changeTab(tabs.indexOf(view));
    }

    public void changeTab(int index) {
        // Out-of-range indexes and clicks on the tab already shown do nothing, so no empty
        // transaction is committed.
        if (index < 0 || index >= fragments.length || index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        // First visit: the fragment is built and added with its tag, so it can be found again
        // after a re-creation. Later visits only show it, keeping its view and state.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.container, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // Lets the switch go through even if it comes after the activity's state was saved, where
        // a plain commit would throw.
        transaction.commitAllowingStateLoss();
        current = index;
        // Colours the chosen tab with the primary colour and the other three grey. The tab order
        // must match the fragment order for this to mark the right tab.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(ContextCompat.getColor(this, i == index ? R.color.colorPrimary : R.color.gray666));
        }
    }

    /**
     * Builds the fragment for a tab. Only changeTab calls it, with 0 to 3, so the default branch
     * stands for index 3.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return Fragment0.newInstance();
            case 1:
                return Fragment1.newInstance();
            case 2:
                return Fragment2.newInstance();
            default:
                return Fragment3.newInstance();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults (the request was cancelled) or a denial leaves the city unset.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locate();
        }
    }

    /**
     * Looks up the city of the last known position off the main thread (Geocoder may go to the
     * network) and shows it on the home tab.
     */
    private void locate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null on every failure path: no enabled provider with a fix, no geocoder,
                // no address, or any exception. In that case nothing is posted to the UI.
                String city = null;
                try {
                    LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                    Location location = null;
                    // Takes the first enabled provider that has a cached fix. No new fix is
                    // requested, so a device with no cached position gives no city.
                    for (String provider : locationManager.getProviders(true)) {
                        location = locationManager.getLastKnownLocation(provider);
                        if (location != null) {
                            break;
                        }
                    }
                    if (location != null && Geocoder.isPresent()) {
                        List<Address> addresses = new Geocoder(MainActivity.this, Locale.getDefault())
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            city = addresses.get(0).getLocality();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Final copy so the UI-thread runnable can read it.
                final String located = city;
                if (located != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The home tab may not be created yet, or its view may be gone, by the
                            // time the lookup ends. Slot 0 is always a Fragment0, made by
                            // newTab(0) or restored under "tab0", so the cast holds.
                            Fragment home = fragments[0];
                            if (home != null && home.getView() != null) {
                                ((Fragment0) home).setCity(located, true);
                            }
                        }
                    });
                }
            }
        }).start();
    }
}
