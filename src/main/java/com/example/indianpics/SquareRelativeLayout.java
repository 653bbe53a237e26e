package com.example.indianpics;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Grid cell of ImageAdapter: a RelativeLayout whose height is always its width.
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //Measures with the width spec for both sides, so the cell is square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
