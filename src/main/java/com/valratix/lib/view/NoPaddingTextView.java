/*
 * A TextView that, when enableNopadding is set in XML, replaces its top and bottom padding with
 * values taken from the font metrics at its current text size. Left and right padding are kept.
 * The top padding is always negative. The bottom uses one formula by default and another when
 * isOnlyNumber is set. The padding is computed once in the constructor, so a later change of text
 * size or typeface does not recompute it.
 */
package com.valratix.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.valratix.lib.R;

import app.log.writer.LogWriter;

@SuppressWarnings({ "unused", "WeakerAccess" })
public class NoPaddingTextView extends AppCompatTextView
{
    public NoPaddingTextView(Context context)
    {
        this(context,null);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView, 0, 0);
        boolean noPadding = typedArray.getBoolean(R.styleable.NoPaddingTextView_enableNopadding, false);
        boolean isOnlyNumber = typedArray.getBoolean(R.styleable.NoPaddingTextView_isOnlyNumber, false);
        typedArray.recycle();
        if (noPadding)
        {
            // A copy of the paint is used, so setting its size does not change the paint the view
            // draws with.
            Paint tp = new Paint(getPaint());
            if(LogWriter.isDebug()) LogWriter.log("textSize:" + getTextSize());
            tp.setTextSize(getTextSize());
            //根据字体设置控件内边距
            Paint.FontMetricsInt fontMetrics = tp.getFontMetricsInt();
            int top;

            int firstAscent = fontMetrics.ascent;
            int firstTop = fontMetrics.top;

            // top and ascent are negative, with top at or above ascent. For example, top -40 and
            // ascent -35 give |-5| / 2.0 = 2.5, rounded up to 3.
            int bottomG = (int) Math.ceil(Math.abs((firstTop - firstAscent) / 2.0));
            if(LogWriter.isDebug()) LogWriter.log("top" + bottomG);

            // Continuing the example, -(5 + 3) = -8 becomes the top padding.
            bottomG = -(Math.abs(firstTop - firstAscent) + bottomG);//顶部内边距
            if(LogWriter.isDebug()) LogWriter.log("top" + bottomG);
            top = bottomG;
            if (!isOnlyNumber)
            {
                // The default bottom is top minus ascent, which is zero or negative, for example
                // -5.
                setPadding(getPaddingLeft(), top, getPaddingRight(), firstTop - firstAscent);
            }
            else
            {
                // For example, bottom 11 and descent 9 with top -8 give 2 + (-8) = -6.
                setPadding(getPaddingLeft(), top, getPaddingRight(), fontMetrics.bottom - fontMetrics.descent + top);
            }
            // Posted only so the height can be logged after layout in debug builds. It does not
            // change the view.
            post(new Runnable()
            {
                @Override
                public void run()
                {
                    if(LogWriter.isDebug()) LogWriter.log("getHeight() = " + getHeight());
                }
            });

        }
    }

}
