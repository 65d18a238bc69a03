/*
 * Drives Robolectric screens as a user would. tap searches the root views that WindowManagerGlobal
 * holds for one activity, from the top window down. It requires the text to be on the display,
 * inside a finger-sized clickable view and not covered by a touchable window above. It then sends
 * a down and up pair at the text's centre, shifted into that window's coordinates. windows() gives
 * the stack that tap, back and screenshot share, and placed() puts each window on the display by
 * its gravity alone. The other helpers read the latest toast, pass activity results and fake
 * gallery answers and pictures.
 */
package com.minerix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** What a user does on a screen and sees there, for the jobs' tests. */
public final class Taps {
    /**
     * Only static helpers; no instances.
     */
    private Taps() {
    }

    /** The least width and height of what a finger taps, in dp. */
    private static final int FINGER_DP = 32;
    /** How long a user waits for what they tap to show uncovered. */
    private static final long WAIT_MS = 10_000;

    /**
     * Taps what shows this text (or, for an image, this content description) in the screen's windows,
     * the top one first, waiting up to 10 s for it to show uncovered: scrolls it into view as a user
     * would, refuses it unless it lies on the screen in a tappable view of at least a finger's size,
     * and touches the screen at its middle, so the view that is really there takes the tap.
     */
    public static void tap(Activity screen, String text) {
        // A wall-clock deadline. Each failed attempt idles the main looper and sleeps 10 ms, so
        // both main-thread work and background threads can move on before the next try.
        long end = System.currentTimeMillis() + WAIT_MS;
        while (true) {
            try {
                tapOnce(screen, text);
                return;
            } catch (NotThereYet e) { // a user waits while a window (a spinner) covers it, or until it shows
                // Only NotThereYet is retried. An AssertionError from tapOnce, such as a control
                // that is too small, fails the test at once.
                if (System.currentTimeMillis() > end) {
                    // After the deadline the last reason becomes the failure message, for example
                    // "nothing shows Save".
                    throw new AssertionError(e.getMessage());
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Marks a miss that may clear by itself; it is unchecked, so it passes through tapOnce without
     * declarations.
     */
    private static final class NotThereYet extends RuntimeException {
        NotThereYet(String message) {
            super(message);
        }
    }

    private static void tapOnce(Activity screen, String text) {
        List<View> windows = windows(screen);
        // windows() lists the bottom window first, so counting down tries the topmost window that
        // holds the text.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            View view = find(root, text);
            if (view == null) {
                continue;
            }
            // immediate=true asks the scrolling parents to jump at once. The idle that follows
            // lets the resulting layout pass run before the view's visible part is measured.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            Rect shown = onScreen(root, view);
            // The tap lands on the view, but the size rule applies to the view that will take it,
            // which may be a larger clickable parent.
            View target = target(view);
            Rect targetShown = target == null ? null : onScreen(root, target);
            // dp to pixels: at density 1.5, 32 dp is 48 px, so a 40x60 px control is refused.
            float finger = FINGER_DP * view.getResources().getDisplayMetrics().density;
            // The found view must show on the display, and its target must both show and be at
            // least a finger wide and high.
            if (shown == null || targetShown == null || targetShown.width() < finger || targetShown.height() < finger) {
                throw new AssertionError(text + " shows nothing a finger can tap: " + (shown == null ? "not on the screen"
                        : target == null ? "no control" : "a control of " + targetShown.width() + "x" + targetShown.height() + " px"));
            }
            // Checks every window above this one. A touchable window that is not
            // FLAG_NOT_TOUCH_MODAL takes all touches. One that is non-modal only covers the text
            // if its placed rectangle holds the tap point.
            for (View above : windows.subList(i + 1, windows.size())) {
                int flags = ((WindowManager.LayoutParams) above.getLayoutParams()).flags;
                if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0 && ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0
                        || placed(above).contains((int) shown.exactCenterX(), (int) shown.exactCenterY()))) {
                    throw new NotThereYet(text + " lies under a window above it");
                }
            }
            // shown is in display pixels. Subtracting the window's origin gives the coordinates
            // that the root's dispatchTouchEvent expects.
            Rect window = placed(root);
            touch(root, shown.exactCenterX() - window.left, shown.exactCenterY() - window.top);
            return;
        }
        // No window holds the text yet; it may still appear, so this miss is retryable.
        throw new NotThereYet("nothing shows " + text);
    }

    /** What shows the text in this window: a control that acts on a tap before a text that only shows it (a title, a label). */
    private static View find(View root, String text) {
        // Matches arrive in depth-first order, parents before children.
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        for (View view : found) {
            View target = target(view);
            // The first match whose target acts on a tap wins: it has a click listener, is a
            // CompoundButton, or is a row of an AdapterView. With no such match the first match is
            // used, and tapOnce then judges its target.
            if (target != null && (target.hasOnClickListeners() || target instanceof CompoundButton || target.getParent() instanceof AdapterView)) {
                return view;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, String text, List<View> found) {
        // isShown also checks every ancestor, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        // The whole text must be equal, with no trimming or case folding. Either a TextView's text
        // or any view's content description can match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                || view.getContentDescription() != null && text.equals(view.getContentDescription().toString())) {
            found.add(view);
        }
        // The loop condition tests instanceof on each pass, so a leaf view runs it zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    /** The view that takes a tap on this one: it, or the first of its parents that is clickable or a list's row. */
    private static View target(View view) {
        // Walks up while the parent is a View. It stops past the root, whose parent is not a View,
        // and returns null there.
        for (View child = view; child != null; child = child.getParent() instanceof View ? (View) child.getParent() : null) {
            if (child.isClickable() || child.getParent() instanceof AdapterView) {
                return child;
            }
        }
        return null;
    }

    /** The part of the view that shows on the screen, in screen pixels; null when none does. */
    private static Rect onScreen(View root, View view) {
        Rect shown = new Rect();
        // false when no part of the view is visible within its window.
        if (!view.getGlobalVisibleRect(shown)) {
            return null;
        }
        Rect window = placed(root);
        // getGlobalVisibleRect is relative to the window's root; adding the window's placed origin
        // gives display pixels.
        shown.offset(window.left, window.top);
        DisplayMetrics display = root.getResources().getDisplayMetrics();
        // intersect clips shown in place to the display; a view wholly off the display gives null.
        return shown.intersect(0, 0, display.widthPixels, display.heightPixels) ? shown : null;
    }

    /** Where the system puts the window on the screen, by its gravity. */
    private static Rect placed(View root) {
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) root.getLayoutParams();
        DisplayMetrics display = root.getResources().getDisplayMetrics();
        Rect at = new Rect();
        // Only gravity counts here, not x or y offsets. A 200x100 window with CENTER gravity on a
        // 480x800 display is placed at left 140, top 350.
        Gravity.apply(window.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, display.widthPixels, display.heightPixels), at);
        return at;
    }

    private static void touch(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp, so the pair is a tap and never a long press; both are
        // marked as from a touchscreen.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        down.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        up.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // Recycled only after both dispatches, since the views read them during dispatch.
        down.recycle();
        up.recycle();
        // a list takes the tap once its row has shown pressed for a moment
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** Presses the phone's back key: the top window, a dialog or else the screen, takes it. */
    public static void back(Activity screen) {
        List<View> windows = windows(screen);
        // The last entry has the highest window type, for example a dialog over the activity.
        View top = windows.get(windows.size() - 1);
        // A full press, down then up; many back handlers act on the up only.
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idled so that the dismissals or finish triggered by back run before the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The windows of this screen, from the bottom one up: the activity's, then its dialogs and pop-ups. */
    public static List<View> windows(Activity screen) {
        // A copy, so the filtering and sorting below leave the global list untouched.
        List<View> windows = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        windows.removeIf(root -> {
            IBinder token = ((WindowManager.LayoutParams) root.getLayoutParams()).token;
            // Keeps visible roots whose token is the activity's own window token or its decor
            // view's window token, which attached dialogs and pop-ups carry. A null screen removes
            // every root.
            return screen == null || root.getVisibility() != View.VISIBLE || token == null
                    || token != screen.getWindow().getAttributes().token && token != screen.getWindow().getDecorView().getWindowToken();
        });
        // Ordered by window type, lowest first. List.sort is stable, so windows of equal type keep
        // their registration order.
        windows.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
        return windows;
    }

    /** Draws the screen's windows as the system puts them on the screen, into a PNG file (needs native graphics). */
    public static void screenshot(Activity screen, String file) throws IOException {
        DisplayMetrics display = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // Sized to the display, so each window lands where placed() puts it.
        Bitmap shot = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.BLACK);
        for (View root : windows(screen)) {
            WindowManager.LayoutParams window = (WindowManager.LayoutParams) root.getLayoutParams();
            // A dimming window darkens everything drawn before it. A dimAmount of 0.6 draws black
            // at alpha 153 over the lower windows.
            if ((window.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (window.dimAmount * 255), 0, 0, 0));
            }
            Rect at = placed(root);
            // save and restore undo the translation, so the next window starts from the display's
            // origin.
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect on the pixels.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The text of the last toast the app showed (blankj's ToastUtils shows it in a view of its own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when the app showed no toast since the last reset. Otherwise the text is read from
        // the view with android.R.id.message inside the toast's own view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The screen that finished hands its result to the one that started it, as the system does. */
    public static void returnResult(Activity caller, Activity finished) {
        // The result code and intent set on the finished screen are delivered to the caller
        // against the finished screen's own intent.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The system's gallery or camera app answers the screen's last request with these pictures. */
    public static void answerPick(Activity screen, Uri... pictures) {
        // Takes, and so consumes, the screen's next request for a result; a later call sees the
        // following request.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent answer = new Intent();
        // One picture goes in the data URI. Several go in the clip data, the first as its initial
        // item with an empty label. At least one picture must be given.
        if (pictures.length == 1) {
            answer.setData(pictures[0]);
        } else {
            answer.setClipData(ClipData.newRawUri("", pictures[0]));
            for (int i = 1; i < pictures.length; i++) {
                answer.getClipData().addItem(new ClipData.Item(pictures[i]));
            }
        }
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /** A JPEG picture of one colour, as a phone's camera or gallery holds it. */
    public static Uri picture(File dir, String name, int color) throws IOException {
        // A small 40x30 bitmap is enough, and every pixel holds the same colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A file URI, not a content URI, so no content provider is asked about it.
        return Uri.fromFile(file);
    }
}
