package com.minerix.app.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minerix.app.fragment.ServerCommonFragment;
import com.minerix.app.fragment.ServerFragment;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;
import standin.server.Vehicle;

/** The self-check, from the Service tab: the check runs on the server and lists each part's fault codes. */
@RunWith(RobolectricTestRunner.class)
public class CheckSelfActivityTest {

    @Rule
    public final AppRun app = new AppRun(new State()).agreed();
    private State.Device device;
    private Vehicle vehicle; // its box on the network

    @Before
    public void bindAVehicle() throws Exception {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        device = app.state.bindDevice(account, "135", "1350000000001");
        app.loggedIn(account.phone);
    }

    @After
    public void stopTheVehicle() throws Exception {
        if (vehicle != null) {
            vehicle.disconnect();
        }
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Starts the app and runs the check from the Service tab; the screen once it has the result. */
    private CheckSelfActivity runTheCheck() {
        MainActivity main = app.launch(MainActivity.class);
        app.idle();
        main.navView.setSelectedItemId(R.id.navigation_service);
        app.idle();
        ServerCommonFragment service = (ServerCommonFragment) ((ServerFragment) main.getCurrentFragment())
                .getChildFragmentManager().findFragmentById(R.id.childContainer);
        app.await("the last check (none yet)", () -> string(R.string.string_vehicle_check_no_data).contentEquals(service.tvCondition.getText()));
        service.getView().findViewById(R.id.btnSelfCheck).performClick();
        app.await("the self-check", () -> app.top() instanceof CheckSelfActivity);
        CheckSelfActivity check = (CheckSelfActivity) app.top();
        app.await("its result", () -> check.checkState == 2);
        check.recyclerView.measure(0, 0);
        check.recyclerView.layout(0, 0, 1080, 1920);
        return check;
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void aCheckWithTwoFaultCodesListsThem() throws Exception {
        vehicle = new Vehicle(app.server, device.ibdr_pdid, device.ibdr_devsn, device.devnameV2);
        device.faults.put("TBOX", Arrays.asList(new State.Fault("P3942", "4G module fault"), new State.Fault("P3941", "G-sensor fault")));
        CheckSelfActivity check = runTheCheck();
        assertEquals(string(R.string.string_vehicle_check3), check.tvCondition.getText().toString());
        assertEquals(string(R.string.string_vehicle_check17), text(check.recyclerView, 0, R.id.tvValueDes)); // the dashboard
        assertEquals(string(R.string.string_vehicle_check18), text(check.recyclerView, 2, R.id.tvValueDes)); // the 4G box

        check.recyclerView.getChildAt(2).performClick();
        app.await("the fault codes", () -> app.top() instanceof VehicleErrorListActivity);
        RecyclerView codes = ((VehicleErrorListActivity) app.top()).recyclerView;
        codes.measure(0, 0);
        codes.layout(0, 0, 1080, 1920);
        assertEquals(2, codes.getChildCount());
        assertEquals(string(R.string.string_dtc) + " P3942", text(codes, 0, R.id.textView));
        assertEquals(string(R.string.string_diagnostic_trouble_description) + " G-sensor fault", text(codes, 1, R.id.textView1));
    }

    @Test
    public void aVehicleOffTheNetworkGivesNoResultAndNoList() {
        CheckSelfActivity check = runTheCheck();
        assertEquals(string(R.string.string_vehicle_check_no_data), check.tvCondition.getText().toString());
        assertEquals(string(R.string.stringNoMsg), text(check.recyclerView, 2, R.id.tvValueDes));
        check.recyclerView.getChildAt(2).performClick();
        app.idle();
        assertEquals(check, app.top());
    }
}
