// Stand-in for the player SDK's key table of a section's extra info (TVK internals, served by no
// registry): the stand-in writes each value under its index.
package schedule;

public final class TaskScheduler {
    public static String keyAt(int index) {
        return String.valueOf(index);
    }
}
