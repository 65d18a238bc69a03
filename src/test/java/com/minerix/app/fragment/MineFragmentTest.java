/*
 * Drives the Mine tab from a fresh start. openMine adds an account, binds one device if asked,
 * launches MainActivity logged in and switches to the tab, keeping main for later taps. rows reads
 * the titles of the laid-out menu rows, which the tests compare with resource strings. The tests
 * also open each row's screen and set the header picture through the gallery picker, then restart
 * the app to see it kept.
 */
package com.minerix.app.fragment;

import static com.minerix.app.Taps.answerPick;
import static com.minerix.app.Taps.back;
import static com.minerix.app.Taps.picture;
import static com.minerix.app.Taps.returnResult;
import static com.minerix.app.Taps.tap;
import static com.minerix.app.Taps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.minerix.app.activity.FirmwareInfoActivity;
import com.minerix.app.activity.MainActivity;
import com.minerix.app.activity.MsgManagerActivity;
import com.minerix.app.activity.SafetyActivity;
import com.minerix.app.activity.SettingsActivity;
import com.minerix.app.activity.TjjH5Activity;
import com.minerix.app.activity.VehicleManageActivity;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/** The Mine tab from the app's start: its menu rows, and the header's background picture. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public final AppRun app = new AppRun(new State());

    private MainActivity main;

    private MineFragment openMine(boolean bound) {
        State.Account account = app.state.addAccount("13800000000", "secret12");
        if (bound) {
            app.state.bindDevice(account, "135", "1350000000001");
        }
        // agreed and loggedIn return the rule, so launch runs last on the same run.
        main = app.agreed().loggedIn(account.phone).launch(MainActivity.class);
        app.idle();
        tap(main, string(R.string.nav_mine));
        app.idle();
        return (MineFragment) main.getCurrentFragment();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private List<String> rows(MineFragment mine) {
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so it lists the rows on screen.
        for (int i = 0; i < mine.recyclerView.getChildCount(); i++) {
            rows.add(((TextView) mine.recyclerView.getChildAt(i).findViewById(R.id.tvTitleDes)).getText().toString());
        }
        return rows;
    }

    @Test
    public void eachMenuRowOpensItsScreen() {
        MineFragment mine = openMine(true);
        // Pairs of a row title and the screen it opens, in the menu's order; two rows both open
        // TjjH5Activity.
        Object[][] rows = {{R.string.string_car_manager, VehicleManageActivity.class},
                {R.string.string_car_software_upgrade, FirmwareInfoActivity.class},
                {R.string.string_msg, MsgManagerActivity.class}, {R.string.string_active, TjjH5Activity.class},
                {R.string.string_safety, SafetyActivity.class}, {R.string.string_help, TjjH5Activity.class},
                {R.string.string_setting, SettingsActivity.class}};
        List<String> titles = new ArrayList<>();
        for (Object[] row : rows) {
            titles.add(string((Integer) row[0]));
        }
        // List equality, so the order and the absence of other rows are checked too.
        assertEquals(titles, rows(mine));
        for (Object[] row : rows) {
            tap(main, string((Integer) row[0]));
            app.await(((Class<?>) row[1]).getSimpleName(), () -> ((Class<?>) row[1]).isInstance(app.top()));
            app.idle();
            back(app.top());
            // Each screen is closed before the next row is tapped, so every tap lands on main.
            app.await("the Mine tab", () -> app.top() == main);
        }
    }

    @Test
    public void withoutAVehicleTheUpgradeRowIsNotListedAndMessagesSayWhy() {
        MineFragment mine = openMine(false);
        assertTrue(!rows(mine).contains(string(R.string.string_car_software_upgrade)));
        tap(main, string(R.string.string_msg));
        app.idle();
        // No screen opens: a toast gives the reason and main stays on top.
        assertEquals(string(R.string.string_no_dev_unquery), toast());
        assertEquals(main, app.top());
    }

    @Test
    public void aHeaderPictureFromTheGalleryShowsWithRoundedCornersAndStaysAtTheNextStart() throws Exception {
        MineFragment mine = openMine(false);
        tap(main, string(R.string.string_change_home_bg));
        app.idle();
        tap(main, string(R.string.string_sel_photo));
        app.await("the picker", () -> app.top() instanceof ImageGridActivity);
        Activity picker = app.top();
        // A red picture written to the picker's cache dir is handed back as the pick, then the
        // picker's result is delivered to main.
        answerPick(picker, picture(picker.getCacheDir(), "red", 0xFFFF0000));
        returnResult(main, picker);
        assertRedWithRoundedCorners(mine);

        // The relaunch below starts a new MainActivity, which must load the saved picture.
        back(main); // the app closes
        app.top();
        main = app.launch(MainActivity.class);
        app.idle();
        tap(main, string(R.string.nav_mine));
        app.idle();
        assertRedWithRoundedCorners((MineFragment) main.getCurrentFragment());
    }

    private void assertRedWithRoundedCorners(MineFragment mine) {
        app.await("the picture", () -> mine.headBg.getDrawable() instanceof BitmapDrawable);
        // The class runs in native graphics mode, so the bitmap holds real pixels whose colors can
        // be read.
        Bitmap shown = ((BitmapDrawable) mine.headBg.getDrawable()).getBitmap();
        int middle = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Near pure red; the ranges allow for scaling of the picture.
        assertTrue(Color.red(middle) > 200 && Color.green(middle) < 50 && Color.blue(middle) < 50);
        // The pixel at the left edge of the bottom row is transparent.
        assertEquals(0, Color.alpha(shown.getPixel(0, shown.getHeight() - 1))); // a rounded bottom corner
    }
}
