/*
 * Outcome of a task: its exception, its result and whether it succeeded.
 */
package tasks;

public abstract class TaskResult {
    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isSuccessful();
}
