package com.other.love.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that tells its listener when the soft keyboard shows or hides, read from its own
 * height changes (the window resizes for the keyboard): shrinking means the keyboard came up,
 * growing means it went away. move is the height difference in pixels.
 */
public class AdjustSizeLinearLayout extends LinearLayout {

    private SoftkeyBoardListener listener;

    public AdjustSizeLinearLayout(Context context) {
        super(context);
    }

    public AdjustSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoftKeyBoardListener(SoftkeyBoardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (oldh 0) and width-only changes are no keyboard events.
        if (listener == null || oldh == 0 || h == oldh) {
            return;
        }
        if (h < oldh) {
            listener.keyBoardVisable(oldh - h);
        } else {
            listener.keyBoardInvisable(h - oldh);
        }
    }

    public interface SoftkeyBoardListener {
        void keyBoardVisable(int move);

        void keyBoardInvisable(int move);
    }
}
