/*
 * Contract for turning a data object into a string key.
 */
package app.image.key;

import coil.request.m_2;

public interface Keyer {

    String key(Object data, m_2 state);
}
