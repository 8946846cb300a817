package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

/**
 * Stands in for BaseHeader of the SpringView library, which is not served: the base of a view
 * shown above the content while it is pulled down; {@link SpringView} calls its
 * {@link SpringView.DragHandler} methods as the pull goes on.
 */
public abstract class BaseHeader implements SpringView.DragHandler {
}
