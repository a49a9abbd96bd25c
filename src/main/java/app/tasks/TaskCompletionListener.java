/*
 * Callback for a completed task; both dispatchers implement it to route outcomes.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

public interface TaskCompletionListener {
  void onTaskComplete(Task task);
}
