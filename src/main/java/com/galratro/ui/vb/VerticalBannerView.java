/*
 * Shows one child at a time and cycles through the children on a timer. setAdapter rebuilds the
 * children from the adapter, one view per item, and starts the timer when there are two or more.
 * mNext advances the view and reposts itself; detaching removes the pending post.
 */
package com.galratro.ui.vb;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 逐条轮播 adapter 的条目，每 3 秒换下一条
 */
public class VerticalBannerView extends FrameLayout {
    private static final long INTERVAL = 3000;
    /**
     * Index of the visible child; it stays below the child count, and is 0 when there are no
     * children.
     */
    private int mPosition;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            show(mPosition + 1);
            // Reposting after each show keeps a steady 3-second step; removeCallbacks in
            // setAdapter and on detach are the only stops.
            postDelayed(this, INTERVAL);
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public <T> void setAdapter(BaseBannerAdapter<T> adapter) {
        adapter.setView(this);
        // Cancelling first keeps a second timer from running alongside when setAdapter is called
        // again.
        removeCallbacks(mNext);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(this);
            adapter.setItem(item, adapter.getItem(i));
            addView(item);
        }
        show(0);
        if (getChildCount() > 1) {
            postDelayed(mNext, INTERVAL);
        }
    }

    private void show(int position) {
        // Modulo wraps to the start: with 2 children, moving on from position 1 gives 2 % 2 = 0.
        mPosition = getChildCount() == 0 ? 0 : position % getChildCount();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == mPosition ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mNext);
    }
}
