/*
 * Centres a BaseWindowDialog; subclasses still supply the content view and width.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;

public abstract class CenterDialog extends BaseWindowDialog {

    public CenterDialog(Context context) {
        super(context);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
