/*
 * Holds a row's label and switch icon and keeps the icon's background in step with a checked flag.
 */
package app.ui.toggle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.minerix.base.R;

public class SwitchHolder {
    /**
     * Writing this field directly leaves the icon unchanged; setChecked and toggle also update it.
     */
    public boolean checked = false;
    public TextView label;
    public ImageView icon;
    /**
     * The view must contain the icon id, since setChecked dereferences icon.
     */
    public SwitchHolder(View view) {
        label = view.findViewById(R.id.textView);
        icon = view.findViewById(R.id.imageViewSwitch);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            icon.setBackgroundResource(R.mipmap.icon_open_blue);
        } else {
            icon.setBackgroundResource(R.mipmap.icon_close_gray);
        }
    }

    public void toggle() {
        checked = !checked;
        setChecked(checked);
    }
}
