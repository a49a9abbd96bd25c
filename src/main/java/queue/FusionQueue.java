/*
 * Queue that can also negotiate a fusion mode through requestFusion.
 */
package queue;

public interface FusionQueue extends SimpleQueue
{
	int requestFusion(int requestedMode);
}
