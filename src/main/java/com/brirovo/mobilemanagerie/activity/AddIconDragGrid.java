/*
 * GridView subclass that can be inflated from XML through its two-argument constructor, holding
 * package-visible editing and drag fields with no logic of its own.
 */
package com.brirovo.mobilemanagerie.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @explain : GridView
 */
public class AddIconDragGrid extends GridView
{

    boolean editing = false;

    int dragStartPosition = 0;

    boolean dragging = false;

    public AddIconDragGrid(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

}
