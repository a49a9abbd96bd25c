/*
 * Immutable holder for a single integer code set at construction.
 */
package danmu;

public final class Option
{
	public final int value;

	public Option(int code)
	{
		value = code;
	}
}
