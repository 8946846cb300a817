package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

/**
 * Stands in for BaseFooter of the SpringView library, which is not served: the base of a view
 * shown below the content while it is pulled up; {@link SpringView} calls its
 * {@link SpringView.DragHandler} methods as the pull goes on.
 */
public abstract class BaseFooter implements SpringView.DragHandler {
}
