/*
 * Abstract widget base that adds nothing to AbstractWidget.
 */
package widget;

import app.projection.AbstractWidget;

public abstract class BaseWidget extends AbstractWidget
{
}
