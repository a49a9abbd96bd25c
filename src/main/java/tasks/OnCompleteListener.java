/*
 * Callback that is given a TaskResult through onComplete.
 */
package tasks;

public interface OnCompleteListener {
    void onComplete(TaskResult taskResult);
}
