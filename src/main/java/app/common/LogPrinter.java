/*
 * Logging sink with one tag-and-message method per log level.
 */
package app.common;

public interface LogPrinter {
    int d(String tag, String msg);

    int e(String tag, String msg);

    int i(String tag, String msg);

    int v(String tag, String msg);

    int w(String tag, String msg);
}
