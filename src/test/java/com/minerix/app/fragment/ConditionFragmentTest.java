package com.minerix.app.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.minerix.app.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.minerix.base.AppRun;
import standin.server.State;

/** The dashboard: the Condition tab shows the default vehicle of the account's device list. */
@RunWith(RobolectricTestRunner.class)
public class ConditionFragmentTest {

    @Rule
    public final AppRun app = new AppRun(new State());

    @Test
    public void theBoundVehicleShowsAfterTheStart() {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        app.state.bindDevice(account, "135", "100001").vehicle_info.gvi_car_type_name = "City 1000";
        app.agreed().loggedIn(account.phone);
        MainActivity main = app.launch(MainActivity.class);
        ConditionFragment condition = (ConditionFragment) main.getCurrentFragment();
        app.await("the vehicle", () -> condition.mBoundCarLayout.getVisibility() == View.VISIBLE);
        app.idle();
        assertEquals("City 1000", condition.mTextViewCarName.getText().toString());
        assertEquals(View.GONE, condition.mEmptyCarLayout.getVisibility());
    }
}
