/*
 * Shows a list of service branches near the device, loaded page by page from the server, and
 * either opens branch details or, in pick mode, returns the tapped branch to the caller. initData
 * races two location sources and uses the first valid fix to load page 1. The same coordinates are
 * then reused for paged loads, keyword searches, distance labels and location reports. The
 * branchItems list is shared by the adapter, the button listeners (through position tags set in
 * convert) and the result intent, and is cleared when each page-1 result arrives.
 */
package com.minerix.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.valratix.lib.view.RatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.minerix.app.bean.BranchItem;
import com.minerix.app.bean.BranchItems;
import com.minerix.app.bean.I_BranchItem;
import com.minerix.app.ui.RecycleViewDivider;
import com.minerix.base.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.device.util.CoordinateTransform;
import app.ui.layout.PagingRefreshHelper;
import app.timer.ThreadUtils;
import geo.border.LocationHelper;
import geo.border.LocationOptions;
import app.log.writer.LogWriter;

import io.reactivex.rxjava3.core.MaybeObserver;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BranchActivity extends BranchHandler {

    /**
     * Request code that startForPick passes to startActivityForResult; the picked branch comes
     * back in the result intent under "branchInfo".
     */
    public static final int REQUEST_CODE_PICK = 11;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.listPanel)
    public View listPanel;

    @BindView(R.id.inputSearch)
    public EditText inputSearch;

    /**
     * Last fix as decimal strings, null until a location arrives; submitBranchInfo overwrites
     * empty values with "0".
     */
    public String longitude, latitude;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * locationDisposable cancels the location race and loadDisposable the current branch request;
     * disposeLoad and onDestroy use them.
     */
    public Disposable locationDisposable, loadDisposable;

    public List<I_BranchItem> branchItems = new ArrayList<>();

    public CommonAdapter<I_BranchItem> adapter;

    /**
     * Last fix as a LatLng, passed to the detail screen and used by refreshDistances; null until a
     * location arrives.
     */
    public LatLng lastLatLng;

    public PagingRefreshHelper refreshHelper;

    public LocationClient locationClient;

    public LocationOptions locationListener = new LocationOptions(2);

    /**
     * Set from the "isPick" extra before the layout is inflated; true hides each row's buttons,
     * returns the tapped branch instead of opening details, and leaves the title icon unset.
     */
    public boolean isPick = false;

    @Override
    public void onBeforeContentView(Bundle savedInstanceState) {
        super.onBeforeContentView(savedInstanceState);
        isPick = getIntent().getBooleanExtra("isPick", isPick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_branch;
    }

    @Override
    public void initViews() {
        getTitleBar().titleText.setText(R.string.string_sercice_outlets);
        getTitleBar().titleText.setTextColor(Color.BLACK);
        if (!isPick) {//查看
            setTopIcon(R.mipmap.icon_area_dark);
            // In view mode the right title icon opens the detail screen with the whole list;
            // loadBranches shows the icon only while the list is non-empty.
            getTitleBar().rightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BranchDetailActivity.start(BranchActivity.this, branchItems, lastLatLng);
                }
            });
        }
        adapter = new CommonAdapter<I_BranchItem>(this, R.layout.layout_branch_item, branchItems) {
            @Override
            public void convert(ViewHolder viewHolder, final I_BranchItem o, int position) {
                if (isPick) {
                    // isPick is fixed for the activity's life, so hiding the button group without
                    // ever restoring it stays consistent across recycled rows.
                    viewHolder.getView(R.id.btnGroup).setVisibility(View.GONE);
                }

                viewHolder.setText(R.id.tvBranchName, o.getBranchName());
                // An empty distance description leaves the label blank rather than formatting an
                // empty value into the template.
                viewHolder.setText(R.id.tvDistanceDes, TextUtils.isEmpty(o.getDistanceDes()) ? null : String.format(getString(R.string.string_distance),o.getDistanceDes()));


                viewHolder.setText(R.id.tvAddDes, o.getBrachAdd());

                RatingBar ratingBar = viewHolder.getView(R.id.ratingBar);

                ratingBar.setStar(o.getScore());

                // Each button carries its row position as a tag, and the shared click listeners
                // read it back through getItemAt instead of capturing the item, so one listener
                // instance serves every row.
                viewHolder.setTag(R.id.btnTel, com.valratix.lib.R.id.position, position);

                viewHolder.setTag(R.id.btnRepairs, com.valratix.lib.R.id.position, position);

                viewHolder.setTag(R.id.btnLocation, com.valratix.lib.R.id.position, position);

                viewHolder.setOnClickListener(R.id.btnTel, telClickListener);

                viewHolder.setOnClickListener(R.id.btnRepairs, repairsClickListener);
                viewHolder.setOnClickListener(R.id.btnLocation, locationClickListener);

            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this, 0, RecycleViewDivider.dpToPx(1.0F), Color.parseColor("#F2F2F2"));
        recycleViewDivider.setShowHeaderDivider(false);
        recycleViewDivider.setShowLastDivider(false);
        recyclerView.addItemDecoration(recycleViewDivider);

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (isPick) {

                    Intent data = new Intent();

                    // Returns the tapped branch to the caller as a serializable extra and closes;
                    // getBranchItemExtra reads it back.
                    data.putExtra("branchInfo", (Serializable) branchItems.get(position));

                    setResult(Activity.RESULT_OK, data);

                    finish();

                } else {
                    // Opens the detail screen with only the tapped branch, wrapped in a
                    // one-element list.
                    BranchDetailActivity.start(BranchActivity.this, Arrays.asList(branchItems.get(position)), lastLatLng);

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        refreshHelper = new PagingRefreshHelper(refreshLayout) {
            @Override
            public void requestPage(int index) {
                // Paging callback for pull-to-refresh and load-more; it reuses the current search
                // text and the last known coordinates.
                String keyword = inputSearch.getText().toString();
                // With nothing loaded and no keyword, for example before any location fix, no
                // request is sent: the helper is reset and finishes as a success with no more
                // pages.
                if (branchItems.size() <= 0 && TextUtils.isEmpty(keyword)) {
                    reset();
                    updateRefreshState(true, false);
                    return;
                }
                loadBranches(index, longitude, latitude, keyword, false);
            }
        };
    }

    @SuppressLint("MissingPermission")
    @Override
    public void initData() {

        // Without location permission nothing is loaded here, and requestPage short-circuits while
        // the list stays empty, so only a keyword search can fill the list.
        if (app.map.util.LocationHelper.hasLocationPermissions()) {

            showLoading();
            // Two location sources run on io threads and are merged. firstElement takes whichever
            // emits a fix first and disposes the merged stream, whose cancellables stop both
            // sources. If both complete without a fix, the Maybe completes empty.
            Observable.merge(
                    Observable.create((ObservableOnSubscribe<LatLng>) emitter -> {
                        emitter.setCancellable(() -> {
                            if (locationClient != null) {
                                locationClient.stop();
                            }
                        });


                        BDAbstractLocationListener listener = new BDAbstractLocationListener() {
                            @Override
                            public void onReceiveLocation(BDLocation location) {
                                if (emitter.isDisposed()) {
                                    return;
                                }
                                LogWriter.info(">>>>>>>>>百度定位返回");
                                // A fix counts only when it has a non-empty city code; otherwise
                                // this source completes without a value and the result rests on
                                // the other source.
                                if (location != null && !TextUtils.isEmpty(location.getCityCode())) {

                                    emitter.onNext(new LatLng(location.getLatitude(), location.getLongitude()));
                                }


                                emitter.onComplete();
                            }
                        };

                        locationClient = app.map.util.LocationHelper.newClientWithCoordType(listener,"wgs84");
                        // With no client this source can never emit, so it completes at once and
                        // leaves the race to the system source.
                        if (locationClient == null) {
                            emitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io()),

                    Observable.create((ObservableOnSubscribe<LatLng>) emitter -> {

                        emitter.setCancellable(() -> LocationHelper.stopLocating(BranchActivity.this, locationListener));
                        locationListener.setEnabled(true);

                        LocationHelper.requestLocation(BranchActivity.this, locationListener, new LocationListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                // Locating stops on the first callback, whether or not the fix is
                                // usable, so this source yields at most one value.
                                LocationHelper.stopLocating(BranchActivity.this, locationListener);
                                if (emitter.isDisposed()) {
                                    return;
                                }
                                LogWriter.info(">>>>>>>>>系统定位返回" + (location != null ? ("成功") : ("失败")) + ",isLastLocation = " + LocationHelper.isMyLastLocation(location));

                                // Rejects a null fix, the (0,0) point, and an infinite or NaN
                                // longitude.
                                if (location != null && (location.getLongitude() != 0 || location.getLatitude() != 0) && !Double.isInfinite(location.getLongitude()) && !Double.isNaN(location.getLongitude())) {
                                    emitter.onNext(new LatLng(location.getLatitude(), location.getLongitude()));
                                }

                                emitter.onComplete();
                            }
                        });
                    }).subscribeOn(Schedulers.io()))
                    .firstElement()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MaybeObserver<LatLng>() {

                        public boolean hasValue = false;

                        @Override
                        public void onSubscribe(Disposable d) {
                            locationDisposable = d;
                        }

                        @Override
                        public void onSuccess(LatLng latLng) {
                            if (!isActivityAlive())
                                return;
                            // Loading is now handed to loadBranches, which shows the loader again
                            // and dismisses it when the request ends.
                            hasValue = true;
                            longitude = latLng.longitude + "";
                            latitude = latLng.latitude + "";
                            lastLatLng = latLng;
                            loadBranches(1, longitude, latitude, null, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                        }

                        @Override
                        public void onComplete() {
                            // Empty completion means neither source produced a fix, so the loader
                            // is dismissed and the list stays empty.
                            if (!hasValue) {
                                dismissLoading();
                            }
                        }
                    });


        }
    }


    /**
     * Sets the right title icon and also stores the drawable id as its tag.
     */
    public final void setTopIcon(@DrawableRes int id) {
        getTitleBar().rightIcon.setImageResource(id);
        getTitleBar().rightIcon.setTag(id);
    }

    /**
     * Reports the outcome of a page load to the paging helper; it is ignored before initViews
     * creates the helper.
     */
    public final void updateRefreshState(boolean isSuccess, boolean hasMore) {


        if (refreshHelper == null)
            return;

        refreshHelper.finishRefreshAndLoad(isSuccess, hasMore);
    }

    /**
     * The row buttons resolve their branch through getItemAt, which returns null for a missing or
     * out-of-range tag.
     */
    public View.OnClickListener telClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            I_BranchItem clickItem = getItemAt(v);
            showCallDialog(clickItem);
        }
    };

    public View.OnClickListener repairsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            I_BranchItem clickItem = getItemAt(v);
            if (clickItem == null)
                return;
            openRepairs(clickItem);
        }
    };

    public View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            I_BranchItem clickItem = getItemAt(v);
            submitBranchInfo(clickItem);
        }
    };



    /**
     * Reports the device location for a branch on a worker thread. An empty branch id, latitude or
     * longitude falls back to "0", and the latitude and longitude fields themselves keep that "0"
     * afterwards.
     */
    public final void submitBranchInfo(I_BranchItem branch) {
        showLoading();
        String ggbhiID = branch.getGgbhi_id();
        if (TextUtils.isEmpty(ggbhiID)){
            ggbhiID = "0";
        }
        if (TextUtils.isEmpty(latitude)){
            latitude = "0";
        }
        if (TextUtils.isEmpty(longitude)){
            longitude = "0";
        }

        final String id = ggbhiID;
        // As the log shows, coords[0] is the converted latitude and coords[1] the converted
        // longitude; reportDeviceLocation receives them in the order id, longitude, latitude.
        String[] coords = CoordinateTransform.convertStrings(latitude,longitude);
        LogWriter.debug("aaaawgs84","lastLatitude:"+coords[0]+"lastLongitude:"+coords[1]);

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // A blocking server call, which is why the work runs off the main thread; the
                // loader is dismissed on both outcomes and the server message is shown on failure.
                ApiRequest<String> response = ServerApi.reportDeviceLocation(id,coords[1],coords[0]);
                if (response.isTrue()){
                    dismissLoading();
                    ToastUtils.showShort(R.string.str_put_success);
                }else{
                    dismissLoading();
                    ToastUtils.showShort(response.getMessage());
                }
            }
        });
    }



    /**
     * Maps a button back to its branch; a tag that now points past the end of a shorter list
     * yields null instead of throwing.
     */
    public final I_BranchItem getItemAt(View v) {
        int pos = getPositionTag(v);
        if (pos < 0 || pos >= branchItems.size()) {
            return null;
        }
        return branchItems.get(pos);
    }

    /**
     * Returns -1 when there is no view or no position tag; getItemAt treats any negative value as
     * no item.
     */
    public final int getPositionTag(View view) {

        if (view == null) {
            return -1;
        }

        Object positionTag = view.getTag(com.valratix.lib.R.id.position);

        if (positionTag == null) {
            return -1;
        }

        return (Integer) positionTag;
    }

    /**
     * Loads one page of 10 branches near the given coordinates, optionally filtered by keyword.
     * Any running load is disposed first, so only the latest request updates the list. Page 1
     * resets the paging helper and clears the list when its result arrives; later pages append.
     */
    public final void loadBranches(final int page, String longitude, String latitude, String keyword, final boolean withLoading) {
        disposeLoad();
        LogWriter.info("longitude = " + longitude + " , latitude = " + latitude + " , keyword = " + keyword);
        if (page == 1 && refreshHelper != null) {
            refreshHelper.reset();
        }

        // The page number and the fixed page size of 10 are sent as strings.
        ServerApi.subscribeBranchItems(longitude, latitude, keyword, "", page + "", "10", new Observer<ApiRequest<BranchItems>>() {



            @Override
            public void onSubscribe(Disposable d) {
                loadDisposable = d;
                if (withLoading) {
                    showLoading();
                }
            }

            @Override
            public void onNext(ApiRequest<BranchItems> value) {

                // Clearing happens when the response arrives, not when the request starts, so old
                // rows stay visible until then, and a failed page-1 response still empties the
                // list.
                if (page == 1) {
                    branchItems.clear();
                }


                if (value.isTrue()) {
                    try {
                        Integer.parseInt(value.getData().getTotal());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    boolean hasMoreData = false;

                    if (value.getData().getList() != null) {
                        List<BranchItem> branchItemList = value.getData().getList();
                        // More pages are assumed while a page returns any rows, and paging stops
                        // at the first empty page, so a list of exactly 10 items costs one extra
                        // request.
                        hasMoreData = branchItemList.size() > 0;

                        branchItems.addAll(branchItemList);
                        // Distances are recomputed for the whole list, earlier pages included,
                        // against the current lastLatLng.
                        refreshDistances();

                    }


                    updateRefreshState(true, hasMoreData);
                } else {
                    updateRefreshState(false, false);
                }

                adapter.notifyDataSetChanged();

                // In pick mode the title icon is never set up, so its visibility is left alone.
                if (isPick) {
                    return;
                }

                if (branchItems.size() > 0) {
                    getTitleBar().rightIcon.setVisibility(View.VISIBLE);
                } else {
                    getTitleBar().rightIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The loader is dismissed only if this call showed it, and the paging helper is
                // told the load failed.
                if (withLoading) {
                    dismissLoading();
                }
                updateRefreshState(false, false);
            }

            @Override
            public void onComplete() {
                if (withLoading) {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Fills each item's distance label from lastLatLng and does nothing for an empty list or
     * before a fix. Items whose distance comes back as -1 keep their previous label, and any
     * exception ends the loop without affecting the load.
     */
    public final void refreshDistances() {
        if (branchItems.size() < 1 || lastLatLng == null)
            return;

        try {
            for (int i = 0; i < branchItems.size(); i++) {
                I_BranchItem item = branchItems.get(i);
                double distance = DistanceUtil.getDistance(item.getLatLng(), lastLatLng);
                if (distance != -1) {
                    // Metres become kilometres truncated, not rounded, to two decimals: 1234.5 m
                    // gives "1.2345", padded to "1.234500", cut to "1.23" and labelled "1.23km",
                    // while 2000 m gives "2.0", padded to "2.000" and cut to "2.00". The padding
                    // guarantees two digits after the point before the cut.
                    String disStr = distance / 1000 + "";
                    if (disStr.contains(".")) {
                        disStr += "00";

                        disStr = disStr.substring(0, disStr.lastIndexOf(".") + 3);
                    } else {
                        disStr += ".00";
                    }

                    disStr += "km";

                    item.setDistanceDes(disStr);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnSearch)
    public void onViewClick(View v) {
        // A blank or whitespace-only keyword is rejected with a toast; otherwise page 1 is loaded
        // with the untrimmed text and a loader.
        if (TextUtils.isEmpty(inputSearch.getText().toString().trim())) {

            ToastUtils.showShort(getString(R.string.string_search_address_empty));
            return;
        }
        loadBranches(1, longitude, latitude, inputSearch.getText().toString(), true);
    }

    public final void disposeLoad() {
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing the location subscription runs both sources' cancellables, and the explicit
        // stops that follow also cover the case where the subscription had already ended.
        if (locationDisposable != null && !locationDisposable.isDisposed()) {
            locationDisposable.dispose();
        }
        LocationHelper.stopLocating(this, locationListener);
        disposeLoad();
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    /**
     * Opens the list for a result; isPick selects pick mode.
     */
    public static void startForPick(Activity from, boolean isPick) {
        Intent intent = new Intent(from, BranchActivity.class);
        intent.putExtra("isPick", isPick);
        from.startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    /**
     * Reads the picked branch from a result intent; returns null when the intent is missing or the
     * extra is absent or not a BranchItem.
     */
    public static BranchItem getBranchItemExtra(Intent data) {

        if (data == null) {
            return null;
        }

        Serializable branch = data.getSerializableExtra("branchInfo");
        if (branch instanceof BranchItem) {
            return (BranchItem) branch;
        }

        return null;
    }
}
