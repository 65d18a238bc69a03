/*
 * Supplies OverlayBase with a people icon and a motor icon from resources, and makes refresh and
 * reload both run the base reload.
 */
package app.map.util;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.minerix.base.R;

import app.map.overlay.OverlayBase;

public class PeopleMotorOverlay extends OverlayBase {
    public PeopleMotorOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public BitmapDescriptor getPeopleIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.icon_people);
    }

    @Override
    public BitmapDescriptor getMotorIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.icon_motor);
    }

    @Override
    public void refresh() {
        // refresh has no behaviour of its own here; calling it is the same as calling reload.
        super.reload();
    }

    @Override
    public void reload() {
        super.reload();
    }
}
