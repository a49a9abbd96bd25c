/*
 * Adds nothing to ContainerNode; the empty constructor only calls super() implicitly.
 */
package app.dlna;

import ib.ContainerNode;

public final class DlnaServerNode extends ContainerNode
{
    public DlnaServerNode()
    {
    }
}
