package com.minerix.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.minerix.app.activity.MainActivity;
import com.minerix.app.activity.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import standin.server.Protocol;
import standin.server.State;

/**
 * The start (README): the app as a phone runs it, with the stand-in server and broker seeded below.
 * -Dconsent=agree|disagree answers the consent dialog (without it the run stops there);
 * -Daccount=phone:password is an account of the server, logged in on an earlier start. It prints
 * the screen it ends on, the texts it shows and the request types the server saw, and saves the
 * screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final String[] ACCOUNT = System.getProperty("account", "").split(":", 2);

    @Rule
    public final AppRun app = ACCOUNT.length == 2 ? new AppRun(seed()).loggedIn(ACCOUNT[0]) : new AppRun(seed());

    static State seed() {
        State state = new State();
        state.ggmiId = "1";
        state.carTypes.add(new State.CarType("101", "City 1000", "1"));
        state.carTypes.add(new State.CarType("102", "Trail 2000", "1"));
        if (ACCOUNT.length == 2) {
            state.addAccount(ACCOUNT[0], ACCOUNT[1]).name = "Rider";
        }
        return state;
    }

    @Test
    public void start() throws Exception {
        app.launch(WelcomeActivity.class);
        String consent = System.getProperty("consent", "");
        if (!consent.isEmpty()) {
            String button = RuntimeEnvironment.getApplication()
                    .getString("agree".equals(consent) ? R.string.str_PolicyAgree : R.string.str_PolicyUnAgree);
            texts(button).get(0).performClick();
            app.await("the app to go on", () -> app.top() == null || app.top() instanceof MainActivity);
        }
        app.idle();
        System.out.println("screen: " + (app.top() == null ? "none, the app closed" : app.top().getClass().getSimpleName()));
        for (TextView text : texts(null)) {
            System.out.println("  " + text.getText());
        }
        StringBuilder seen = new StringBuilder();
        for (Protocol.Request request : app.state.requests) {
            seen.append(' ').append(request.type);
            if (request.param("Logintype") != null) {
                seen.append(" (Logintype ").append(request.param("Logintype")).append(')');
            }
        }
        System.out.println("the server saw the types:" + (seen.length() == 0 ? " none" : seen));
        screenshot("target/start.png");
        System.out.println("saved target/start.png");
    }

    /** Draws the app's windows as the system puts them on the screen, into a PNG file. */
    void screenshot(String file) throws Exception {
        DisplayMetrics display = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Bitmap screen = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.BLACK);
        for (View root : windows()) {
            WindowManager.LayoutParams window = (WindowManager.LayoutParams) root.getLayoutParams();
            if ((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (window.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect(); // where the system puts the window by its gravity
            Gravity.apply(window.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, screen.getWidth(), screen.getHeight()), at);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The windows of the top activity, from the bottom one up: the activity's, then its dialogs. */
    List<View> windows() {
        Activity top = app.top();
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        windows.removeIf(root -> top == null || root.getVisibility() != View.VISIBLE
                || ((WindowManager.LayoutParams) root.getLayoutParams()).token != top.getWindow().getAttributes().token);
        windows.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
        return windows;
    }

    /** The texts shown in every window, from the bottom one up; only those equal to text when given. */
    List<TextView> texts(String text) {
        List<TextView> found = new ArrayList<>();
        for (View root : windows()) {
            collect(root, text, found);
        }
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && (text == null || text.contentEquals(((TextView) view).getText()))) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }
}
