package com.mivorio.dev672710.app691056;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Grid manager that widens the span count to fit the RecyclerView's actual width, once that width
 * is known.
 */
public class ColumnGridLayoutManager extends GridLayoutManager {
    protected int spanCount;
    /**
     * Weak so the manager never keeps the view alive. It is cleared on detach, which makes
     * calculateSpanCount return its argument unchanged.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);

    public ColumnGridLayoutManager(Context context, int i) {
        super(context, i);
        // The requested count stays the base of every recalculation, so a reattach does not widen
        // the last computed span again.
        this.spanCount = i;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        // Must be set before calculateSpanCount, which reads it.
        this.recyclerViewRef = new WeakReference<>(recyclerView);
        setSpanCount(calculateSpanCount(this.spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);
        this.recyclerViewRef = new WeakReference<>(null);
    }

    /**
     * The argument must be non-zero; it divides the reference width.
     */
    protected final int calculateSpanCount(int i) {
        RecyclerView recyclerView = this.recyclerViewRef.get();
        if (recyclerView == null) {
            return i;
        }
        if (recyclerView.getWidth() == 0) {
            // Not laid out yet; recompute once the width is known.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnLayoutListener(recyclerView));
            return i;
        }
        Context context = recyclerView.getContext();
        if (DeviceUtil.canAdjustColumns(context)) {
            int width = recyclerView.getWidth();
            int columnWidth = DeviceUtil.getReferenceWidth(context) / i;
            int bestSpan = i;
            int bestDiff = Integer.MAX_VALUE;
            int previousDiff = Integer.MAX_VALUE;
            // Pick the span count whose column width is closest to the reference column width.
            for (int offset = 0; offset < 9; offset++) {
                int candidate = i + offset;
                int abs = Math.abs((width / candidate) - columnWidth);
                if (abs < bestDiff) {
                    bestSpan = candidate;
                    bestDiff = abs;
                } else if (abs > previousDiff) {
                    return bestSpan;
                }
                previousDiff = abs;
            }
            return bestSpan;
        }
        recyclerView.getWidth();
        return i;
    }

    protected final class ColumnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public ColumnLayoutListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onGlobalLayout() {
            int i = Build.VERSION.SDK_INT;
            ViewTreeObserver viewTreeObserver = this.recyclerView.getViewTreeObserver();
            // Removes itself first so it fires only once. Below API 16 only the older method name
            // exists.
            if (i < 16) {
                viewTreeObserver.removeGlobalOnLayoutListener(this);
            } else {
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
            ((GridLayoutManager) this.recyclerView.getLayoutManager()).setSpanCount(ColumnGridLayoutManager.this.calculateSpanCount(ColumnGridLayoutManager.this.spanCount));
        }
    }
}
