/*
 * Tests the fence list of a bound vehicle, opened from the Condition tab's fence button. openList
 * binds the vehicle, logs in and waits for the first load. open taps a row and waits for the fence
 * screen it starts. close taps a button, waits for the list to be on top again and hands it the
 * closed screen's result, which the list needs in order to reload. Fences are read and set through
 * fences() in the State, and the requests the screens send are checked by their recorded
 * parameters. settle runs after each step, so views and lists have caught up before they are read.
 */
package com.minerix.app.activity;

import static com.minerix.app.Taps.returnResult;
import static com.minerix.app.Taps.tap;
import static com.minerix.app.Taps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Address;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.minerix.app.bean.AddFenceBean;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;
import java.util.Locale;

import app.Gestures;
import standin.server.FenceTypes;
import standin.server.Protocol;
import standin.server.State;

/** The electronic fences of the bound vehicle, from the Condition tab's fence button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ElectronicFenceTest {
    /**
     * The vehicle's serial, which keys its fences in the State. openList binds this same serial to
     * the account.
     */
    private static final String SERIAL = "1350000000001";

    @Rule
    public final AppRun app = new AppRun(new State());

    private FenceTypes.Fences fences() {
        // Creates an empty fence set on first use, so a test can preset fences before openList or
        // read them afterwards.
        return app.state.fences.computeIfAbsent(SERIAL, s -> new FenceTypes.Fences());
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Starts the app with the bound vehicle and opens its fence list with the Condition tab's fence button. */
    private ElectronicFenceListActivity openList() {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        app.state.bindDevice(account, "135", SERIAL);
        app.agreed().loggedIn(account.phone);
        MainActivity main = app.launch(MainActivity.class);
        app.idle();
        tap(main, string(R.string.string_fence));
        app.await("the fence list", () -> app.top() instanceof ElectronicFenceListActivity);
        ElectronicFenceListActivity list = (ElectronicFenceListActivity) app.top();
        // Both the list request reaching the State and a non-empty list are needed. Even with no
        // fences, the list holds its add row.
        app.await("the fences", () -> !app.state.requests("apph5", "81").isEmpty() && !list.fenceList.isEmpty());
        settle();
        return list;
    }

    private static void geocodes(String line) {
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, line);
        // Every reverse lookup returns this one address line, which the fence screens show as the
        // address.
        shadowOf(com.baidu.location.Address.geocoder(RuntimeEnvironment.getApplication())).setFromLocation(Collections.singletonList(address));
    }

    private void settle() {
        app.idle();
        app.await("the screen", () -> true);
    }

    /**
     * The row is scrolled into view and settled first, because findViewHolderForAdapterPosition is
     * null for rows that are not laid out.
     */
    private View row(ElectronicFenceListActivity list, int position) {
        list.recyclerView.scrollToPosition(position);
        settle();
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps what shows this text on the list, and waits for the fence screen it opens. */
    private <T extends Activity> T open(ElectronicFenceListActivity list, String text, Class<T> screen) {
        tap(list, text);
        app.await(screen.getSimpleName(), () -> screen.isInstance(app.top()));
        settle();
        return screen.cast(app.top());
    }

    /** Taps the button; the screen closes and, as the system does, hands its result to the list. */
    private void close(Activity screen, String button, ElectronicFenceListActivity list) {
        tap(screen, button);
        // The result is handed over only once the list is back on top, the order in which the
        // system would deliver it.
        app.await("the screen to close", () -> app.top() == list);
        returnResult(list, screen);
        settle();
    }

    @Test
    public void aCenterFenceIsAddedEditedSwitchedOffAndDeleted() {
        geocodes("北京市东城区东长安街");
        ElectronicFenceListActivity list = openList();
        // With no fences stored, the only entry in the list is the add row.
        assertTrue(list.fenceList.get(0) instanceof AddFenceBean);

        tap(list, string(R.string.string_add_fence_type));
        ElectronicFenceSettingActivity setting = open(list, string(R.string.string_fence_center), ElectronicFenceSettingActivity.class);
        assertEquals("北京市东城区东长安街", setting.tvAddress.getText().toString());
        setting.tvFenceName.setText("Home"); // typed
        close(setting, string(R.string.string_save), list);
        Protocol.Request save = app.state.requests("apph5", "72").get(0);
        // A new circle is saved with a radius of 500 unless it is changed.
        assertEquals("500", save.param("dc_radius"));
        assertEquals(39.9159, Double.parseDouble(save.param("dc_latitude")), 0.001);
        assertEquals(116.4040, Double.parseDouble(save.param("dc_longitude")), 0.001);
        // After the save, the list reloads and its first row is the new circle, showing the
        // geocoded address.
        assertEquals("北京市东城区东长安街", text(row(list, 0), R.id.tvAddress));

        // off in the list, then edited: a wider circle, alarms on entering
        tap(list, string(R.string.layout_fence_switch));
        // The list's switch was tapped first. After the screen turns, it must still show the
        // switch as off and keep the name.
        setting = app.turn(open(list, string(R.string.string_fence_center) + ":Home", ElectronicFenceSettingActivity.class));
        settle();
        assertEquals("Home", setting.tvFenceName.getText().toString());
        assertFalse(setting.switchStatus.isChecked());
        View radius = setting.seekBarRadius;
        int[] at = new int[2];
        radius.getLocationInWindow(at);
        float y = at[1] + radius.getHeight() / 2f;
        // The thumb starts at the bar's left padding, in window coordinates, and is dragged to 40%
        // of the bar's width along its vertical middle. The exact radius is not fixed; the test
        // reads it back from the label.
        Gestures.drag(radius.getRootView(), at[0] + radius.getPaddingLeft(), y, at[0] + radius.getWidth() * 0.4f, y, 10); // the thumb slid along
        settle();
        String shown = setting.tvRadiusValue.getText().toString();
        tap(setting, string(R.string.center_fence_tip1));
        close(setting, string(R.string.string_save), list);
        FenceTypes.CenterFence kept = fences().center;
        // The saved radius must equal the number the label showed, followed by the metre unit.
        assertEquals(shown, kept.dc_radius + string(R.string.string_meter));
        assertTrue(Integer.parseInt(kept.dc_radius) > 1000);
        // The status set by the list's switch and the entering alarm turned on by the tip both
        // reach the stored circle.
        assertEquals("20", kept.dc_status);
        assertEquals("10", kept.dc_enter_status);
        assertFalse(((Checkable) row(list, 0).findViewById(R.id.switchStatus)).isChecked());

        tap(list, string(R.string.string_del));
        settle();
        assertNull(fences().center);
        // Deleting the only fence leaves just the add row.
        assertEquals(1, list.fenceList.size());
        // The delete request names the circle by the id it was stored with.
        assertEquals(kept.dc_id, app.state.requests("apph5", "74").get(0).param("dc_id"));
    }

    @Test
    public void districtFencesAreRefusedWithoutADistrictAddedFromThePickerUpdatedAndDeleted() {
        FenceTypes.CenterFence circle = new FenceTypes.CenterFence(); // stored with a place: its address is looked up as the list loads
        circle.dc_id = "7";
        circle.dc_latitude = "39.9159";
        circle.dc_longitude = "116.404";
        circle.dc_coordinate_type = "20";
        fences().center = circle;
        geocodes("北京市东城区东长安街");
        ElectronicFenceListActivity list = openList();
        // The address is filled from the geocoder during the load, and the loading dialog is
        // closed by the time the list settles.
        assertEquals("北京市东城区东长安街", list.fenceList.get(0).getFenceAddress());
        assertFalse(list.loadingHelper.getDialog().isShowing());
        // with a center fence only a district one can be added: no choice
        FenceTerritorySettingActivity district = open(list, string(R.string.string_add_fence_type), FenceTerritorySettingActivity.class);
        tap(district, string(R.string.string_save)); // no district yet
        settle();
        assertEquals(string(R.string.string_sel_city), toast());
        // Saving without a district shows a toast and sends no save request.
        assertTrue(app.state.requests("apph5", "80").isEmpty());

        // Confirming the picker untouched takes its first entries, which is why the label reads
        // Beijing, Dongcheng.
        tap(district, string(R.string.string_sel_city)); // the first district: Beijing, Dongcheng
        settle();
        tap(district, "OK");
        assertEquals("北京市东城区", district.tvCityDes.getText().toString());
        close(district, string(R.string.string_save), list);

        district = open(list, string(R.string.string_add_fence_type), FenceTerritorySettingActivity.class);
        tap(district, string(R.string.string_sel_city));
        settle();
        WheelView provinces = district.findViewById(R.id.options1);
        for (int i = 0; i < 3; i++) { // three provinces on, each a flick of the wheel: Guangdong, its first city and district
            Gestures.drag(provinces, provinces.getWidth() / 2f, provinces.getHeight() / 2f + provinces.getHeight() / 7f,
                    provinces.getWidth() / 2f, provinces.getHeight() / 2f + provinces.getHeight() / 7f, 0);
        }
        settle();
        tap(district, "OK");
        close(district, string(R.string.string_save), list);
        // Fences are stored in the order they were added, so the Guangdong district is the second
        // territory.
        assertEquals("广东省广州市越秀区", fences().territories.get(1).dd_districtfence);
        // Row 0 is the circle, so row 1 is the first district.
        assertEquals("北京市东城区", text(row(list, 1), R.id.tvAddress));

        // the second one no longer alarms on leaving, set with the phone turned
        district = app.turn(open(list, "广东省广州市越秀区", FenceTerritorySettingActivity.class));
        settle();
        tap(district, string(R.string.center_fence_tip2));
        close(district, string(R.string.string_save), list);
        // Only the edited district changes its exit alarm. The first one keeps its own value.
        assertEquals("20", fences().territories.get(1).dd_exit_status);
        assertEquals("10", fences().territories.get(0).dd_exit_status);

        district = open(list, "北京市东城区", FenceTerritorySettingActivity.class);
        close(district, string(R.string.string_del), list);
        assertEquals(1, fences().territories.size());
        // After the Beijing district is deleted, the Guangdong one moves up into row 1.
        assertEquals("广东省广州市越秀区", text(row(list, 1), R.id.tvAddress));
    }

    @Test
    public void theListHoldsOneCenterAndThreeDistrictFencesAndAStoredCircleKeepsItsLimits() {
        FenceTypes.CenterFence circle = new FenceTypes.CenterFence();
        circle.dc_id = "7";
        // A zero latitude and longitude count as no stored center, so the row shows the
        // no-location text that the test taps.
        circle.dc_latitude = circle.dc_longitude = "0"; // no center stored
        circle.dc_coordinate_type = "20";
        // The stored 8000 is shown and saved as 5000, so the screen caps the radius of a stored
        // circle.
        circle.dc_radius = "8000";
        circle.dc_createtime = "2026-05-01 08:00:00";
        fences().center = circle;
        for (String district : new String[]{"北京市东城区", "上海市黄浦区", "天津市和平区"}) {
            FenceTypes.TerritoryFence territory = new FenceTypes.TerritoryFence();
            territory.dd_id = territory.dd_districtfence = district;
            territory.dd_time = circle.dc_createtime;
            fences().territories.add(territory);
        }
        BranchActivityTest.phoneAt(22.5431, 114.0579);
        ElectronicFenceListActivity list = openList();
        // One circle and three districts fill the list, so it has no add row and four rows in all.
        assertEquals(4, list.fenceList.size()); // no add row

        // the circle starts where the phone is, at most 5000 m wide
        ElectronicFenceSettingActivity setting = open(list, string(R.string.string_no_location), ElectronicFenceSettingActivity.class);
        assertEquals("5000" + string(R.string.string_meter), setting.tvRadiusValue.getText().toString());
        close(setting, string(R.string.string_save), list);
        Protocol.Request save = app.state.requests("apph5", "72").get(0);
        assertEquals("5000", save.param("dc_radius"));
        // The circle is saved at the phone's fix from phoneAt, not at the stored zero center.
        assertEquals(22.5431, Double.parseDouble(save.param("dc_latitude")), 0.001);

        tap(list, string(R.string.string_del)); // the circle's: with three district fences only a center one can be added
        settle();
        // With three districts and no circle, the add button opens the center screen straight
        // away, without asking which type.
        setting = open(list, string(R.string.string_add_fence_type), ElectronicFenceSettingActivity.class);
        setting.tvFenceName.setText("Work"); // typed
        close(setting, string(R.string.string_save), list);
        assertEquals(string(R.string.string_fence_center) + ":Work", text(row(list, 0), R.id.tvFenceName));
        // The new circle takes the freed place, so the list is full again with four rows and no
        // add row.
        assertEquals(4, list.fenceList.size());
    }
}
