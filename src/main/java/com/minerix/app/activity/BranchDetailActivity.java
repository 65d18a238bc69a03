/*
 * Shows service outlets as clustered markers on a map, with a panel that slides in with the tapped
 * outlet's details and has buttons to navigate, repair, call or close. initViews builds the map,
 * the cluster manager and a map-loaded callback that places the camera; initData then adds the
 * static outlet list to the cluster manager, so initViews must run first. Tapping an outlet calls
 * showItemInfo, which fills the panel and sets selectedItem, and onViewClick needs that field.
 * showMyLocation draws the user's marker and its info window, and the cluster manager's
 * onMarkerClick shows or hides that window.
 */
package com.minerix.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.valratix.lib.view.RatingBar;
import com.minerix.app.bean.I_BranchItem;
import com.minerix.base.R;

import app.map.util.MapUtils;
import app.ui.helper.ViewSlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Map screen of service outlets. The item list and GPS position are passed through static fields,
 * so start() must run before the activity is created, and onDestroy() nulls both unless the
 * screen is being recreated.
 */
public class BranchDetailActivity extends BranchHandler {
	/**
	 * Set by start() before the activity is created. It must not be null then, because initData
	 * and onMapLoaded call size() on it without a check.
	 */
	public static List<I_BranchItem> branchItems = new ArrayList<>();
	/**
	 * Raw GPS coordinate of the user, converted to map coordinates before each use. When it is
	 * null no location marker is drawn and the camera goes to the first outlet.
	 */
	public static LatLng gpsLatLng;
	@BindView(R.id.mapView)
	public TextureMapView mapView;
	/**
	 * The map of mapView, cached in initViews.
	 */
	public BaiduMap baiduMap;
	@BindView(R.id.itemInfoPanel)
	public View itemInfoPanel;
	@BindView(R.id.tvBranchName)
	public TextView tvBranchName;
	@BindView(R.id.ratingBar)
	public RatingBar ratingBar;
	@BindView(R.id.tvDistanceDes)
	public TextView tvDistanceDes;
	@BindView(R.id.tvAddDes)
	public TextView tvAddDes;
	@BindView(R.id.tvTel)
	public TextView tvTel;
	/**
	 * Stopped in onDestroy only when it is non-null.
	 */
	public LocationClient locationClient;
	/**
	 * Built in initViews and registered as the map's status and marker-click listener, so it
	 * receives every camera change and marker tap.
	 */
	public ClusterManager<I_BranchItem> clusterManager;
	/**
	 * Used for the first zoomTo and for every moveTo in onMapLoaded.
	 */
	public float zoomLevel = 15f;
	/**
	 * Outlet shown in the panel. It is null while the panel is closed, and the navigate, repair
	 * and call buttons do nothing then.
	 */
	public I_BranchItem selectedItem;
	//region para for my location
	public InfoWindow infoWindow;
	//endregion

	public static void start(Activity context, List<I_BranchItem> branchItems, LatLng myLatLng) {
		// Both statics are stored before startActivity so that they are in place when the new
		// instance reads them.
		BranchDetailActivity.branchItems = branchItems;
		BranchDetailActivity.gpsLatLng = myLatLng;
		context.startActivity(new Intent(context, BranchDetailActivity.class));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_branch_detail;
	}


	@Override
	public void initData() {
		//show items
		clusterManager.addItems(branchItems);

		// With exactly one outlet the panel opens by itself. post runs showItemInfo after the
		// current setup step returns, not in the middle of it.
		if (BranchDetailActivity.branchItems.size() == 1) {
			itemInfoPanel.post(new Runnable() {
				@Override
				public void run() {
					showItemInfo(branchItems.get(0));
				}
			});
		}
	}

	/**
	 * Returns the BranchHandler value, false, so after any open chooser is dismissed the back
	 * press goes to the default handling.
	 */
	@Override
	public boolean interceptBack() {
		return super.interceptBack();
	}

