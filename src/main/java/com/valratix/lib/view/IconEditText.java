/*
 * An EditText that shows one drawable as a compound drawable on the side given by iconSite, with a
 * fixed pixel size. The constructor reads the drawable, size and side from XML, fills in missing
 * dimensions, then applies them. The setters change fields and call updateIconDrawables, which
 * sets the bounds and puts the drawable in one of the four slots while clearing the others. XML
 * sizes arrive in pixels, but the int size setters take dp and convert them.
 */
package com.valratix.lib.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;

import com.valratix.lib.R;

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
 *      <com.valratix.lib.view.IconEditText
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
 *     <com.valratix.lib.view.IconEditText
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
@SuppressWarnings({ "unused", "WeakerAccess" })
public class IconEditText extends AppCompatEditText
{
    // Field initializers run after the superclass constructor. dpToPx uses the system display
    // density, so the 50 dp default does not depend on the context passed in.
    public int iconWidth = dpToPx(50), iconHeight = dpToPx(50);// 依赖图标宽高
    public Drawable iconDrawable = null;// 依赖图标资源
    public int iconSite = 1;// 依赖位置 0123 左上右下

    public IconEditText(Context context)
    {
        this(context, null);
    }

    public IconEditText(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public IconEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        if (attrs == null)
        {
            // Without attributes no icon is applied, and the 50 dp, top-side defaults stay unused
            // until a setter is called.
            return;
        }
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.IconEditText, defStyleAttr, 0);
        if (tp == null)
        {
            return;
        }
        iconDrawable = tp.getDrawable(R.styleable.IconEditText_iconSrc);
        // -1 marks a missing attribute. getDimensionPixelOffset truncates the pixel value.
        iconWidth = tp.getDimensionPixelOffset(R.styleable.IconEditText_iconWidth, -1);
        iconHeight = tp.getDimensionPixelOffset(R.styleable.IconEditText_iconHight, -1);
        // The default of 1 places the icon on top.
        iconSite = tp.getInt(R.styleable.IconEditText_iconSite, 1);
        // A missing dimension copies the other one. For example, only iconWidth of 12dp gives 12dp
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
        updateIconDrawables();
    }

    /**
     * 应用资源显示
     */
    public final void updateIconDrawables()
    {
        try
        {
            if (iconDrawable != null)
            {
                // setCompoundDrawables uses the drawable's current bounds, so they must be set
                // before the call or the icon would keep whatever bounds it had.
                iconDrawable.setBounds(0, 0, iconWidth, iconHeight);
            }

        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        // A fresh array of four nulls means only the iconSite slot holds the icon, and any icon on
        // another side is removed.
        Drawable[] drawables = new Drawable[4];
        drawables[iconSite] = iconDrawable;
        this.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    // Takes dp, not pixels. For example, 24 at density 2.0 gives (int)(48 + 0.5) = 48 px.
    public void setIconSize(@Dimension int width, @Dimension int height)
    {
        iconWidth = dpToPx(width);
        iconHeight = dpToPx(height);
        updateIconDrawables();
    }

    public void setIconSrc(@DrawableRes int resId, @Dimension int width, @Dimension int height)
    {
        try
        {
            // If loading throws, the stack trace is printed and the current icon and size stay as
            // they were.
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
        updateIconDrawables();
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

    // Keeps the current size, so the new drawable gets the existing bounds.
    public void setIconSrc(Drawable drawable)
    {
        iconDrawable = drawable;
        updateIconDrawables();
    }

    public static int dpToPx(float value)
    {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. The system
        // resources are used rather than the view's own context.
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

}
