/*
 * Joins both listener contracts, so one implementation must handle onStateChanged and onChange.
 */
package event.listener;

public interface CombinedListener extends StateListener, ChangeListener {
}
