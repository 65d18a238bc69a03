/*
 * Rx filter that lets a task through the first time it is seen and drops it afterwards.
 * DownloadTask does not override equals, so tasks match by object identity, and the set keeps
 * every task for the filter's lifetime.
 */
package app.download;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.rxjava3.functions.Predicate;

public class UniqueTaskFilter implements Predicate<DownloadTask> {

    public Set seenTasks = new HashSet();

    public UniqueTaskFilter(DownloadManager downloadManager) {
    }

    @Override
    public boolean test(DownloadTask task) throws Throwable {
        if (this.seenTasks.contains(task)) {
            return false;
        } else {
            this.seenTasks.add(task);
            return true;
        }
    }

}
