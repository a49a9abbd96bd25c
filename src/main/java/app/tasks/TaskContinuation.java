/*
 * Turns a finished task into a value, possibly throwing IOException.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public interface TaskContinuation {
  Object apply(Task task) throws IOException;
}
