/*
 * A runnable scenario with no assertions. It seeds a State with ggmiId, two car types and, if
 * given, an account from -Daccount, then launches the app through AppRun. It answers the consent
 * dialog when asked and waits for the app's background work. Finally it prints the screen, its
 * visible texts and the recorded request types, and saves a screenshot. texts() and collect() walk
 * the view tree of every window for shown, non-empty TextViews.
 */
package com.minerix.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minerix.app.Taps;
import com.minerix.app.activity.MainActivity;
import com.minerix.app.activity.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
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
public class StartApp {
    /**
     * Split at the first colon only, so a password may itself contain colons. A value with no
     * colon gives one element, and no account is used.
     */
    private static final String[] ACCOUNT = System.getProperty("account", "").split(":", 2);

    /**
     * seed() is called in both branches, so the rule always gets its own State, and loggedIn()
     * runs only after seed() has added the account.
     */
    @Rule
    public final AppRun app = ACCOUNT.length == 2 ? new AppRun(seed()).loggedIn(ACCOUNT[0]) : new AppRun(seed());

    static State seed() {
        State state = new State();
        state.ggmiId = "1";
        state.carTypes.add(new State.CarType("101", "City 1000", "1"));
        state.carTypes.add(new State.CarType("102", "Trail 2000", "1"));
        if (ACCOUNT.length == 2) {
            // The account gets a display name, so logged-in screens have one to show.
            state.addAccount(ACCOUNT[0], ACCOUNT[1]).name = "Rider";
        }
        return state;
    }

    @Test
    public void start() throws Exception {
        // Waits only for WelcomeActivity. The consent dialog on it is answered below.
        app.launch(WelcomeActivity.class);
        String consent = System.getProperty("consent", "");
        if (!consent.isEmpty()) {
            // The button is found by its shown label, so the tap goes through the same text a user
            // sees.
            String button = RuntimeEnvironment.getApplication()
                    .getString("agree".equals(consent) ? R.string.str_PolicyAgree : R.string.str_PolicyUnAgree);
            Taps.tap(app.top(), button);
            // null is accepted because declining closes the app.
            app.await("the app to go on", () -> app.top() == null || app.top() instanceof MainActivity);
        }
        // Waits for background work, so the printed requests include those sent after the screen
        // appeared.
        app.idle();
        System.out.println("screen: " + (app.top() == null ? "none, the app closed" : app.top().getClass().getSimpleName()));
        for (TextView text : texts(null)) {
            System.out.println("  " + text.getText());
        }
        StringBuilder seen = new StringBuilder();
        for (Protocol.Request request : app.state.requests) {
            seen.append(' ').append(request.type);
            // Login requests are told apart by their Logintype parameter, which is printed next to
            // the type.
            if (request.param("Logintype") != null) {
                seen.append(" (Logintype ").append(request.param("Logintype")).append(')');
            }
        }
        System.out.println("the server saw the types:" + (seen.length() == 0 ? " none" : seen));
        Taps.screenshot(app.top(), "target/start.png");
        System.out.println("saved target/start.png");
    }

    /** The texts shown in every window, from the bottom one up; only those equal to text when given. */
    List<TextView> texts(String text) {
        List<TextView> found = new ArrayList<>();
        for (View root : Taps.windows(app.top())) {
            collect(root, text, found);
        }
        return found;
    }

    private static void collect(View view, String text, List<TextView> found) {
        // A view that is not shown hides its whole subtree, so the walk stops there.
        if (!view.isShown()) {
            return;
        }
        // contentEquals compares with any CharSequence, styled text included, without converting
        // it to a String.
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
