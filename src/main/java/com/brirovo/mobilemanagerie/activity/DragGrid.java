/*
 * GridView subclass that can be created from code or from XML. It keeps package-visible editing
 * and drag flags plus one item callback and one drag listener, each replaced by its setter.
 */
package com.brirovo.mobilemanagerie.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @explain :滑动效果的GridView
 */
public class DragGrid extends GridView
{

    boolean editing = false;

    int dragStartPosition = 0;

    boolean dragging = false;

    private DragGridCallback itemListener;

    private DragGridListener dragListener;

    public DragGrid(Context context)
    {
        super(context);
    }

    public DragGrid(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    /**
     * Holds a single callback; each call replaces the previous one.
     */
    public void setItemListener(DragGridCallback itemListener)
    {
        this.itemListener = itemListener;
    }

    public void setDragListener(DragGridListener dragListener)
    {
        this.dragListener = dragListener;
    }
}
