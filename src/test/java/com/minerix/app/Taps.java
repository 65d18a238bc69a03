package com.minerix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** What a user does on a screen, for the tests of the Mine tab, the repair and the web pages. */
public final class Taps {
    private Taps() {
    }

    /** Taps what shows this text on the screen: a list's row (a sheet's option) or a clickable view. */
    public static void tap(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        for (View child = view; child != null && child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
            if (child.hasOnClickListeners()) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to tap at " + text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the last toast the app showed (blankj's ToastUtils shows it in a view of its own). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The screen that finished hands its result to the one that started it, as the system does. */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The system's gallery or camera app answers the screen's last request with these pictures. */
    public static void answerPick(Activity screen, Uri... pictures) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent answer = new Intent();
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
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
