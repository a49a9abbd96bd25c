/*
 * Redeclares the cancellation callback of the task library's canceled listener.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCanceledListener;

public interface CancelListener extends OnCanceledListener {
  void onCanceled();
}
