/*
 * Stand-in for CyberLink for Java's ContentNodeList: the DIDL-Lite nodes written into one
 * document, in order.
 */
package org.cybergarage.upnp.std.av.server.object;

import java.util.Vector;

import didl.DidlNode;

public class ContentNodeList extends Vector<DidlNode> {
    public DidlNode getContentNode(int index) {
        return get(index);
    }
}
