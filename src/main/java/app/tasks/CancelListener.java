package app.tasks;

/**
 * Called when a task is cancelled.
 */
public interface CancelListener {
  void onCanceled();
}
