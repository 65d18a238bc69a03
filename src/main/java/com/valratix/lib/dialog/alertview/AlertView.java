/*
 * Builds a bottom sheet of choices in code and lays it over the activity's content frame. The
 * constructor builds the whole tree once: a dimming root that fills the screen, the sheet pinned
 * to its bottom, optional title and message rows, the choice list and an optional cancel row. show
 * adds the root and animates the sheet in. Every tap goes through choose, which reports an index
 * to the callback and then dismisses. The showing flag makes repeated show or dismiss calls do
 * nothing.
 */
package com.valratix.lib.dialog.alertview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.alert.AlertAnimations;
import ui.alert.AlertButtonAdapter;
import ui.alert.IndexedCallback;

/**
 * A choice sheet laid over the activity: an optional title and message, one button per choice
 * (the destructive ones first, in their own colour) and a cancel button. A choice hands its index
 * to the callback; cancel, or a tap beside the sheet, hands on -1. Either closes the sheet.
 */
public class AlertView {
    public enum Style {
        /** The sheet slides up from the bottom of the screen. */
        ActionSheet
    }

    /**
     * Index handed to the callback for the cancel row and for taps on the dimmed area outside the
     * sheet.
     */
    public static final int CANCEL_POSITION = -1;

    private final ViewGroup decorView;
    private final FrameLayout rootView;
    private final LinearLayout sheet;
    private final IndexedCallback callback;
    private boolean showing;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, IndexedCallback callback,
                     int destructiveColor, int othersColor, int cancelColor) {
        this.callback = callback;
        // The context must be an Activity, or the cast throws; the sheet goes into the content
        // frame, not the whole decor view.
        decorView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x99000000);
        // The root is clickable, so it takes taps outside the sheet and the views beneath it get
        // none; such a tap counts as cancel.
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> choose(CANCEL_POSITION));

        sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        // The sheet is clickable too, so taps on its blank parts stop there and do not reach the
        // root's cancel listener.
        sheet.setClickable(true);
        FrameLayout.LayoutParams sheetParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        rootView.addView(sheet, sheetParams);

        boolean hasHeader = !TextUtils.isEmpty(title) || !TextUtils.isEmpty(msg);
        addText(title, context.getResources().getColor(othersColor));
        addText(msg, Color.GRAY);

        List<String> items = new ArrayList<>();
        // Destructive entries come first, so a list index below destructive.length is a
        // destructive choice; a null array counts as empty.
        List<String> destructiveItems = destructive == null ? new ArrayList<String>() : Arrays.asList(destructive);
        items.addAll(destructiveItems);
        if (others != null) {
            items.addAll(Arrays.asList(others));
        }
        // Held to at least one pixel: at density 0.75, half a dp gives (int)(0.375 + 0.5) = 0,
        // which becomes 1.
        int dividerHeight = Math.max(1, dp(context, 0.5f));
        ListView listView = new ListView(context);
        listView.setDivider(null);
        listView.setAdapter(new AlertButtonAdapter(items, destructiveItems, destructiveColor, othersColor,
                hasHeader, 0, dividerHeight, android.R.color.darker_gray));
        listView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> choose(position));
        sheet.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (!TextUtils.isEmpty(cancel)) {
            TextView cancelView = addText(cancel, context.getResources().getColor(cancelColor));
            ((LinearLayout.LayoutParams) cancelView.getLayoutParams()).topMargin = dp(context, 8);
            cancelView.setOnClickListener(v -> choose(CANCEL_POSITION));
        }
    }

    private TextView addText(String text, int color) {
        if (TextUtils.isEmpty(text)) {
            // A null or empty text adds no row and returns null; the cancel row is built only for
            // non-empty text, so its result is never null there.
            return null;
        }
        Context context = sheet.getContext();
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        int padding = dp(context, 14);
        view.setPadding(padding, padding, padding, padding);
        sheet.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static int dp(Context context, float dp) {
        // Rounds to the nearest pixel: 14 dp at density 2.625 is 36.75, plus 0.5 gives 37.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void choose(int position) {
        if (callback != null) {
            callback.acceptAt(this, position);
        }
        dismiss();
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        sheet.startAnimation(AnimationUtils.loadAnimation(sheet.getContext(), AlertAnimations.getAnimResId(Gravity.BOTTOM, true)));
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        sheet.clearAnimation();
        decorView.removeView(rootView);
    }
}
