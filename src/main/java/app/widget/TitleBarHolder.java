/*
 * Wraps the generated binding of the shared title bar layout and gives each of its views several
 * public names, so screens written against any of those names reach the same view. A holder is
 * built from a binding or by finding the bar in a view tree; the activity variant also makes the
 * back button go back.
 */
package app.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.minerix.base.databinding.LayoutTitleBarBinding;

/**
 * The title bar of a screen's base layout (layout_title_bar, included there), with the names the
 * screens use for its views: the back button, the title, the right icon and the right text, and
 * the bar itself.
 */
public class TitleBarHolder {

    public final LayoutTitleBarBinding binding;

    public final ImageView buttonLeft;

    public final TextView titleText;
    public final TextView titleView;
    public final TextView tvTitle;

    public final ImageView ivRight;
    public final ImageView rightIcon;

    public final TextView rightText;
    public final TextView tvRight;

    public final View titleBarView;
    public final View titleLayout;
    public final View container;
    public final View barView;
    public final View barLayout;
    public final View layout;
    public final View contentContainer;

    public TitleBarHolder(LayoutTitleBarBinding binding) {
        this.binding = binding;
        buttonLeft = binding.imageViewBack;
        // The aliases share one view each, so setting tvTitle also changes what titleText and
        // titleView show.
        titleText = titleView = tvTitle = binding.textViewTitle;
        ivRight = rightIcon = binding.ivRight;
        rightText = tvRight = binding.tvTopBarRight;
        titleBarView = titleLayout = container = barView = barLayout = layout = contentContainer = binding.titleBarLayout;
    }

    /**
     * The activity's title bar; its back button goes back.
     */
    public static TitleBarHolder create(final Activity activity) {
        // Searches the whole window with barId 0, so the layout's own bar id is used; the bar must
        // already be in the content view.
        TitleBarHolder holder = create(activity.getWindow().getDecorView(), 0);
        holder.buttonLeft.setOnClickListener(v -> activity.onBackPressed());
        return holder;
    }

    /**
     * The title bar inside root: the view with barId, or the bar layout's own id when barId is 0.
     */
    public static TitleBarHolder create(View root, @IdRes int barId) {
        // root must contain a view with that id, because bind is handed whatever findViewById
        // returns.
        return new TitleBarHolder(LayoutTitleBarBinding.bind(root.findViewById(barId != 0 ? barId : com.minerix.base.R.id.titleBarLayout)));
    }
}
