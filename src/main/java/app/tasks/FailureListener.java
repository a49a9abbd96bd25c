/*
 * Redeclares the task library's failure callback, which receives the failing exception.
 */
package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;

public interface FailureListener extends OnFailureListener {
  void onFailure(Exception exception);
}
