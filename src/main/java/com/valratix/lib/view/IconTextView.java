/*
 * An AutoSizeTextView that shows one drawable as a compound drawable on the side given by
 * iconSite, with a fixed pixel size. Two steps keep the state in sync: updateIconBounds sizes the
 * drawable, and updateCompoundDrawables puts it in the chosen slot and clears the others. Setters
 * change fields and then call whichever steps are affected. XML sizes are read in pixels, and the
 * int size setters take dp. setIconVisible hides all compound drawables without changing the
 * stored icon fields.
 */
package com.valratix.lib.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.valratix.lib.R;
import com.valratix.lib.utils.app.ui.AutoSizeTextView;

/**
 * <pre>
 *          自适应图标绘制控件
 * 主要目标：
 *      1.统一图标大小，比例
 *      2.不改变控件大小设定并应用预设图标
 *
 * Demo:
 *      需要xmlns:app="http://schemas.android.com/apk/res-auto" 依赖库支持
 *      1.自己使用
 *      <com.valratix.lib.view.IconTextView
 *                 android:id="@+id/etName"
 *                 android:layout_width="match_parent"
 *                 android:layout_height="match_parent"
 *                 android:textSize="@dimen/textSize3"
 *                 app:iconHight="42dp"
 *                 app:iconSrc="@drawable/login_fg_send_msg_selector"
 *                 app:iconWidth="12dp" />
 *
 *      2.盖板一个点击受事件的TextView
 *      <TextView
 *          android:id="@+id/tvSureRequest"
 *          android:layout_width="match_parent"
 *          android:layout_height="match_parent"
 *          android:gravity="center_vertical"
 *          android:text="确认请求"
 *          android:textColor="#000000"
 *          android:textSize="@dimen/textSize3" />
 *
 *     <com.valratix.lib.view.IconTextView
 *          android:id="@+id/etName"
 *          android:layout_width="match_parent"
 *          android:layout_height="match_parent"
 *          android:gravity="center_vertical"
 *          android:textSize="@dimen/textSize3"
 *          app:iconHight="42dp"
 *          app:iconSrc="@drawable/login_fg_send_msg_selector"
 *          app:iconWidth="12dp" />
 *
 * </pre>
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class IconTextView extends AutoSizeTextView
{
    // Field initializers run after the superclass constructor. dpToPx uses the system display
    // density.
    public int iconWidth = dpToPx(50), iconHeight = dpToPx(50);// 依赖图标宽高
    public Drawable iconDrawable = null;// 依赖图标资源
    public int iconSite = 1;// 依赖位置 0123 左上右下

    public IconTextView(Context context)
    {
        this(context, null);
    }

    public IconTextView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IconTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        if (attrs == null)
        {
            // Without attributes the defaults stand and no icon is applied until a setter runs.
            return;
        }
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.IconTextView, defStyleAttr, 0);
        if (tp == null)
        {
            return;
        }
        iconDrawable = tp.getDrawable(R.styleable.IconTextView_iconSrc);
        // -1 marks a missing attribute. getDimensionPixelOffset truncates the pixel value.
        iconWidth = tp.getDimensionPixelOffset(R.styleable.IconTextView_iconWidth, -1);
        iconHeight = tp.getDimensionPixelOffset(R.styleable.IconTextView_iconHight, -1);
        iconSite = tp.getInt(R.styleable.IconTextView_iconSite, 1);
        // A missing dimension copies the other one. For example, only iconHight of 42dp gives 42dp
        // for both. If both are missing, both become 50 dp.
        if (iconHeight == -1 && iconWidth == -1)
        {
            iconHeight = iconWidth = dpToPx(50);
        }
        else if (iconHeight == -1)
        {
            iconHeight = iconWidth;
        }
        else if (iconWidth == -1)
        {
            iconWidth = iconHeight;
        }
        tp.recycle();
        // Bounds come first because setCompoundDrawables uses the bounds the drawable already has.
        updateIconBounds();
        updateCompoundDrawables();
    }

    public void setIconSite(@IntRange(from = 0, to = 3) int iconSite)
    {
        // Out-of-range values fall back to the top side. For example, 5 becomes 1.
        if (iconSite < 0 || iconSite > 3)
        {
            iconSite = 1;
        }
        // The drawables are only re-applied when the side actually changes.
        if (this.iconSite != iconSite)
        {
            this.iconSite = iconSite;
            updateCompoundDrawables();
        }
    }

    // Takes dp. For example, 24 at density 2.0 gives 48 px.
    public void setIconSize(@Dimension int width, @Dimension int height)
    {
        iconWidth = dpToPx(width);
        iconHeight = dpToPx(height);
        updateIconBounds();
        updateCompoundDrawables();
    }

    public void setIconSrc(@DrawableRes int resId, @Dimension int width, @Dimension int height)
    {
        try
        {
            // If loading throws, the stack trace is printed and the current icon stays as it was.
            Drawable ds = AppCompatResources.getDrawable(this.getContext(), resId);
            this.setIconSrc(ds, width, height);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public void setIconSrc(Drawable drawable, @Dimension int width, @Dimension int height)
    {
        iconDrawable = drawable;
        iconWidth = dpToPx(width);
        iconHeight = dpToPx(height);
        updateIconBounds();
        updateCompoundDrawables();
    }

    public void setIconSrc(@DrawableRes int resId)
    {
        try
        {
            Drawable ds = AppCompatResources.getDrawable(this.getContext(), resId);
            this.setIconSrc(ds);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    // Keeps the current size, so the new drawable gets the existing width and height.
    public void setIconSrc(Drawable drawable)
    {
        iconDrawable = drawable;
        updateIconBounds();
        updateCompoundDrawables();
    }

    // Visibility is not stored. Any later setter that calls updateCompoundDrawables shows the icon
    // again.
    public void setIconVisible(boolean iconVisible)
    {
        if (iconVisible)
        {
            // 应用资源显示
            updateCompoundDrawables();
        }
        else
        {
            // All four sides are cleared, including any compound drawables set by other code.
            this.setCompoundDrawables(null, null, null, null);
        }
    }

    public static int dpToPx(float value)
    {
        // Rounds to the nearest pixel for positive values, using the system density.
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 应用图标尺寸
     */
    public final void updateIconBounds()
    {
        try
        {
            if (iconDrawable != null)
            {
                iconDrawable.setBounds(0, 0, iconWidth, iconHeight);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * 显示资源
     */
    public final void updateCompoundDrawables()
    {
        // A fresh array of four nulls leaves only the iconSite slot filled, so moving the icon
        // removes it from its old side.
        Drawable[] drawables = new Drawable[4];
        drawables[iconSite] = iconDrawable;
        this.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
