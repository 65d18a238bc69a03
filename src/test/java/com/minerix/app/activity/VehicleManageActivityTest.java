/*
 * Checks vehicle management: the list of an account's vehicles, one vehicle's data, making another
 * the default and unbinding it. openManage and firstSerial are static so other tests reach and
 * read the same screen the same way. openManage takes any AppRun and marks it agreed and logged in
 * itself, so the caller must add the account and its devices before calling it.
 */
package com.minerix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minerix.app.Taps;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionStore;
import standin.server.State;

/** Managing the vehicles: the list (61), one vehicle's data (29), making it the default (62), unbinding (60, bindtype 30). */
@RunWith(RobolectricTestRunner.class)
public class VehicleManageActivityTest {
    private static final String PHONE = "13800000000";

    /**
     * This rule is not built agreed; openManage does that.
     */
    @Rule
    public final AppRun app = new AppRun(new State());

    /** From the start, the Mine tab's vehicle management row; waits for the account's vehicles to show. */
    static VehicleManageActivity openManage(AppRun app) {
        app.agreed().loggedIn(PHONE);
        MainActivity main = app.launch(MainActivity.class);
        app.idle(); // the vehicle's data loaded
        Taps.tap(main, "我的");
        Taps.tap(main, main.getString(R.string.string_vehicle_manage1));
        // Read from the server state. The list must show one row per device plus the footer, so
        // two devices mean three children.
        int count = app.state.devices(app.state.account(PHONE)).size();
        app.await("the vehicle list", () -> app.top() instanceof VehicleManageActivity
                && ((VehicleManageActivity) app.top()).recyclerView.getChildCount() == count + 1); // and the footer
        return (VehicleManageActivity) app.top();
    }

    /** The serial that the list's first row shows, as the user sees it. */
    static String firstSerial(VehicleManageActivity manage) {
        // Null when position 0 is not laid out.
        RecyclerView.ViewHolder row = manage.recyclerView.findViewHolderForAdapterPosition(0);
        TextView serial = row == null ? null : row.itemView.findViewById(R.id.textViewSn);
        return serial == null ? "" : serial.getText().toString(); // none: only the footer shows
    }

    @Test
    public void theOtherVehicleBecomesTheDefaultAndUnboundTheFirstIsTheDefaultAgain() {
        State.Account account = app.state.addAccount(PHONE, "secret12");
        app.state.bindDevice(account, "135", "1350000000001");
        // Only the second device has this id, so seeing it on the page shows that device's own
        // data loaded.
        app.state.bindDevice(account, "135", "1350000000002").traction_control_id = "TC222";
        VehicleManageActivity manage = openManage(app);
        assertEquals("4G_TBOX SN：1350000000001", firstSerial(manage)); // the default first

        Taps.tap(manage, "4G_TBOX SN：1350000000002");
        app.await("its condition (29)", () -> app.top() instanceof VehicleInfoActivity && ((VehicleInfoActivity) app.top()).carInfo != null);
        VehicleInfoActivity info = (VehicleInfoActivity) app.top();
        app.idle();
        // items holds the rows' label ids in adapter order, so indexOf gives the position of this
        // label's row.
        assertEquals("TC222", ((TextView) info.recyclerView.findViewHolderForAdapterPosition(info.items.indexOf(R.string.string_add_the_car23))
                .itemView.findViewById(R.id.textViewValue)).getText().toString());
        Taps.tap(info, info.getString(R.string.str_switch)); // its only switch: the default's
        Taps.tap(info, info.getString(R.string.string_confirm));
        // Confirming returns to the list, which must then show the new default first.
        app.await("the list with it first", () -> app.top() == manage && firstSerial(manage).endsWith("1350000000002"));
        assertEquals("1350000000002", SessionStore.ControlDevices.getDefaultDeviceSn());

        Taps.tap(manage, manage.getString(R.string.string_unbound_vehicle1)); // the first row's: the new default's
        Taps.tap(manage, manage.getString(R.string.string_confirm));
        // Two children: the one vehicle left and the footer.
        app.await("the list of the one left", () -> manage.recyclerView.getChildCount() == 2 && firstSerial(manage).endsWith("1350000000001"));
        assertNull(app.state.device("1350000000002").owner);
        // Awaited rather than asserted, as the stored default reaches the remaining vehicle only
        // some time after the list shows it.
        app.await("the one left the default", () -> "1350000000001".equals(SessionStore.ControlDevices.getDefaultDeviceSn()));
    }
}
