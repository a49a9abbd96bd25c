package widget;

import app.projection2.AbstractWidget;

/**
 * An abstract AbstractWidget subclass with no members of its own.
 */
public abstract class BaseWidget extends AbstractWidget
{
}
