/*
 * Abstract bottom sheet: a subclass supplies onItemSelected, and the constructor takes the title
 * and rows. onInitViews pins the content to the bottom, fills in the title, and builds the list. A
 * row tap reports its position and text but leaves the sheet open, and only the cancel text
 * dismisses it here.
 */
package com.minerix.app.dialog;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minerix.base.R;
import com.minerix.base.databinding.DialogBottomBinding;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import app.dialog2.BaseConstraintDialog;

/**
 * Sheet at the bottom of the screen: a title, one row per item and a cancel text. A tapped row is
 * handed to onItemSelected.
 */
public abstract class BottomDialog extends BaseConstraintDialog {
    public final String title;
    /**
     * Shown in order. A tapped row's position indexes this same list to find the text passed to
     * onItemSelected.
     */
    public final List<String> items;

    public BottomDialog(Context context, String title, List<String> items) {
        super(context);
        this.title = title;
        this.items = items;
    }

    public abstract void onItemSelected(int position, String item);

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom;
    }

    @Override
    public void onInitViews(View content) {
        // Anchoring the content's bottom to the parent's bottom is what puts the sheet at the
        // lower edge. This needs contentView to carry ConstraintLayout params, or the cast fails.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) contentView.getLayoutParams();
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        contentView.setLayoutParams(params);

        DialogBottomBinding binding = DialogBottomBinding.bind(contentView);
        binding.textViewTitle.setText(title);
        binding.textVCancel.setOnClickListener(v -> dismiss());
        CommonAdapter<String> adapter = new CommonAdapter<String>(getContext(), R.layout.layout_item_recycler10, items) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.textV, item);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The sheet is not dismissed here. A subclass must call dismiss itself if the
                // sheet should close after a choice.
                onItemSelected(position, items.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }
}
