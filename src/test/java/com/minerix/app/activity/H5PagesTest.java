/*
 * Exercises the H5 pages through the WebView's shadow. The test reads the URL each page loads,
 * calls the JsBridge registered as AppApi just as a page script would, and parses the script the
 * app evaluates back into the page. start logs in and opens the main screen, storing main and
 * account for the other helpers. discover, pageCalls, handedToPage and pageTarget all need a
 * WebView that start's screen has produced. The pageTarget value taken from each loaded URL is how
 * every test tells which page opened.
 */
package com.minerix.app.activity;

import static com.minerix.app.Taps.back;
import static com.minerix.app.Taps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;

import com.minerix.app.fragment.DiscoverFragment;
import com.minerix.app.fragment.MineFragment;
import com.minerix.base.AppRun;
import com.minerix.base.R;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Arrays;

import app.util.H5IntentBuilder;
import app.web.JsBridge;
import standin.server.Protocol;
import standin.server.State;

/**
 * The web (H5) pages from the app's start: the page the Discover tab and the page rows open from the
 * server, and the page's calls to the app through its bridge. Robolectric draws no page and runs no
 * script: a test calls the bridge under the name the page's script uses, and reads what the app hands
 * back to the page's functions.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PagesTest {
    @Rule
    public final AppRun app = new AppRun(new State());

    private State.Account account;
    private MainActivity main;

    private MainActivity start() {
        // Set before launch, so it reaches the Discover page's URL as ggmiid=7.
        app.state.ggmiId = "7";
        account = app.state.addAccount("13800000000", "secret12");
        main = app.agreed().loggedIn(account.phone).launch(MainActivity.class);
        app.idle();
        return main;
    }

    private WebView discover() {
        tap(main, main.getString(R.string.nav_discover));
        app.idle();
        // The fragment is read only after the tab tap has been idled through, so it is the
        // Discover fragment.
        return ((DiscoverFragment) main.getCurrentFragment()).mWebView;
    }

    /** What the page's script does: AppApi.call(method, JSON array of the arguments). */
    private void pageCalls(WebView page, String method, String... args) {
        ((JsBridge) shadowOf(page).getJavascriptInterface("AppApi")).call(method, new JSONArray(Arrays.asList(args)).toString());
        // The bridge answers through posted work, so idling makes the answer's script the last one
        // evaluated.
        app.idle();
    }

    /** The argument of the page function the app called last, which must be this one. */
    private static String handedToPage(WebView page, String function) throws Exception {
        String script = shadowOf(page).getLastEvaluatedJavascript();
        // Fails with the whole script as its message when the last call went to another function
        // or had another shape.
        assertTrue(script, script.startsWith(function + "(") && script.endsWith(")"));
        // Wraps the call's argument list in brackets and parses it as JSON, which unquotes and
        // unescapes a string argument: appSetToken("a\"b") gives a"b.
        return new JSONArray("[" + script.substring(function.length() + 1, script.length() - 1) + "]").getString(0);
    }

    private static String pageTarget(WebView page) {
        String url = shadowOf(page).getLastLoadedUrl();
        // Takes the text between "&pageTarget=" (12 characters) and the next '&'. A URL such as
        // ...&pageTarget=0000200&userid=... gives 0000200. pageTarget must therefore not be the
        // last parameter, or the second indexOf is -1 and substring throws.
        return url.substring(url.indexOf("&pageTarget=") + 12, url.indexOf('&', url.indexOf("&pageTarget=") + 1));
    }

    @Test
    public void theDiscoverTabLoadsItsPageFromTheServerAndThePageGetsTheLogin() throws Exception {
        start();
        WebView page = discover();
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(app.server.url() + "?") && url.contains("&userid=" + account.userid + "&")
                && url.contains("&ggmiid=7&"));
        assertEquals("0000200", pageTarget(page));

        pageCalls(page, "getToken");
        String token = handedToPage(page, "appSetToken");
        // The token is read as the word parameter of an apph5 request numbered 1, and its data has
        // to carry the account's powerkey.
        Protocol.Request login = Protocol.decode("apph5", "1", "0", "word=" + URLEncoder.encode(token, "UTF-8"));
        assertTrue(login.param("data"), login.param("data").contains("\"powerkey\":\"" + account.powerkey + "\""));
    }

    @Test
    public void eachPageRowOpensItsPage() {
        start();
        // Each row gives the tab to open, the row's label and the pageTarget expected. A String
        // label is tapped as it is and an Integer is a string resource. The Mine tab's profile row
        // is labelled with the phone number.
        Object[][] rows = {{R.string.nav_mine, account.phone, "0000100"}, {R.string.nav_mine, R.string.string_collect, "0000240"},
                {R.string.nav_mine, R.string.string_active, "0000230"}, {R.string.nav_mine, R.string.string_help, "0000300"},
                {R.string.nav_service, R.string.layout_server_common_guide, "0000320"}, {R.string.nav_service, R.string.layout_server_common_report, "0000350"},
                {R.string.nav_service, R.string.layout_server_common_manual, "0000330"}, {R.string.nav_service, R.string.layout_server_common_report_query, "0000360"}};
        for (Object[] row : rows) {
            tap(main, main.getString((Integer) row[0]));
            app.idle();
            tap(main, row[1] instanceof String ? (String) row[1] : main.getString((Integer) row[1]));
            app.await("the page " + row[2], () -> app.top() instanceof TjjH5Activity);
            assertEquals(row[2], pageTarget(((TjjH5Activity) app.top()).binding.webView));
            // Each page is closed and the main screen awaited before the next row, so app.top()
            // always belongs to the current row.
            back(app.top());
            app.await("the main screen", () -> app.top() == main);
        }
    }

    @Test
    public void aPageOpensAWindowWithItsUrlWhichClosesItself() {
        start();
        WebView discover = discover();
        // The arguments are the page target, the URL to open and an empty third. The new window
        // must load that URL unchanged.
        pageCalls(discover, "openWindows", "0000300", app.server.url() + "?pageTarget=news", "");
        app.await("the window", () -> app.top() instanceof TjjH5Activity);
        TjjH5Activity window = (TjjH5Activity) app.top();
        assertEquals(app.server.url() + "?pageTarget=news", shadowOf(window.binding.webView).getLastLoadedUrl());

        pageCalls(window.binding.webView, "closeWindows");
        app.await("the main screen", () -> app.top() == main);
    }

    @Test
    public void aPhotoTakenForTheDiscoverPageReachesItInBase64() throws Exception {
        start();
        WebView page = discover();
        pageCalls(page, "getChoosePhoto");
        tap(main, main.getString(R.string.string_take_photo));
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Taps.picture writes a picture file, and its bytes are copied below to the file the app
        // reads the camera's photo from, since no camera runs.
        byte[] photo = Files.readAllBytes(new java.io.File(com.minerix.app.Taps.picture(RuntimeEnvironment.getApplication().getCacheDir(), "photo", 0xFF00FF00).getPath()).toPath());
        Files.write(H5IntentBuilder.getPhotoFile().toPath(), photo);
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        // String.valueOf keeps the check from throwing while no script has been evaluated yet.
        app.await("the photo on the page", () -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith("appSetChoosePhoto("));
        // The page must get the file's bytes unchanged, base64-encoded.
        assertArrayEquals(photo, Base64.decode(handedToPage(page, "appSetChoosePhoto"), Base64.DEFAULT));
    }
}
