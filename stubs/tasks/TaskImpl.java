/**
 * Stand-in for the Tasks implementation class as TaggedWrapper's unused app-set-ID role reads it:
 * canceled = isCanceled().
 */
package tasks;

public class TaskImpl extends TaskResult {
    public boolean canceled;
}
