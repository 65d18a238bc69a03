/*
 * Shows a list of harsh driving events (acceleration, steering or braking) taken from a track
 * segment that the caller puts in the static `drivingTrack` field before starting the screen.
 * `initData` reads the event kind from the first extra, sets the title and fills `details` with
 * one `AccelerationItem` per event, each holding six display strings and a map point. The adapter
 * binds those strings to a row and starts a reverse geocode for the row's point. The result is
 * posted to the main thread and appended to the address label only if the row still shows the same
 * item. `details` is created in `initViews`, so that must run before `initData` adds to it.
 */
package com.minerix.app.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.minerix.base.R;
import com.minerix.base.bean.DrivingTrackSegBean;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.HarshAccelerationBean;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.HarshSteeringBean;
import com.minerix.base.bean.h5type96012301.drivingrecorddetail.IhasdDrivingBehaviorDatabBean;
import com.xt.common.activity.BaseActivity;
import com.xt.common.utils.MyRecyclerViewUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.map.util.MapUtils;
import app.util.DateUtils;
import app.util.StringHelper;
import app.util.StringUtils2;
import app.timer.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class AccelerationDetailActivity extends BaseActivity {
  /**
   * Static so the caller can hand over the track without serializing it. It is cleared in
   * onDestroy (unless the screen is being recreated), so a second instance open at the same time
   * would lose it.
   */
  public static DrivingTrackSegBean           drivingTrack;
  /**
   * Behaviour data read from `drivingTrack`; when it or the track is null, `initData` returns
   * early and the list stays empty.
   */
  public        IhasdDrivingBehaviorDatabBean drivingBehaviorData;

  @BindView(R.id.recyclerView) public RecyclerView recyclerView;

  public CommonAdapter<AccelerationItem> adapter;
  /**
   * The same list instance is handed to the adapter, so the items added here are exactly the rows
   * shown.
   */
  public List<AccelerationItem>          details;
  /**
   * Holds one of three string resource ids, used only as a selector for title and list contents.
   */
  public int                             type;

  @Override
  public int getLayoutId() {
    return R.layout.activity_acceleration_detail;
  }

  @Override
  public void initViews() {
    MyRecyclerViewUtils.addDivider(recyclerView, 21.0F, R.color.colorTransparent);
    details = new ArrayList<>();
    adapter = new AccelerationItemAdapter(this, R.layout.item_acceleration_detail, details);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void initData() {
    // The first extra is parsed as an int, so a non-numeric value throws `NumberFormatException`;
    // any number other than the three ids leaves the title unchanged and the list empty.
    type = Integer.parseInt(getArrayExtra()[0]);
    switch (type) {
      case R.string.string_ride_history11:
        setTitleRes(R.string.string_ride_history17);
        break;
      case R.string.string_ride_history12:
        setTitleRes(R.string.string_ride_history18);
        break;
      case R.string.string_ride_history13:
        setTitleRes(R.string.string_ride_history19);
    }

    // Without a track the title is still set, but no rows are added.
    if (drivingTrack == null) {
      return;
    }
    drivingBehaviorData = drivingTrack.getDdbiApiData();
    if (drivingBehaviorData == null) {
      return;
    }

    // Acceleration and braking share one builder and differ only in the source list and the label
    // strings passed in.
    switch (type) {
      case R.string.string_ride_history11:
        addHarshAccelerationItems(drivingBehaviorData.getHarsh_acceleration(),
                                  new String[]{
                                      getString(R.string.string_ride_history24),      // 加速度
                                      getString(R.string.string_ride_history25),      // 初始速度
                                      getString(R.string.string_ride_history26),      // 末速度
                                      getString(R.string.string_ride_history27)       // 地址
                                  });
        break;

      case R.string.string_ride_history12:
        addHarshSteeringItems();
        break;

      case R.string.string_ride_history13:
        addHarshAccelerationItems(drivingBehaviorData.getHarsh_breaking(),
                                  new String[]{
                                      getString(R.string.string_ride_history24),      // 加速度
                                      getString(R.string.string_ride_history28),      // 初始速度
                                      getString(R.string.string_ride_history29),      // 末速度
                                      getString(R.string.string_ride_history30)       // 地址
                                  });
        break;
    }
  }

  /**
   * `fields` needs at least four labels, prepended in order to acceleration, initial speed and end
   * speed, with the fourth alone as the address slot; a null list adds nothing. Each item's
   * `texts` gets six entries (date, time, three values, address label), matching the indices 0 to
   * 5 the adapter reads.
   */
  public final void addHarshAccelerationItems(List<HarshAccelerationBean> harsh, String[] fields) {
    if (harsh != null) {
      for (HarshAccelerationBean ha : harsh) {
        AccelerationItem item = new AccelerationItem();
        // The same `loc_time` is formatted twice, once as year/month/day and once as
        // hours:minutes:seconds, filling the date and time slots.
        item.texts = new String[]{
            DateUtils.formatTime("yyyy/MM/dd", ha.getLoc_time()),          // 日期
            DateUtils.formatTime("HH:mm:ss", ha.getLoc_time()),            // 时间
            fields[0] + StringUtils2.format(ha.getAcceleration()),     // 加速度
            fields[1] + StringUtils2.format(ha.getInitial_speed()),    // 初始速度
            fields[2] + StringUtils2.format(ha.getEnd_speed()),        // 末速度
            fields[3]                                           // 地址
        };
        item.location = MapUtils.newLatLng(ha.getLatitude(), ha.getLongitude());
        details.add(item);
      }
    }
  }

  /**
   * Reads its list from `drivingBehaviorData`, so it must run after that field is set. Slot 3
   * holds the turn label plus the turn type with no speed value, which the adapter detects to skip
   * the km/h unit.
   */
  public final void addHarshSteeringItems() {
    List<HarshSteeringBean> harshSteering = drivingBehaviorData.getHarsh_steering();
    if (harshSteering != null) {
      for (HarshSteeringBean ha : harshSteering) {
        AccelerationItem item = new AccelerationItem();
        item.texts = new String[]{
            DateUtils.formatTime("yyyy/MM/dd", ha.getLoc_time()),                                    // 日期
            DateUtils.formatTime("HH:mm:ss", ha.getLoc_time()),                                      // 时间
            getString(R.string.string_ride_history31) + StringUtils2.format(ha.getCentripetal_acceleration()), // 向心加速度
            getString(R.string.string_ride_history32) + ha.getTurn_type(),                                // 转动方向
            getString(R.string.string_ride_history33) + StringUtils2.format(ha.getSpeed()),                            // 速度
            getString(R.string.string_ride_history34)                                                // 地址
        };
        item.location = MapUtils.newLatLng(ha.getLatitude(), ha.getLongitude());
        details.add(item);
      }
    }
  }

  @Override
  public void onDestroy() {
    // Only the static track outlives the screen; the instance's reference to it is dropped here.
    drivingBehaviorData = null;
    // 清空drivingTrack，释放内存; kept while the screen is recreated (turned), as the new one reads it
    if (!isChangingConfigurations()) {
      drivingTrack = null;
    }
    super.onDestroy();
  }

  /**
   * One display row: `texts` always has six entries in the fixed order the adapter expects, and
   * `location` is the point sent to reverse geocoding.
   */
  public static class AccelerationItem {
    public LatLng   location;
    public String[] texts;
  }

  private class AccelerationItemAdapter extends CommonAdapter<AccelerationItem> {
    private final AccelerationDetailActivity activity;

    AccelerationItemAdapter(AccelerationDetailActivity activity, int layoutId, List<AccelerationItem> datas) {
      // The outer activity is passed as context; in the only shown construction it is also the
      // `activity` argument used for string lookups in `convert`.
      super(AccelerationDetailActivity.this, layoutId, datas);
      this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, AccelerationItem item, int position) {
      final String[] texts = item.texts;
      holder.setText(R.id.textViewDate, texts[0]);
      holder.setText(R.id.textViewTime, texts[1]);
      // Slot 2 always gets the m/s² unit, since both builders put an acceleration value there.
      holder.setText(R.id.textViewValue1, texts[2] + " m/s\u00b2");  // 加速度
      String tempStr = texts[3];
      // Speed values in slot 3 get " km/h" appended, while a steering row's "label + turn type"
      // text contains the steering label and is shown as is.
      if (!StringHelper.contains(tempStr, activity.getString(R.string.string_ride_history32))) {
        tempStr += " km/h";
      }
      holder.setText(R.id.textViewValue2, tempStr);   // 始速度/转动方向
      holder.setText(R.id.textViewValue3, texts[4] + " km/h");  // 末速度/速度
      // Until the geocode answers, the row shows the address label alone.
      holder.setText(R.id.textViewValue4, texts[5]);  // 地址
      // Starts a new lookup every time the row is bound, so scrolling back over a row queries it
      // again. When the result arrives it writes to the holder it captured, but only if that holder
      // is still bound to the same row.
      holder.getView(R.id.textViewValue4).setTag(texts);
      MapUtils.reverseGeocodeAsync(item.location, new ReverseGeocodeCallback(holder, texts)); // 联网请求地址
    }

    private class ReverseGeocodeCallback implements OnGetGeoCoderResultListener {
      private final ViewHolder holder;
      private final String[]   texts;

      ReverseGeocodeCallback(ViewHolder holder, String[] texts) {
        this.holder = holder;
        this.texts = texts;
      }

      /**
       * This adapter only starts reverse lookups, so there is nothing to handle for a forward
       * geocode result.
       */
      @Override
      public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

      }

      @Override
      public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // `ThreadUtils.runOnMainThread` moves the view update onto the main thread, whichever
        // thread delivers the result.
        ThreadUtils.runOnMainThread(new SetAddressRunnable(this, reverseGeoCodeResult));
      }

      private class SetAddressRunnable implements Runnable {
        private final ReverseGeocodeCallback callback;
        private final ReverseGeoCodeResult   result;

        SetAddressRunnable(ReverseGeocodeCallback callback, ReverseGeoCodeResult result) {
          this.callback = callback;
          this.result = result;
        }

        @Override
        public void run() {
          // Identity check against the array captured at bind time: if the holder has since been
          // rebound to another item, its tag holds a different array and the stale address is
          // dropped.
          if (callback.holder.getView(R.id.textViewValue4).getTag() != callback.texts) {
            return;
          }
          // Final text is the label followed directly by the address and the semantic description,
          // with no separators.
          callback.holder.setText(R.id.textViewValue4, callback.texts[5] + result.getAddress() + result.getSematicDescription());
        }
      }
    }
  }
}
