/*
 * Binds one vehicle with eleven alarms on the server and reads them through the envelope on the
 * Condition tab. The first server page holds ten alarms. A pull past the end of the list loads the
 * eleventh, and the test checks both the list's contents and the page parameter the app sent for
 * the second request.
 */
package com.minerix.app.activity;

import static com.minerix.app.Taps.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.minerix.app.fragment.AlarmNotifyFragment;
import com.minerix.app.fragment.ConditionFragment;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.Gestures;
import standin.server.State;

/** Messages: the alarms of the default vehicle page in from the server. */
@RunWith(RobolectricTestRunner.class)
public class MsgManagerActivityTest {
    private static final String SERIAL = "1350000000001";

    @Rule
    public final AppRun app = new AppRun(new State());

    @Test
    public void theEnvelopeOnTheConditionTabOpensTheAlarmsPageByPage() {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        app.state.bindDevice(account, "135", SERIAL);
        List<State.Alarm> alarms = new ArrayList<>();
        // Built from 11 down to 1, so the first item on the server is "Vibration alarm 11" at
        // 10:21 and the eleventh, "Vibration alarm 1" at 10:11, falls on page two.
        for (int i = 11; i >= 1; i--) {
            alarms.add(new State.Alarm(SERIAL, "Vibration alarm " + i, "2026-12-01 10:" + (10 + i) + ":00", "Main street " + i));
        }
        app.state.alarms.put(SERIAL, alarms);
        app.agreed().loggedIn(account.phone);
        MainActivity main = app.launch(MainActivity.class);
        ConditionFragment condition = (ConditionFragment) main.getCurrentFragment();
        app.await("the vehicle", () -> condition.mBoundCarLayout.getVisibility() == View.VISIBLE);
        app.idle();

        tap(main, main.getString(R.string.string_msg)); // the envelope
        app.await("the messages screen", () -> app.top() instanceof MsgManagerActivity);
        AlarmNotifyFragment list = (AlarmNotifyFragment) ((MsgManagerActivity) app.top()).fragments.get(0);
        // Ten is one full page. The eleventh alarm must not come yet.
        app.await("the first page", () -> list.dataList.size() == 10);
        app.idle();
        View first = list.recyclerView.getChildAt(0);
        assertEquals("Vibration alarm 11", ((TextView) first.findViewById(R.id.itemTitle)).getText().toString());
        assertEquals("Main street 11", ((TextView) first.findViewById(R.id.itemAddress)).getText().toString());

        // Each drag goes from 50 pixels above the bottom to 50 from the top in 10 steps. The loop
        // stops as soon as the list has more than ten items, and otherwise gives up after ten
        // drags, leaving the await below to fail.
        int x = list.refreshLayout.getWidth() / 2, bottom = list.refreshLayout.getHeight();
        for (int i = 0; i < 10 && list.dataList.size() == 10; i++) { // the user scrolls to the end of the list and pulls on
            Gestures.drag(list.refreshLayout, x, bottom - 50, x, 50, 10);
            app.idle();
        }
        app.await("the second page", () -> list.dataList.size() == 11);
        assertEquals("Vibration alarm 1", list.dataList.get(10).getIal_type_sub_name());
        // The second apph5 98 request is the one the pull sent, and it must ask for page 2.
        assertEquals("2", app.state.requests("apph5", "98").get(1).param("page"));
    }
}
