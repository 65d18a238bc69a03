package com.minerix.app.activity;

import static com.minerix.app.activity.BranchActivityTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Address;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.minerix.app.bean.AddFenceBean;
import com.minerix.app.fragment.ConditionFragment;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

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
    private static final String SERIAL = "1350000000001";

    @Rule
    public final AppRun app = new AppRun(new State());

    private FenceTypes.Fences fences() {
        return app.state.fences.computeIfAbsent(SERIAL, s -> new FenceTypes.Fences());
    }

    /** Starts the app with the bound vehicle and opens its fence list from the Condition tab. */
    private ElectronicFenceListActivity openList() {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        app.state.bindDevice(account, "135", SERIAL);
        app.agreed().loggedIn(account.phone);
        MainActivity main = app.launch(MainActivity.class);
        ConditionFragment condition = (ConditionFragment) main.getCurrentFragment();
        app.await("the vehicle", () -> condition.mBoundCarLayout.getVisibility() == View.VISIBLE);
        condition.mItemFence.performClick();
        app.await("the fence list", () -> app.top() instanceof ElectronicFenceListActivity);
        ElectronicFenceListActivity list = (ElectronicFenceListActivity) app.top();
        app.await("the fences", () -> !app.state.requests("apph5", "81").isEmpty() && !list.fenceList.isEmpty());
        settle();
        return list;
    }

    private static void geocodes(String line) {
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, line);
        shadowOf(com.baidu.location.Address.geocoder(RuntimeEnvironment.getApplication())).setFromLocation(Collections.singletonList(address));
    }

    private void settle() {
        app.idle();
        app.await("the screen", () -> true);
    }

    private View row(ElectronicFenceListActivity list, int position) {
        list.recyclerView.scrollToPosition(position);
        settle();
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the add row; with a choice, picks the kind of fence in the sheet. */
    private <T extends Activity> T add(ElectronicFenceListActivity list, Class<T> screen, int choice) {
        row(list, list.fenceList.size() - 1).findViewById(R.id.btnAdd).performClick();
        if (choice >= 0) {
            ListView sheet = find(list.getWindow().getDecorView(), ListView.class);
            sheet.performItemClick(sheet.getChildAt(choice), choice, choice);
        }
        app.await(screen.getSimpleName(), () -> screen.isInstance(app.top()));
        settle();
        return screen.cast(app.top());
    }

    /** Taps the button; the screen closes and, as the system does, hands its result to the list. */
    private void close(Activity screen, int button, ElectronicFenceListActivity list) {
        screen.findViewById(button).performClick();
        app.await("the screen to close", () -> app.top() == list);
        shadowOf(list).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    @Test
    public void aCenterFenceIsAddedEditedSwitchedOffAndDeleted() {
        geocodes("北京市东城区东长安街");
        ElectronicFenceListActivity list = openList();
        assertTrue(list.fenceList.get(0) instanceof AddFenceBean);

        ElectronicFenceSettingActivity setting = add(list, ElectronicFenceSettingActivity.class, 0);
        assertEquals("北京市东城区东长安街", setting.tvAddress.getText().toString());
        setting.tvFenceName.setText("Home");
        close(setting, R.id.btnSave, list);
        Protocol.Request save = app.state.requests("apph5", "72").get(0);
        assertEquals("500", save.param("dc_radius"));
        assertEquals(39.9159, Double.parseDouble(save.param("dc_latitude")), 0.001);
        assertEquals(116.4040, Double.parseDouble(save.param("dc_longitude")), 0.001);
        assertEquals("中心围栏:Home", text(row(list, 0), R.id.tvFenceName));
        assertEquals("北京市东城区东长安街", text(row(list, 0), R.id.tvAddress));

        // off in the list, then edited: a wider circle, alarms on entering
        row(list, 0).findViewById(R.id.switchStatus).performClick();
        row(list, 0).findViewById(R.id.clickArea).performClick();
        app.await("the fence", () -> app.top() instanceof ElectronicFenceSettingActivity);
        settle();
        setting = (ElectronicFenceSettingActivity) app.top();
        assertEquals("Home", setting.tvFenceName.getText().toString());
        assertFalse(setting.switchStatus.isChecked());
        setting.seekBarRadius.setProgress(1000);
        setting.onViewClick(setting.typeIn);
        close(setting, R.id.btnSave, list);
        FenceTypes.CenterFence kept = fences().center;
        assertEquals("1500", kept.dc_radius);
        assertEquals("20", kept.dc_status);
        assertEquals("10", kept.dc_enter_status);
        assertFalse(((android.widget.Checkable) row(list, 0).findViewById(R.id.switchStatus)).isChecked());

        row(list, 0).findViewById(R.id.btnDel).performClick();
        settle();
        assertNull(fences().center);
        assertEquals(1, list.fenceList.size());
        assertEquals(kept.dc_id, app.state.requests("apph5", "74").get(0).param("dc_id"));
    }

    @Test
    public void territoryFencesAreAddedFromTheDistrictPickerUpdatedAndDeleted() {
        FenceTypes.CenterFence circle = new FenceTypes.CenterFence(); // stored with a place: its address is looked up as the list loads
        circle.dc_id = "7";
        circle.dc_latitude = "39.9159";
        circle.dc_longitude = "116.404";
        circle.dc_coordinate_type = "20";
        fences().center = circle;
        geocodes("北京市东城区东长安街");
        ElectronicFenceListActivity list = openList();
        assertEquals("北京市东城区东长安街", list.fenceList.get(0).getFenceAddress());
        assertFalse(list.loadingHelper.getDialog().isShowing());
        FenceTerritorySettingActivity territory = add(list, FenceTerritorySettingActivity.class, -1); // with a center fence, no choice
        territory.findViewById(R.id.btnSave).performClick(); // no district yet
        settle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_sel_city), toast.getText().toString());
        assertTrue(app.state.requests("apph5", "80").isEmpty());

        territory.findViewById(R.id.cityPanel).performClick(); // the first district: Beijing, Dongcheng
        tapText(territory, "OK");
        assertEquals("北京市东城区", territory.tvCityDes.getText().toString());
        close(territory, R.id.btnSave, list);

        territory = add(list, FenceTerritorySettingActivity.class, -1);
        territory.findViewById(R.id.cityPanel).performClick();
        settle();
        WheelView provinces = territory.findViewById(R.id.options1);
        for (int i = 0; i < 3; i++) { // three provinces on: Guangdong, its first city and district
            Gestures.drag(provinces, provinces.getWidth() / 2f, provinces.getHeight() / 2f + provinces.getHeight() / 7f,
                    provinces.getWidth() / 2f, provinces.getHeight() / 2f + provinces.getHeight() / 7f, 0);
        }
        tapText(territory, "OK");
        close(territory, R.id.btnSave, list);
        assertEquals("广东省广州市越秀区", fences().territories.get(1).dd_districtfence);
        assertEquals("北京市东城区", text(row(list, 1), R.id.tvAddress));
        assertEquals("广东省广州市越秀区", text(row(list, 2), R.id.tvAddress));

        // the second one no longer alarms on leaving
        row(list, 2).findViewById(R.id.clickArea2).performClick();
        app.await("the fence", () -> app.top() instanceof FenceTerritorySettingActivity);
        settle();
        territory = (FenceTerritorySettingActivity) app.top();
        territory.onViewClick(territory.typeOut);
        close(territory, R.id.btnSave, list);
        assertEquals("20", fences().territories.get(1).dd_exit_status);
        assertEquals("10", fences().territories.get(0).dd_exit_status);

        row(list, 1).findViewById(R.id.clickArea2).performClick();
        app.await("the fence", () -> app.top() instanceof FenceTerritorySettingActivity);
        settle();
        close(app.top(), R.id.btnCancel, list); // delete
        assertEquals(1, fences().territories.size());
        assertEquals("广东省广州市越秀区", text(row(list, 1), R.id.tvAddress));
    }

    @Test
    public void theListHoldsOneCenterAndThreeTerritoryFencesAndAStoredCircleKeepsItsLimits() {
        FenceTypes.CenterFence circle = new FenceTypes.CenterFence();
        circle.dc_id = "7";
        circle.dc_latitude = circle.dc_longitude = "0"; // no center stored
        circle.dc_coordinate_type = "20";
        circle.dc_radius = "8000";
        circle.dc_createtime = "2026-05-01 08:00:00";
        fences().center = circle;
        for (String district : new String[]{"北京市东城区", "上海市黄浦区", "天津市和平区"}) {
            FenceTypes.TerritoryFence territory = new FenceTypes.TerritoryFence();
            territory.dd_id = territory.dd_districtfence = district;
            territory.dd_time = circle.dc_createtime;
            fences().territories.add(territory);
        }
        android.location.Location phone = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        phone.setLatitude(22.5431);
        phone.setLongitude(114.0579);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(phone);
        ElectronicFenceListActivity list = openList();
        assertEquals(4, list.fenceList.size()); // no add row
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_no_location), text(row(list, 0), R.id.tvAddress));

        row(list, 0).findViewById(R.id.clickArea).performClick(); // the circle starts where the phone is, at most 5000 m wide
        app.await("the fence", () -> app.top() instanceof ElectronicFenceSettingActivity);
        settle();
        ElectronicFenceSettingActivity setting = (ElectronicFenceSettingActivity) app.top();
        assertEquals("5000" + RuntimeEnvironment.getApplication().getString(R.string.string_meter), setting.tvRadiusValue.getText().toString());
        close(setting, R.id.btnSave, list);
        Protocol.Request save = app.state.requests("apph5", "72").get(0);
        assertEquals("5000", save.param("dc_radius"));
        assertEquals(22.5431, Double.parseDouble(save.param("dc_latitude")), 0.001);

        row(list, 0).findViewById(R.id.btnDel).performClick(); // with three territory fences only a center one can be added
        settle();
        setting = add(list, ElectronicFenceSettingActivity.class, -1);
        setting.tvFenceName.setText("Work");
        close(setting, R.id.btnSave, list);
        assertEquals("中心围栏:Work", text(row(list, 0), R.id.tvFenceName));
        assertEquals(4, list.fenceList.size());
    }

    /** Taps the picker's button, a moment after the tap that opened it. */
    private void tapText(Activity screen, String text) {
        settle();
        findText(screen.getWindow().getDecorView(), text).performClick();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