	@Override
	public void initViews() {
		getTitleBar().tvTitle.setText(R.string.string_sercice_outlets);
		getTitleBar().tvTitle.setTextColor(0xFF000000);
		getTitleBar().ivRight.setVisibility(View.VISIBLE);
		// setRightIcon also stores the drawable id as the icon view's tag.
		setRightIcon(R.mipmap.icon_list_dark);
		getTitleBar().ivRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list icon just ends this screen and goes back to the one that called
				// start().
				finish();
			}
		});
		// Logo, scale and zoom controls, 3D buildings and tilt gestures are all turned off.
		MapUtils.setLogoVisible(mapView, false);
		mapView.showScaleControl(false);
		mapView.showZoomControls(false);
		mapView.getMap().setBuildingsEnabled(false);
		mapView.getMap().getUiSettings().setOverlookingGesturesEnabled(false);
		baiduMap = mapView.getMap();
		// Camera moves wait until the map has loaded. Example: one outlet centres on it; several
		// outlets plus a GPS fix add the location marker and centre on the converted position;
		// several without a fix centre on the first outlet; an empty list only applies the zoom.
		baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			@Override
			public void onMapLoaded() {
				baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));

				if (branchItems.size() > 0) {
					if (branchItems.size() == 1) {
						MapUtils.moveTo(baiduMap, branchItems.get(0).getPosition(), zoomLevel);
					} else {
						if (BranchDetailActivity.gpsLatLng != null) {
							//先移动到当前位置
							showMyLocation();
							// gpsLatLng is a GPS coordinate, so it is converted to the map's
							// coordinate system first; outlet positions are used unchanged.
							LatLng latLng = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS).coord(gpsLatLng).convert();
							MapUtils.moveTo(baiduMap, latLng, zoomLevel);
						} else {
							//否则，移动值第一个
							MapUtils.moveTo(baiduMap, branchItems.get(0).getPosition(), zoomLevel);
						}
					}
				}
			}
		});

		// Records the zoom when a camera change starts and hides the location info window when the
		// change ends at another zoom. It also takes taps on the location marker before the normal
		// cluster handling.
		clusterManager = new ClusterManager<I_BranchItem>(this, baiduMap) {
			// Zoom at the start of the current camera change; onMapStatusChangeFinish compares
			// against it.
			public float lastZoom;

			@Override
			public void onMapStatusChange(MapStatus status) {
				super.onMapStatusChange(status);
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				super.onMapStatusChangeFinish(status);
				// Example: a pinch from 15 to 17 hides the window; a pan that stays at 15 leaves
				// it as it was.
				if (status.zoom != lastZoom) {
					//缩放级别变化后，隐藏弹窗
					baiduMap.hideInfoWindow(infoWindow);
				}
			}

			@Override
			public void onMapStatusChangeStart(MapStatus status) {
				super.onMapStatusChangeStart(status);
				// Both start overloads record the zoom, so the finish check has a baseline
				// whichever one is called.
				lastZoom = status.zoom;
			}

			@Override
			public boolean onMarkerClick(Marker marker) {
				// Only the marker built in showMyLocation has isMyCustomLocation set. Its open or
				// closed state is read from, and written back to, the same bundle under isShowing.
				Bundle bundle = marker.getExtraInfo();
				//点击自定义的位置标记时，切换弹窗显示
				if (bundle != null && bundle.getBoolean("isMyCustomLocation", false)) {
					boolean isShowing = bundle.getBoolean("isShowing", false);
					bundle.putBoolean("isShowing", !isShowing);
					if (!isShowing) {
						baiduMap.showInfoWindow(infoWindow);
					} else {
						baiduMap.hideInfoWindow(infoWindow);
					}
					// Returning true stops the tap here, so super.onMarkerClick never sees the
					// location marker.
					return true;
				}
				return super.onMarkerClick(marker);
			}

			@Override
			public void onMapStatusChangeStart(MapStatus status, int reason) {
				super.onMapStatusChangeStart(status, reason);
				lastZoom = status.zoom;
			}
		};
		baiduMap.setOnMapStatusChangeListener(clusterManager);
		baiduMap.setOnMarkerClickListener(clusterManager);
		clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<I_BranchItem>() {
			@Override
			public boolean onClusterClick(Cluster<I_BranchItem> cluster) {
				// Cluster taps open no panel; only single outlets do.
				return false;
			}
		});
		clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<I_BranchItem>() {
			@Override
			public boolean onClusterItemClick(I_BranchItem item) {
				// Opens the panel for the tapped outlet.
				showItemInfo(item);
				return false;
			}
		});

	}

	public final void setRightIcon(@DrawableRes int icon) {
		getTitleBar().ivRight.setImageResource(icon);
		getTitleBar().ivRight.setTag(icon);
	}

	/**
	 * A null item is ignored. The distance line is formatted only when a description exists;
	 * otherwise setText(null) clears the previous outlet's distance. Example: a description
	 * "1.2km" fills the placeholder in string_distance.
	 */
	public final void showItemInfo(I_BranchItem baseItem) {
		if (baseItem == null) {
			return;
		}
		tvBranchName.setText(baseItem.getBranchName());
		ratingBar.setStar(baseItem.getScore());
		String distance = null;
		if (!TextUtils.isEmpty(baseItem.getDistanceDes())) {
			distance = String.format(getString(R.string.string_distance), baseItem.getDistanceDes());
		}
		tvDistanceDes.setText(distance);
		tvAddDes.setText(baseItem.getBrachAdd());
		tvTel.setText(baseItem.getBrachTel());
		// selectedItem is assigned after the text is filled, and the panel buttons act on this
		// field.
		selectedItem = baseItem;
		ViewSlideUtil.slideWithBackKey(true, itemInfoPanel, false);
	}

	/**
	 * Turns on the location layer. With a GPS fix it adds a red marker at the converted position
	 * and builds an info window at the same point, offset by minus the icon's height.
	 */
	public final void showMyLocation() {
		baiduMap.setMyLocationEnabled(true);
		if (gpsLatLng != null) {
			LatLng latLng = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
					.coord(gpsLatLng).convert();

			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(270.0f)
					.latitude(latLng.latitude)
					.longitude(latLng.longitude).build();

			//set on click listener
			baiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
				@Override
				public boolean onMyLocationClick() {

					return true;
				}
			});
			BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.mipmap.icon_maplocation_red);
			View view = getLayoutInflater().inflate(R.layout.layout_pop, null, true);
			infoWindow = new InfoWindow(view, latLng, -bd.getBitmap().getHeight());
			// onMarkerClick looks for this flag to recognise the location marker.
			Bundle bundle = new Bundle();
			bundle.putBoolean("isMyCustomLocation", true);
			MarkerOptions options = new MarkerOptions();
			options.icon(bd).position(latLng).clickable(true)
					.extraInfo(bundle);
			baiduMap.addOverlay(options).setVisible(true);
		}
	}

	/**
	 * Releases the map's resources before super.onDestroy. The statics are cleared only when the
	 * activity is not being recreated for a configuration change, because the new instance reads
	 * them again.
	 */
	@Override
	public void onDestroy() {
		selectedItem = null;
		clusterManager.clearItems();
		if (locationClient != null) {
			locationClient.stop();
		}
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		if (!isChangingConfigurations()) {
			branchItems = null;
			gpsLatLng = null;
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The map view follows the activity's pause and resume.
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * Every button except close needs an open panel and ignores the tap while selectedItem is
	 * null. Navigation gets the stored GPS position along with the outlet.
	 */
	@OnClick({R.id.btnOnRepairs, R.id.btnCallTel, R.id.btnNavi, R.id.btnClose})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.btnClose: {
				// Cleared before the panel slides out, so the other buttons are ignored while it
				// is hidden.
				selectedItem = null;
				ViewSlideUtil.slideWithBackKey(false, itemInfoPanel, false);
				break;
			}
			case R.id.btnNavi: {
				if (selectedItem == null) {
					return;
				}
				navigateTo(BranchDetailActivity.gpsLatLng, BranchDetailActivity.this.selectedItem);
				break;
			}
			case R.id.btnOnRepairs: {
				if (selectedItem == null) {
					return;
				}
				openRepairs(BranchDetailActivity.this.selectedItem);
				break;
			}
			case R.id.btnCallTel: {
				if (selectedItem == null) {
					return;
				}
				showCallDialog(selectedItem);
				break;
			}
		}
	}
}
