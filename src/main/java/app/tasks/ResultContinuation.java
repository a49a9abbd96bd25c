/*
 * Maps a completed task's result to a follow-on task.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

public interface ResultContinuation {
  Task continueTask(Object result);
}
