/*
 * List adapter that renders alert buttons from a list of titles, reusing rows through a
 * ViewHolder2 stored in each view's tag. The divider's margin, height and background are applied
 * once, when a holder is created. bind sets the title, divider visibility and text color each time
 * a row is shown.
 */
package ui.alert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valratix.lib.R;

import java.util.List;

public class AlertButtonAdapter extends BaseAdapter {

    public List<String> items;
    /**
     * Titles found in this list, compared with equals, are drawn in highlightColor; null means no
     * title is highlighted.
     */
    public List<String> highlightItems;
    /**
     * highlightColor and normalColor are color resource ids, resolved through Resources.getColor
     * in bind.
     */
    public int highlightColor;
    public int normalColor;
    /**
     * When false, the divider of the first row is hidden.
     */
    public boolean showLastDivider;
    public int margin;
    /**
     * A negative value keeps the layout's own divider height.
     */
    public int dividerHeight = -1;
    /**
     * A value of 0 or -1 keeps the layout's divider background.
     */
    public int dividerBackground;

    public AlertButtonAdapter(List<String> items, List<String> highlightItems, int highlightColor, int normalColor, boolean showLastDivider, int margin, int dividerHeight, int dividerBackground) {
        this.items = items;
        this.highlightItems = highlightItems;
        this.highlightColor = highlightColor;
        this.normalColor = normalColor;
        this.showLastDivider = showLastDivider;
        this.margin = margin;
        this.dividerHeight = dividerHeight;
        this.dividerBackground = dividerBackground;
    }

    /**
     * Overridable factory for the row holder.
     */
    public ViewHolder2 createHolder(View view) {
        return new ViewHolder2(view);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when the list order changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String itemTitle = items.get(position);
        ViewHolder2 holder;
        if (convertView == null) {
            // Inflated without a parent, so the XML root's layout params are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_alertview_item_alertbutton, null);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in the tag, and its divider setup was done
            // when the holder was created.
            holder = (ViewHolder2) convertView.getTag();
        }
        holder.bind(parent.getContext(), itemTitle, position, showLastDivider);
        return convertView;
    }

    /**
     * An inner, non-static class, so it can read the adapter's divider and color fields.
     */
    public class ViewHolder2 {

        public View dividerView;
        public TextView titleView;

        public ViewHolder2(View view) {
            titleView = view.findViewById(R.id.tvAlert);
            dividerView = view.findViewById(R.id.divider);
            // The cast requires the divider's parent to give it margin-capable layout params;
            // otherwise it throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dividerView.getLayoutParams();
            layoutParams.rightMargin = margin;
            layoutParams.leftMargin = margin;
            if (dividerHeight >= 0) {
                layoutParams.height = dividerHeight;
            }
            if (dividerBackground != 0 && dividerBackground != -1) {
                dividerView.setBackgroundResource(dividerBackground);
            }
        }

        public void bind(Context context, String itemTitle, int position, boolean showLastDivider) {
            titleView.setText(itemTitle);
            //隐藏0位置的分割线
            if (position == 0 && !showLastDivider) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            if (highlightItems == null || !highlightItems.contains(itemTitle)) {
                // Example: with highlightItems ["Delete"], the row titled "Delete" uses
                // highlightColor and every other row uses normalColor.
                titleView.setTextColor(context.getResources().getColor(normalColor));
            } else {
                titleView.setTextColor(context.getResources().getColor(highlightColor));
            }
        }
    }

}
