/* Replacement for the star lockpattern LockPatternView (com.star.lockpattern, not served here),
 * written from the project's calls: a 3x3 grid of dots. Touching and dragging across the dots joins
 * them into a pattern (a dot jumped over in a straight line is joined too); the OnPatternListener
 * hears when a pattern starts and gets the joined cells when the finger lifts. */
package com.star.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.lockpattern.LockPatternUtils;

public class LockPatternView extends View {
    /** ERROR draws the pattern in red. */
    public enum DisplayMode {
        DEFAULT, ERROR
    }

    /** One dot of the grid. */
    public static class Cell {
        private final int row;
        private final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /** Row by row from the top left: 0 to 8. */
        public int getIndex() {
            return row * 3 + column;
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> pattern);
    }

    static final int COLOR_DOT = 0xFFB0B0B8;
    static final int COLOR_SELECTED = 0xFF2F7BF6;
    static final int COLOR_ERROR = 0xFFF33232;
    private final Cell[] cells = new Cell[9];
    private final List<Cell> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private OnPatternListener onPatternListener;
    private boolean touching;
    private float touchX;
    private float touchY;
    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 9; i++) {
            cells[i] = new Cell(i / 3, i % 3);
        }
    }

    public void setOnPatternListener(OnPatternListener listener) {
        onPatternListener = listener;
    }

    /** How the pattern now drawn is shown. */
    public void setPattern(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        displayMode = DisplayMode.DEFAULT;
        invalidate();
    }

    /** Clears the pattern after delay ms, unless removePostClearPatternRunnable comes first. */
    public void postClearPatternRunnable(long delay) {
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (280 * getResources().getDisplayMetrics().density);
        int size = Math.min(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(Cell cell) {
        return (getWidth() - cellSize() * 3) / 2 + (cell.column + 0.5f) * cellSize();
    }

    private float centerY(Cell cell) {
        return (getHeight() - cellSize() * 3) / 2 + (cell.row + 0.5f) * cellSize();
    }

    private Cell cellAt(float x, float y) {
        for (Cell cell : cells) {
            if (LockPatternUtils.isInCircle(x, y, cellSize() * 0.35f, centerX(cell), centerY(cell), 0)) {
                return cell;
            }
        }
        return null;
    }

    private void join(Cell cell) {
        if (pattern.contains(cell)) {
            return;
        }
        if (pattern.isEmpty()) {
            if (onPatternListener != null) {
                onPatternListener.onPatternStart();
            }
        } else {
            Cell last = pattern.get(pattern.size() - 1);
            if ((last.row - cell.row) % 2 == 0 && (last.column - cell.column) % 2 == 0) {
                Cell middle = cells[(last.row + cell.row) / 2 * 3 + (last.column + cell.column) / 2];
                if (!pattern.contains(middle)) {
                    pattern.add(middle);
                }
            }
        }
        pattern.add(cell);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                touching = true;
                // fall through: the first dot may be under the finger already
            case MotionEvent.ACTION_MOVE:
                Cell cell = cellAt(touchX, touchY);
                if (cell != null) {
                    join(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (!pattern.isEmpty() && onPatternListener != null) {
                    onPatternListener.onPatternComplete(new ArrayList<>(pattern));
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = cellSize();
        int color = displayMode == DisplayMode.ERROR ? COLOR_ERROR : COLOR_SELECTED;
        paint.setStrokeWidth(size / 30);
        paint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
        }
        if (touching && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
        for (Cell cell : cells) {
            boolean joined = pattern.contains(cell);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(joined ? color : COLOR_DOT);
            canvas.drawCircle(centerX(cell), centerY(cell), size * 0.3f, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX(cell), centerY(cell), size * (joined ? 0.1f : 0.05f), paint);
        }
    }
}
