/*
 * Grid layout manager that widens its column count to suit the attached RecyclerView's width. On
 * attach it keeps a weak reference to the view and recomputes the span from the requested count.
 * If the view has no width yet, a one-shot global layout listener retries after layout. On detach
 * the reference is cleared, and recomputation then returns the requested count unchanged.
 */
package com.mivorio.dev672710.app691056;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class ColumnGridLayoutManager extends GridLayoutManager {
    protected int spanCount;
    /**
     * Weak so the manager does not keep a detached RecyclerView alive; it holds null while
     * detached.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<>(null);

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        // The requested count stays the base of every recalculation, so a reattach does not widen
        // the last computed span again.
        this.spanCount = spanCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        this.recyclerViewRef = new WeakReference<>(recyclerView);
        setSpanCount(calculateSpanCount(this.spanCount));
    }

    @Override
    public void onDetachedFromWindow(RecyclerView recyclerView, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(recyclerView, recycler);
        this.recyclerViewRef = new WeakReference<>(null);
    }

    protected final int calculateSpanCount(int spanCount) {
        RecyclerView recyclerView = this.recyclerViewRef.get();
        if (recyclerView == null) {
            return spanCount;
        }
        if (recyclerView.getWidth() == 0) {
            // Not laid out yet; recompute once the width is known.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnLayoutListener(recyclerView));
            return spanCount;
        }
        Context context = recyclerView.getContext();
        if (DeviceUtil.canAdjustColumns(context)) {
            int width = recyclerView.getWidth();
            int columnWidth = DeviceUtil.getReferenceWidth(context) / spanCount;
            int bestSpan = spanCount;
            int bestDiff = Integer.MAX_VALUE;
            int previousDiff = Integer.MAX_VALUE;
            // Pick the span count whose column width is closest to the reference column width.
            for (int offset = 0; offset < 9; offset++) {
                int candidate = spanCount + offset;
                int diff = Math.abs((width / candidate) - columnWidth);
                if (diff < bestDiff) {
                    bestSpan = candidate;
                    bestDiff = diff;
                } else if (diff > previousDiff) {
                    return bestSpan;
                }
                previousDiff = diff;
            }
            return bestSpan;
        }
        return spanCount;
    }

    protected final class ColumnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public ColumnLayoutListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onGlobalLayout() {
            // Removes itself first so it runs once per registration; if the width is still 0,
            // calculateSpanCount registers a new listener.
            ViewTreeObserver viewTreeObserver = this.recyclerView.getViewTreeObserver();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                viewTreeObserver.removeGlobalOnLayoutListener(this);
            } else {
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
            ((GridLayoutManager) this.recyclerView.getLayoutManager()).setSpanCount(ColumnGridLayoutManager.this.calculateSpanCount(ColumnGridLayoutManager.this.spanCount));
        }
    }
}
