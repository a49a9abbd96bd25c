/*
 * Minimal queue contract: offer a value, poll one out, clear, or test emptiness.
 */
package queue;

public interface SimpleQueue
{
	boolean offer(Object value);

	Object poll();

	void clear();

	boolean isEmpty();
}
