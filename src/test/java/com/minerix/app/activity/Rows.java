package com.minerix.app.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row views of a list on screen, laid out as a screen would lay them out. */
final class Rows {
    private Rows() {
    }

    static View row(RecyclerView rows, int position) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
