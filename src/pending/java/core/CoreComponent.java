/*
 * Abstract base for core components, adding nothing to AbstractComponent.
 */
package core;

import component.AbstractComponent;

public abstract class CoreComponent extends AbstractComponent
{
}
