package com.minerix.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.minerix.app.fragment.MineFragment;
import com.minerix.base.AppRun;
import com.minerix.base.R;
import com.minerix.base.dialog.My2ButtonDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionStore;
import standin.server.State;

/** Managing the vehicles: the list (61), one vehicle's data (29), making it the default (62), unbinding (60, bindtype 30). */
@RunWith(RobolectricTestRunner.class)
public class VehicleManageActivityTest {
    private static final String PHONE = "13800000000";

    @Rule
    public final AppRun app = new AppRun(new State());

    /** From the start, the Mine tab's vehicle management entry. */
    static VehicleManageActivity openManage(AppRun app) {
        app.agreed().loggedIn(PHONE);
        MainActivity main = app.launch(MainActivity.class);
        main.navView.setSelectedItemId(R.id.navigation_mine);
        app.idle();
        MineFragment mine = (MineFragment) main.getCurrentFragment();
        Rows.row(mine.recyclerView, 0).performClick();
        app.await("the vehicle list", () -> app.top() instanceof VehicleManageActivity
                && ((VehicleManageActivity) app.top()).devices.size() == app.state.devices(app.state.account(PHONE)).size());
        return (VehicleManageActivity) app.top();
    }

    private static String sn(VehicleManageActivity manage, int position) {
        return ((TextView) Rows.row(manage.recyclerView, position).findViewById(R.id.textViewSn)).getText().toString();
    }

    @Test
    public void theOtherVehicleBecomesTheDefaultAndTheFirstIsUnbound() {
        State.Account account = app.state.addAccount(PHONE, "secret12");
        app.state.bindDevice(account, "135", "1350000000001");
        app.state.bindDevice(account, "135", "1350000000002").tractionControlId = "TC222";
        VehicleManageActivity manage = openManage(app);
        app.idle();
        assertTrue(sn(manage, 0).endsWith("1350000000001")); // the default first

        Rows.row(manage.recyclerView, 1).performClick();
        app.await("the vehicle's data", () -> app.top() instanceof VehicleInfoActivity);
        VehicleInfoActivity info = (VehicleInfoActivity) app.top();
        app.await("its condition (29)", () -> info.carInfo != null);
        app.idle();
        assertEquals("TC222", ((TextView) Rows.row(info.recyclerView, info.items.indexOf(R.string.string_add_the_car23)).findViewById(R.id.textViewValue)).getText().toString());
        int defaultRow = info.items.indexOf(R.string.string_add_the_car8);
        Rows.row(info.recyclerView, defaultRow).findViewById(R.id.imageViewSwitch).performClick();
        ((My2ButtonDialog) ShadowDialog.getLatestDialog()).mTextViewRight.performClick();
        app.await("the new default", () -> app.state.device("1350000000002").isDefault());
        assertEquals("1350000000002", SessionStore.ControlDevices.getDefaultDeviceSn());

        info.finish();
        app.await("the list again", () -> app.top() == manage && manage.devices.get(0).getIbdr_devsn().equals("1350000000002"));
        app.idle();
        assertTrue(sn(manage, 0).endsWith("1350000000002"));
        Rows.row(manage.recyclerView, 1).findViewById(R.id.textViewUnboundVehicle).performClick();
        ((My2ButtonDialog) ShadowDialog.getLatestDialog()).mTextViewRight.performClick();
        app.await("the shorter list", () -> manage.devices.size() == 1);
        assertNull(app.state.device("1350000000001").owner);
        assertEquals("1350000000002", SessionStore.ControlDevices.getDefaultDeviceSn());
    }
}
