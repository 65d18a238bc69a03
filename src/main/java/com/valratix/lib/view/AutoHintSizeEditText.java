/*
 * Moves the EditText's hint into a separate AppCompatTextView that is built from the same XML
 * attributes. That view is never added to a parent; this view measures and lays it out in step
 * with itself and draws it onto its own canvas. The hint is drawn only while the edit text is
 * empty. Because the copied view shares the attributes, settings such as text size or auto-size
 * apply to the hint text.
 */
package com.valratix.lib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

@SuppressWarnings("unused")
public class AutoHintSizeEditText extends AppCompatEditText
{
    /**
     * A detached view that holds the hint text. It is non-null once the constructor has run.
     */
    public AppCompatTextView hintView;

    @SuppressWarnings("WeakerAccess")
    public AutoHintSizeEditText(Context context)
    {
        this(context, null);
    }

    @SuppressWarnings("WeakerAccess")
    public AutoHintSizeEditText(Context context, AttributeSet attrs)
    {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    @SuppressWarnings("WeakerAccess")
    @SuppressLint("NewApi")
    public AutoHintSizeEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Built from the same attrs and style so it takes this view's text appearance, padding and
        // gravity.
        hintView = new AppCompatTextView(context, attrs, defStyleAttr);
        hintView.setInputType(15);
        hintView.setFilters(new InputFilter[0]);
        hintView.setHorizontallyScrolling(false);
        hintView.setHint(null);
        // The hint colours and gravity are copied from this view as they stand at construction, so
        // later changes to this view are not mirrored.
        hintView.setTextColor(this.getHintTextColors());
        hintView.setGravity(this.getGravity());
        hintView.setSingleLine(false);
        hintView.setLines(getMaxLines());
        hintView.setBackground(null);
        // The hint text is moved into hintView and then cleared here, so the framework's own hint
        // is not also drawn.
        hintView.setText(this.getHint());
        this.setHint(null);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Draws only when there is no text, so typed text replaces the hint.
        if (hintView != null && (getText() == null || getText().length() <= 0))
        {
            hintView.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        if(hintView!=null)
        {
            hintView.setLayoutParams(this.getLayoutParams());
            // The hint view gets the same bounds, so its width and height match this view. Its
            // draw is called directly rather than through a parent.
            hintView.layout(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (hintView != null)
        {
            // The same specs are passed so the hint view's measured size follows this view's
            // constraints.
            hintView.measure(widthMeasureSpec,heightMeasureSpec);
        }
    }
}
