/**
 * Stand-in for a Tasks Continuation (onCompleteTask = then), as TaggedWrapper implements it.
 */
package tasks;

public interface TaskContinuation {
    Object onCompleteTask(TaskResult task);
}
