/*
 * Setup helpers for RecyclerView: a vertical-list divider decoration drawn with the app's divider
 * drawable, and a linear layout manager with a chosen orientation.
 */
package app.ui.layout;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minerix.base.R;

public class RecyclerViewUtils {
    public static RecyclerView.ItemDecoration createDividerDecoration(Context context) {
                // VERTICAL draws the divider between rows of a vertically scrolling list.
                DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        return itemDecoration;
    }

    public static void applyLinearLayout(RecyclerView recyclerView, int orientation) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
                // orientation should be LinearLayoutManager.HORIZONTAL or VERTICAL, because
                // setOrientation throws for any other value.
                layoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(layoutManager);
    }
}
