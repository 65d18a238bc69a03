/*
 * Binds one settings row on creation: title, value, switch and arrow views are looked up in
 * rootView and filled from the arguments, and the value and switch views are kept for later
 * updates.
 */
package app.ui.item;

import android.view.View;
import android.widget.TextView;

import com.minerix.base.R;

public class SettingItemViewHolder {
    public View rootView;
    public TextView valueView;
    public View switchView;
    public SettingItemViewHolder(View rootView, int titleResId, String valueDes, int switchViewVisibility, int arrowViewVisibility) {
        this.rootView = rootView;

        TextView titleView = rootView.findViewById(R.id.tv_title);
        titleView.setText(titleResId);

        valueView = rootView.findViewById(R.id.tv_value);
        valueView.setText(valueDes);

        switchView = rootView.findViewById(R.id.iv_switch);
        switchView.setVisibility(switchViewVisibility);

        rootView.findViewById(R.id.iv_more).setVisibility(arrowViewVisibility);
    }
}
