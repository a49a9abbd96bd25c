/*
 * Stand-in for CyberLink for Java's org.cybergarage.xml.AttributeList: the attributes of one XML
 * element, in order.
 */
package org.cybergarage.xml;

import java.util.Vector;

import xml.AttributeEntry;

public class AttributeList extends Vector<AttributeEntry> {
    public AttributeEntry getAttribute(int index) {
        return get(index);
    }
}
