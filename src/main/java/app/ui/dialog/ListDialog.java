/*
 * Dialog listing plain strings: setItems fills the shared items list, onContentReady binds it to a
 * RecyclerView once the layout exists, and a tap forwards the row position to onItemSelected,
 * which subclasses override. setItems may run before or after the views exist, since it only
 * notifies the adapter once one has been created.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.valratix.lib.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.dialog.BaseDialog;

public class ListDialog extends BaseDialog {


    @Override
    public void onContentReady() {
        super.onContentReady();

        constraintView = findViewById(R.id.constraint);
        titleView = findViewById(com.minerix.base.R.id.tvTitle);
        recyclerView = findViewById(com.minerix.base.R.id.recyclerView);

        // The adapter is built over the items field itself, which is why setItems refills that
        // list instead of replacing it.
        adapter = new CommonAdapter<String>(getContext(), com.minerix.base.R.layout.layout_list_item, items) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(com.minerix.base.R.id.tvTitle, item);
            }
        };

        /**
         * 当数量不少于4个item时，修改高度
         */
        if (items.size() >= 4) {
            // With four or more rows the container is fixed at 280 dp (40 times 7); shorter lists
            // keep the layout's own height. Only the count at this moment matters, so later
            // setItems calls do not resize it.
            ViewGroup.LayoutParams layoutParams = constraintView.getLayoutParams();
            layoutParams.height = ConvertUtils.dp2px(40 * 7);
            constraintView.setLayoutParams(layoutParams);
        }

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                onItemSelected(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * These views and the adapter stay null until onContentReady runs.
     */
    public View constraintView;
    public TextView titleView;
    public RecyclerView recyclerView;
    public CommonAdapter<String> adapter;
    public List<String> items = new ArrayList<>();


    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public ListDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getDefaultWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutId() {
        return com.minerix.base.R.layout.dialog_list;
    }


    /**
     * Empty hook; position indexes into items.
     */
    public void onItemSelected(int position) {
    }
}
