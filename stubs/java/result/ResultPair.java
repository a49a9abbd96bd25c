/*
 * Stand-in for a TVK player engine internal (not served), under the name the tree gives it: the
 * pair a video-info parse answers (its status, then the parsed info).
 */
package result;

public final class ResultPair {
    public final Object first;
    public final Object second;

    public ResultPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
