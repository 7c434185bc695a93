/*
 * A 3x3 gesture lock view. Touches are hit-tested against circles around the nine cell centres,
 * and each cell crossed is appended to mPattern and marked in mDrawn. A jump over a cell pulls the
 * cell in between into the pattern as well. The listener hears about a clear, the first cell, each
 * added cell and the finished pattern on lift, and always gets a copy of the list. onDraw paints
 * lines between the chosen cells, a trailing line to the finger, and the nine circles.
 */
package com.miravex.wallet.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.miravex.wallet.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 3x3手势密码view：滑过的格子依次连成图案，抬手时把完整图案交给监听者
 */
public class LockPatternView extends View {

    /**
     * 一个格子，行列从0开始
     */
    public static class Cell {
        /**
         * The only nine instances, because the constructor is private. A cell can therefore be
         * compared by identity and looked up as CELLS[row][column].
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int i = 0; i < 3; i++) {
                for (int j = 0; j < 3; j++) {
                    CELLS[i][j] = new Cell(i, j);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }

    /**
     * Callbacks run on the thread that delivers touch events, in the order cleared, start, cell
     * added (once per cell), detected.
     */
    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cells in the order they were joined; it never holds more than nine, because a cell enters
     * only once.
     */
    private final ArrayList<Cell> mPattern = new ArrayList<Cell>(9);
    /**
     * mDrawn[row][column] mirrors membership in mPattern, so a duplicate check takes constant
     * time.
     */
    private final boolean[][] mDrawn = new boolean[3][3];
    private final int mSelectedColor;
    private OnPatternListener mListener;
    private boolean mTactileFeedback = true;
    /**
     * True from the first hit cell until the finger lifts or the gesture is cancelled; a touch
     * that hits no cell leaves it false.
     */
    private boolean mInProgress;
    /**
     * The last touch point, used to draw the line that follows the finger.
     */
    private float mTouchX, mTouchY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSelectedColor = ContextCompat.getColor(context, R.color.theme_color);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        mTactileFeedback = enabled;
    }

    /**
     * Resets only the state; it does not call the listener, so callers that need onPatternCleared
     * fire it themselves, as onTouchEvent does.
     */
    public void clearPattern() {
        mPattern.clear();
        for (boolean[] row : mDrawn) {
            Arrays.fill(row, false);
        }
        mInProgress = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Shrinks the view to a square of the smaller side; a 300x400 measure becomes 300x300.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    private float centerX(int column) {
        // Centre of a column inside the padded area; with a width of 300 and no padding, columns
        // sit at 50, 150 and 250.
        return getPaddingLeft() + (column + 0.5f) * (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float radius() {
        // One tenth of the smaller side, so a 300-pixel view draws circles with a radius of 30.
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    private Cell hitCell(float x, float y) {
        // The hit area is 1.3 times the drawn radius, 39 pixels in the 300-pixel example. Rows and
        // columns are scanned in order, and the first circle containing the point wins.
        float r = radius() * 1.3f;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                float dx = x - centerX(j), dy = y - centerY(i);
                if (dx * dx + dy * dy <= r * r) {
                    return Cell.CELLS[i][j];
                }
            }
        }
        return null;
    }

    private void addCell(Cell cell) {
        if (!mPattern.isEmpty()) {
            // 跨过中间格子时(同行/列/对角相隔一格)把中间格子也连上
            Cell last = mPattern.get(mPattern.size() - 1);
            int dr = cell.row - last.row, dc = cell.column - last.column;
            // Both steps being even means the two cells are two apart in a row, a column or a
            // diagonal. For example, last (0,0) and cell (2,2) give the middle (1,1), and last
            // (0,2) with cell (0,0) gives (0,1). A knight-like jump such as (0,0) to (2,1) has no
            // middle.
            if (dr % 2 == 0 && dc % 2 == 0) {
                Cell mid = Cell.CELLS[last.row + dr / 2][last.column + dc / 2];
                // A middle cell already in the pattern is not added again. The recursive call sees
                // a step of one, so it never recurses further.
                if (!mDrawn[mid.row][mid.column]) {
                    addCell(mid);
                }
            }
        }
        // The middle cell is added before this one, so the list keeps the order in which the
        // finger passed the cells.
        mDrawn[cell.row][cell.column] = true;
        mPattern.add(cell);
        if (mTactileFeedback) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (mListener != null) {
            // The listener gets a copy, so keeping or changing it does not affect mPattern.
            mListener.onPatternCellAdded(new ArrayList<Cell>(mPattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new press starts from an empty pattern, even if the earlier one was never
                // cleared.
                clearPattern();
                if (mListener != null) {
                    mListener.onPatternCleared();
                }
                // 按下的位置也按滑过处理
            case MotionEvent.ACTION_MOVE:
                Cell cell = hitCell(mTouchX, mTouchY);
                // Cells already joined are ignored, so passing back over one does not add it
                // twice.
                if (cell != null && !mDrawn[cell.row][cell.column]) {
                    // onPatternStart fires on the first cell hit, not on the press itself.
                    if (!mInProgress) {
                        mInProgress = true;
                        if (mListener != null) {
                            mListener.onPatternStart();
                        }
                    }
                    addCell(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A lift with no cell joined reports nothing.
                if (mInProgress) {
                    mInProgress = false;
                    if (mListener != null) {
                        mListener.onPatternDetected(new ArrayList<Cell>(mPattern));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (mListener != null) {
                    mListener.onPatternCleared();
                }
                break;
        }
        // Every event redraws the view, because the trailing line follows the finger even when no
        // cell is added.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        mPaint.setStrokeWidth(r / 8f);
        mPaint.setColor(mSelectedColor);
        mPaint.setStyle(Paint.Style.STROKE);
        // Lines join each pair of neighbouring cells in the pattern, so n cells give n-1 segments.
        for (int k = 1; k < mPattern.size(); k++) {
            Cell from = mPattern.get(k - 1), to = mPattern.get(k);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), mPaint);
        }
        // The trailing line is drawn only while a gesture is in progress, so it disappears on
        // lift.
        if (mInProgress && !mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), mTouchX, mTouchY, mPaint);
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Chosen cells get the theme colour and a filled dot of a third of the radius; the
                // rest show a light grey outline only.
                boolean drawn = mDrawn[i][j];
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(drawn ? mSelectedColor : Color.LTGRAY);
                canvas.drawCircle(centerX(j), centerY(i), r, mPaint);
                if (drawn) {
                    mPaint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(centerX(j), centerY(i), r / 3f, mPaint);
                }
            }
        }
    }
}
