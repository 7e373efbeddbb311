/*
 * A plain ViewPager with both standard constructors, the second used by XML inflation, plus a
 * field that holds a page state until it is used or dropped.
 */
package com.mivorio.dev672710.app691056;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo pager of Gallery180124_Content.
 */
public class PhotoViewPager extends ViewPager {
    /**
     * A page state waiting to be applied; the activity drops it when a page is selected.
     */
    Parcelable pendingState;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
