/*
 * Adds shared listeners to the title/value rows: one for switch changes and one for indicator
 * clicks. Both are public fields, set by the owner, and shared by every row. Each bind tags the
 * switch and indicator with the row position under the position id, so a listener can read which
 * row fired from the view's tag.
 */
package com.minerix.app.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.minerix.app.bean.I_List_Item;
import com.minerix.app.ui.MySwitchCompat;
import com.minerix.base.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public abstract class TitleValueListenerAdapter<T extends I_List_Item> extends TitleValueAdapter<T> {

    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    public View.OnClickListener indicateClickListener;

    @Override
    public void convert(ViewHolder holder, T item, int position) {
        MySwitchCompat mySwitchCompat = holder.getView(R.id.switchStatus);
        // The listener is removed before super.convert calls setChecked, so binding does not
        // report a programmatic check change as a user change. It is attached again only after
        // binding.
        mySwitchCompat.setOnCheckedChangeListener(null);
        super.convert(holder, item, position);

        // The position is refreshed on every bind, because a recycled view may now show a
        // different row.
        holder.setTag(R.id.switchStatus, com.valratix.lib.R.id.position, position);
        holder.setTag(R.id.ivIndicate, com.valratix.lib.R.id.position, position);

        mySwitchCompat.setInterceptCheckEvent(item.isInterceptCheckEvent());
        mySwitchCompat.setOnCheckedChangeListener(checkedChangeListener);

        holder.setOnClickListener(R.id.ivIndicate, indicateClickListener);

    }

    /**
     * Gives a null context and a null data list to the superclass constructor.
     */
    protected TitleValueListenerAdapter() {
        super(null, null);
    }

}
