/*
 * Shows a list of installed map apps that can route to a destination. newInstanceWithStyle checks
 * the destination, keeps only the Baidu Map and Amap packages found installed, and builds and
 * shows the dialog, or shows a toast and returns null. onInitViews labels each package and, on
 * tap, hands destination and placeName to openBaiduMap or openAmap, which start the app through a
 * URI intent.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.blankj.utilcode.util.ToastUtils;
import com.minerix.base.R;
import com.xt.common.utils.MyRecyclerViewUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.dialog2.BaseConstraintDialog;
import app.device.util.MapNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图导航Dialog
 */
public class MapNavigationDialog extends BaseConstraintDialog {
    /**
     * Baidu LatLng; openBaiduMap passes it unchanged, while openAmap converts it first.
     */
    public LatLng destination;
    public String placeName;
    /**
     * Package names; only the two handled ones get a label and a click action.
     */
    public List<String> apps;
    /**
     * Color resource id handed to the divider; the four-argument constructor keeps this value.
     */
    public int dividerColor = R.color.colorWhiteF2F2F2;

    public MapNavigationDialog(Context mContext, LatLng destination, String placeName, List<String> apps) {
        super(mContext);
        this.destination = destination;
        this.placeName = placeName;
        this.apps = apps;
    }

    public MapNavigationDialog(Context mContext, LatLng destination, String placeName, List<String> apps, int dividerColor) {
        super(mContext);
        this.destination = destination;
        this.placeName = placeName;
        this.apps = apps;
        this.dividerColor = dividerColor;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_go_to_map;
    }

    @Override
    public void onInitViews(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        MyRecyclerViewUtils.MyItemDecoration itemDecoration = MyRecyclerViewUtils.addDivider(recyclerView, 1.0F, dividerColor);
        // Dividers appear only between rows, not above the first or below the last.
        itemDecoration.setShowLastDivider(false);
        itemDecoration.setShowFirstDivider(false);

        adapter = new CommonAdapter<String>(getContext(), R.layout.layout_item_recycler10, apps) {
            @Override
            public void convert(ViewHolder holder, String app, int position) {
                // Labels are matched by exact package name; a string matching neither gets no text
                // set here.
                if (TextUtils.equals(app, "com.baidu.BaiduMap")) {
                    holder.setText(R.id.textV, getContext().getString(R.string.string_navigation1));
                }
                if (TextUtils.equals(app, "com.autonavi.minimap")) {
                    holder.setText(R.id.textV, getContext().getString(R.string.string_navigation2));
                }
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes apps, the same list the adapter shows, so row and package
                // stay aligned.
                if (TextUtils.equals(apps.get(position), "com.baidu.BaiduMap")) {
                    openBaiduMap(destination, placeName);
                }

                if (TextUtils.equals(apps.get(position), "com.autonavi.minimap")) {
                    openAmap(destination, placeName);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        cancelView = rootView.findViewById(R.id.textVCancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public TextView cancelView;
    public CommonAdapter<String> adapter;

    /**
     * 百度地图导航
     *
     * @param destination
     */
    public final void openBaiduMap(LatLng destination, String name) {
        // Coordinates go in as latitude,longitude, with the place name after |name: and driving
        // mode.
        String uri = "baidumap://map/direction?destination=latlng:" + destination.latitude + "," + destination.longitude + "|name:" + name + "&mode=driving";
        try {
            // Any failure to start the activity, such as no handler for the scheme, is only
            // printed and the dialog stays as it is.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 高德地图导航
     *
     * @param destination
     */
    public final void openAmap(LatLng destination, String name) {
        // Unlike the Baidu route, Amap gets a point converted by CoordinateConverter from the
        // BD09LL type declared here.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.BD09LL);
        converter.coord(destination);
        LatLng latLng = converter.convert();

        String uri = "amapuri://route/plan/?dlat=" + latLng.latitude + "&dlon=" + latLng.longitude + "&dname=" + name + "&dev=0&t=0";
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing null keeps the field's default divider color.
     */
    public static MapNavigationDialog newInstance(Context mContext, LatLng destination, String name) {
        return newInstanceWithStyle(mContext, destination, name, null);
    }

    public static MapNavigationDialog newInstanceWithStyle(Context mContext, LatLng destination, String name, Integer dividerColor) {
        // A null destination shows a toast and returns null without building a dialog, so callers
        // must handle a null result.
        if (destination == null) {
            ToastUtils.showShort(R.string.string_navigation3);
            return null;
        }

        // Baidu Map is checked first, so when both are installed it is the first row.
        List<String> appList = new ArrayList<>();
        if (MapNavigator.isAppInstalled(mContext, "com.baidu.BaiduMap")) {
            appList.add("com.baidu.BaiduMap");
        }
        if (MapNavigator.isAppInstalled(mContext, "com.autonavi.minimap")) {
            appList.add("com.autonavi.minimap");
        }
        // With neither app installed, a different toast is shown and null returned.
        if (appList.isEmpty()) {
            ToastUtils.showShort(R.string.string_navigation4);
            return null;
        }

        MapNavigationDialog dialog;
        if (dividerColor == null) {
            dialog = new MapNavigationDialog(mContext, destination, name, appList);
        } else {
            dialog = new MapNavigationDialog(mContext, destination, name, appList, dividerColor);
        }
        // The dialog is shown before it is returned.
        dialog.showWithDismissOnClick(true);

        return dialog;
    }
}
