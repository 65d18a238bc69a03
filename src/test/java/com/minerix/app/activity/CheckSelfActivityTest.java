package com.minerix.app.activity;

import static com.minerix.app.Taps.back;
import static com.minerix.app.Taps.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minerix.app.fragment.ServerCommonFragment;
import com.minerix.app.fragment.ServerFragment;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;
import standin.server.Vehicle;

/** The self-check, from the Service tab: the check runs on the server, and a part's row opens that check's fault codes. */
@RunWith(RobolectricTestRunner.class)
public class CheckSelfActivityTest {

    @Rule
    public final AppRun app = new AppRun(new State()).agreed();
    private State.Device device;
    private Vehicle vehicle; // its box on the network

    @Before
    public void bindAVehicle() throws Exception {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        // The device record is kept so tests can edit its per-part fault lists and build the
        // Vehicle from its pdid, serial and name.
        device = app.state.bindDevice(account, "135", "1350000000001");
        app.loggedIn(account.phone);
    }

    @After
    public void stopTheVehicle() throws Exception {
        // The field stays null when a test never connected a vehicle, as in the offline test.
        if (vehicle != null) {
            vehicle.disconnect();
        }
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Starts the app and runs the check from the Service tab; the screen once it shows the result. */
    private CheckSelfActivity runTheCheck() {
        MainActivity main = app.launch(MainActivity.class);
        app.idle();
        tap(main, string(R.string.nav_service));
        // The Service tab's content is a child fragment held in the ServerFragment's container, so
        // the condition text is reached through that child fragment manager.
        ServerCommonFragment service = (ServerCommonFragment) ((ServerFragment) main.getCurrentFragment())
                .getChildFragmentManager().findFragmentById(R.id.childContainer);
        // Waiting for the no-data condition ensures the tab has finished loading the last check
        // before the self-check is tapped.
        app.await("the last check (none yet)", () -> string(R.string.string_vehicle_check_no_data).contentEquals(service.tvCondition.getText()));
        tap(main, string(R.string.layout_server_common_self_check));
        app.await("the self-check", () -> app.top() instanceof CheckSelfActivity);
        CheckSelfActivity check = (CheckSelfActivity) app.top();
        app.await("its result", () -> check.checkState == 2);
        // The idle after the state change lets the list bind its rows, since result() reads only
        // rows that are laid out as children.
        app.idle();
        return check;
    }

    /** The result the check's row of this part shows. */
    private static String result(CheckSelfActivity check, String part) {
        // Only rows currently attached to the RecyclerView are searched; a part that is not laid
        // out ends in the AssertionError below.
        for (int i = 0; i < check.recyclerView.getChildCount(); i++) {
            View row = check.recyclerView.getChildAt(i);
            if (part.contentEquals(((TextView) row.findViewById(R.id.tvTitleDes)).getText())) {
                return ((TextView) row.findViewById(R.id.tvValueDes)).getText().toString();
            }
        }
        throw new AssertionError("no row of " + part);
    }

    /** Taps the part's row and reads the fault codes it opens, then goes back. */
    private List<String> faultCodes(CheckSelfActivity check, String part) {
        tap(check, part);
        app.await("the fault codes", () -> app.top() instanceof VehicleErrorListActivity);
        app.idle();
        RecyclerView codes = ((VehicleErrorListActivity) app.top()).recyclerView;
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < codes.getChildCount(); i++) {
            // Each attached row becomes its code text, a slash, then its description text, which
            // is the form the test compares against.
            shown.add(((TextView) codes.getChildAt(i).findViewById(R.id.textView)).getText() + " / "
                    + ((TextView) codes.getChildAt(i).findViewById(R.id.textView1)).getText());
        }
        // Going back and waiting for the same check instance keeps the caller's reference valid
        // for further taps.
        back(app.top());
        app.await("the check", () -> app.top() == check);
        return shown;
    }

    @Test
    public void eachCheckListsItsOwnFaultsAndARowOpensTheCodesOfTheCheckOnTheScreen() throws Exception {
        vehicle = new Vehicle(app.server, device.ibdr_pdid, device.ibdr_devsn, device.devnameV2);
        // Two faults on the TBOX part give the terminal row and the controller row different
        // results.
        device.faults.put("TBOX", Arrays.asList(new State.Fault("P3942", "4G module fault"), new State.Fault("P3941", "G-sensor fault")));
        CheckSelfActivity check = runTheCheck();
        String terminal = string(R.string.string_vehicle_check8), controller = string(R.string.string_vehicle_check8_1);
        assertEquals(string(R.string.string_vehicle_check3), check.tvCondition.getText().toString());
        assertEquals(string(R.string.string_vehicle_check18), result(check, terminal));
        assertEquals(string(R.string.string_vehicle_check17), result(check, controller));
        String code = string(R.string.string_dtc) + " ", description = string(R.string.string_diagnostic_trouble_description) + " ";
        assertEquals(Arrays.asList(code + "P3942 / " + description + "4G module fault", code + "P3941 / " + description + "G-sensor fault"),
                faultCodes(check, terminal));

        device.faults.clear(); // the terminal mended, the body controller now at fault
        device.faults.put("BCU", Arrays.asList(new State.Fault("B1001", "Brake light open")));
        tap(check, string(R.string.layout_check_self_again));
        // The wait also needs a second request of kind 96013503, because checkState may still be 2
        // from the first result.
        app.await("the second result", () -> app.state.requests("apph5", "96013503").size() == 2 && check.checkState == 2);
        app.idle();
        assertEquals(string(R.string.string_vehicle_check17), result(check, terminal));
        tap(check, terminal); // normal now: opens nothing
        assertEquals(check, app.top());
        assertEquals(Arrays.asList(code + "B1001 / " + description + "Brake light open"), faultCodes(check, controller));
    }

    @Test
    public void aCheckWithTheVehiclesBoxOffTheNetworkSaysSoAndOpensNothing() {
        CheckSelfActivity check = runTheCheck();
        assertEquals(string(R.string.string_vehicle_check_no_data), check.tvCondition.getText().toString());
        assertEquals(string(R.string.string_vehicle_check2), check.tvConditionDes.getText().toString());
        String terminal = string(R.string.string_vehicle_check8);
        assertEquals(string(R.string.stringNoMsg), result(check, terminal));
        tap(check, terminal);
        assertEquals(check, app.top());
    }
}
