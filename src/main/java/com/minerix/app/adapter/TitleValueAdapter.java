/*
 * Binds list items to rows of the single layout layout_mine_item, using CommonAdapter from the
 * RecyclerView adapter library. convert reads one item and fills six parts of the row: title text,
 * title icon, value text, indicator image, the row's selected state and the switch. For text it
 * uses the CharSequence when present and falls back to a string resource id. An id of -1 or 0
 * counts as no resource. Because rows are recycled, most parts are explicitly hidden or cleared
 * when the item has nothing for them, so content from an earlier item does not remain. Overrides
 * must call super, as @CallSuper requires.
 */
package com.minerix.app.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.valratix.lib.view.IconTextView;
import com.minerix.app.bean.I_List_Item;
import com.minerix.base.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class TitleValueAdapter<T extends I_List_Item> extends CommonAdapter<T> {

    /**
     * Every row uses layout_mine_item; the context and data list go straight to CommonAdapter.
     */
    public TitleValueAdapter(Context context, List<T> mDatas) {
        super(context, R.layout.layout_mine_item, mDatas);
    }

    @Override
    @CallSuper
    public void convert(ViewHolder holder, T item, int position) {
        final IconTextView tvTitleDes = holder.getView(R.id.tvTitleDes);
        // A null item gives a blank row: the icon and title are cleared and the value, indicator
        // and switch are hidden. The selected state is left as it was.
        if (item == null) {
            tvTitleDes.setIconSrc(null);
            holder.setVisible(R.id.tvValueDes, false);
            holder.setVisible(R.id.ivIndicate, false);
            holder.setVisible(R.id.switchStatus, false);
            holder.setText(R.id.tvTitleDes, null);
        } else {
            //设置标题
            {
                CharSequence titleDes = item.getTitleDes();
                // The text wins over the resource id. If the text is null and the id is -1 or 0,
                // setText receives the null text and the title is cleared. For example, titleDes
                // null with titleResId 0 gives an empty title.
                if (titleDes == null) {
                    if (item.getTitleResId() == -1 || item.getTitleResId() == 0) {
                        tvTitleDes.setText(titleDes);
                    } else {
                        tvTitleDes.setText(item.getTitleResId());
                    }
                } else {
                    tvTitleDes.setText(titleDes);
                }
            }
            //设置图片
            {
                // An icon id of -1 or 0 removes any icon left from a recycled row.
                if (item.getIconResId() == -1 || item.getIconResId() == 0) {
                    tvTitleDes.setIconSrc(null);
                } else {
                    tvTitleDes.setIconSrc(item.getIconResId());
                }
            }
            //设置数值描述
            {
                TextView tv = holder.getView(R.id.tvValueDes);
                CharSequence valueDes = item.getValueDes();
                // Example: valueDes null and valueDesId -1 hides the value view and clears its
                // text. valueDes "12 km" shows that text whatever valueDesId holds.
                if (valueDes == null) {
                    if (item.getValueDesId() == -1 || item.getValueDesId() == 0) {
                        holder.setVisible(R.id.tvValueDes, false);
                        tv.setText(null);
                    } else {
                        tv.setText(item.getValueDesId());
                        holder.setVisible(R.id.tvValueDes, true);
                    }
                } else {
                    tv.setText(valueDes);
                    holder.setVisible(R.id.tvValueDes, true);
                }
            }
            //设置指示标签
            {
                // The drawable is cleared as well as hidden, so a recycled row cannot show an
                // earlier item's image.
                if (item.getIndicateIconId() == -1 || item.getIndicateIconId() == 0) {
                    holder.setVisible(R.id.ivIndicate, false);
                    holder.setImageDrawable(R.id.ivIndicate, null);
                } else {
                    holder.setVisible(R.id.ivIndicate, true);
                    holder.setImageResource(R.id.ivIndicate, item.getIndicateIconId());
                }
            }
            //设置选中效果
            {
                // The selected state is only written for items that can be selected. Other items
                // keep whatever selected state the recycled view already had.
                if (item.isItemCanSelect()) {
                    if (item.isItemSelected()) {
                        holder.getConvertView().setSelected(true);
                    } else {
                        holder.getConvertView().setSelected(false);
                    }
                }
            }

            //是否显示开关
            {
                // A hidden switch keeps its last checked value; it is only updated when shown.
                if (item.isShowSwitchView()) {
                    holder.setVisible(R.id.switchStatus, true);
                    holder.setChecked(R.id.switchStatus, item.isChecked());
                } else {
                    holder.setVisible(R.id.switchStatus, false);
                }
            }

        }
    }

}
