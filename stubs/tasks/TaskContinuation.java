package tasks;

/**
 * Stand-in for a Tasks Continuation (onCompleteTask = then), as TaggedWrapper implements it.
 */
public interface TaskContinuation {
    Object onCompleteTask(TaskResult task);
}
