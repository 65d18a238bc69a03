package com.minerix.app.activity;

import static com.minerix.app.Taps.answerPick;
import static com.minerix.app.Taps.picture;
import static com.minerix.app.Taps.returnResult;
import static com.minerix.app.Taps.tap;
import static com.minerix.app.Taps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.server.State;

/** A repair registered from the Service tab: the vehicle looked up, an outlet, a date and two photos. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class RepairsActivityTest {
    @Rule
    public final AppRun app = new AppRun(new State()).agreed();

    @Test
    public void aRepairWithTwoPhotosReachesTheServerAndABadContactIsRefused() throws Exception {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        State.Device vehicle = app.state.bindDevice(account, "135", "1350000000001");
        vehicle.traction_battery_id = "B-77";
        vehicle.traction_control_id = "C-88";
        // Outlet id 8 is what the submitted repair must carry as grri_ggbhi_id; the outlet lies
        // close to the phone's position, 31.231 against 31.23.
        app.state.outlets.add(new State.Outlet("8", "Central Bikes", 31.231, 121.47));
        BranchActivityTest.phoneAt(31.23, 121.47);
        MainActivity main = app.loggedIn(account.phone).launch(MainActivity.class);
        tap(main, main.getString(R.string.nav_service));
        app.idle();
        tap(main, main.getString(R.string.string_online_repairs));
        app.await("the repair screen", () -> app.top() instanceof RepairsActivity);
        RepairsActivity repairs = (RepairsActivity) app.top();
        // Waiting on the battery id shows that the vehicle lookup has answered; the serial number
        // is read after it.
        app.await("the vehicle looked up", () -> "B-77".equals(repairs.tvEngineIdValue.getText().toString()));
        assertEquals("1350000000001", repairs.tvDevSNValue.getText().toString());

        tap(repairs, repairs.getString(R.string.string_sercice_outlets));
        // Waits until the outlet page is on top and has listed the single outlet.
        app.await("the outlets", () -> app.top() instanceof BranchActivity && ((BranchActivity) app.top()).branchItems.size() == 1);
        BranchActivity outlets = (BranchActivity) app.top();
        app.idle();
        tap(outlets, "Central Bikes");
        app.await("the repair screen", () -> app.top() == repairs);
        returnResult(repairs, outlets);
        // The chosen outlet's name now shows on the repair screen.
        assertEquals("Central Bikes", repairs.tvBranchName.getText().toString());
        RepairsActivity turned = app.turn(repairs); // the phone turned: the chosen outlet stays
        // The recreated screen looks the vehicle up again, so the wait comes before its fields are
        // read.
        app.await("the vehicle looked up", () -> "B-77".equals(turned.tvEngineIdValue.getText().toString()));
        assertEquals("Central Bikes", turned.tvBranchName.getText().toString());

        tap(turned, turned.getString(R.string.layout_add_photo));
        app.await("the picker", () -> app.top() instanceof ImageGridActivity);
        ImageGridActivity picker = (ImageGridActivity) app.top();
        // One solid red and one solid blue picture in the picker's cache folder, in the order the
        // stored photos are checked.
        answerPick(picker, picture(picker.getCacheDir(), "red", 0xFFFF0000), picture(picker.getCacheDir(), "blue", 0xFF0000FF));
        app.await("the repair screen", () -> app.top() == turned);
        returnResult(turned, picker);
        app.idle();
        assertEquals(3, turned.recyclerView.getAdapter().getItemCount()); // the add tile and two photos

        // Opens the date picker and confirms it as it stands, which yields today.
        tap(turned, turned.getString(R.string.string_get_car_time));
        tap(turned, turned.getString(R.string.string_affirm));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The screen shows the date as yyyy/MM/dd, while the server gets it with dashes, as the
        // joined fields below expect.
        assertEquals(today.replace('-', '/'), turned.tvProductTimeValue.getText().toString());

        turned.edQuestionDes.setText("The horn is silent"); // typed
        turned.edContactInfo.setText("12345");
        tap(turned, turned.getString(R.string.string_commit));
        // A five-digit contact is refused with this toast.
        assertEquals(turned.getString(R.string.string_Contact_err), toast());
        turned.edContactInfo.setText("13900000000");
        tap(turned, turned.getString(R.string.string_commit));
        app.await("the repair sent", () -> app.top() == main);
        // Exactly one request of this kind, so the refused attempt sent nothing.
        assertEquals(1, app.state.requests("apph5", "612008").size());
        State.Repair repair = app.state.repairs.get(0);
        // Joining the fields with spaces checks all seven in one comparison: the outlet id comes
        // from the chosen outlet, and the two trailing ids from the vehicle record.
        assertEquals("13900000000 8 1350000000001 The horn is silent " + today + " B-77 C-88",
                String.join(" ", repair.fields.get("grri_phone"), repair.fields.get("grri_ggbhi_id"), repair.fields.get("grri_devsn"),
                        repair.fields.get("grri_problem_describe"), repair.fields.get("grri_buycar_time"),
                        repair.fields.get("traction_battery_id"), repair.fields.get("traction_control_id")));
        assertEquals(2, repair.photos.size());
        int[] colours = {Color.RED, Color.BLUE};
        for (int i = 0; i < 2; i++) {
            // Photos are checked in the order picked, red first, then blue.
            Bitmap photo = BitmapFactory.decodeByteArray(repair.photos.get(i), 0, repair.photos.get(i).length);
            int middle = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
            // Allows up to 40 per channel, so the stored photo only has to keep its colour
            // roughly.
            assertTrue(Math.abs(Color.red(middle) - Color.red(colours[i])) < 40 && Math.abs(Color.blue(middle) - Color.blue(colours[i])) < 40);
        }
    }
}
