package app.dlna2;

import ib.ContainerNode;

public final class DlnaServerNode extends ContainerNode
{
    public DlnaServerNode()
    {
    }
}
