package common.util.lang;

import com.belraren.Hboolean;
import com.belraren.OnTrueValueRun;

import common.util.interfaces.Callable;

  /**
   * Fires once. forEachAsync then blocks the notifying thread until the tag is idle, and fails if
   * that thread belongs to the pool.
   */
  public class TaskExecutor$5 extends OnTrueValueRun{

     public final TaskExecutor executor;
     public final Hboolean condition;
     public final Iterable iterable;
     public final String tag;
     public final Callable.CP callback;

    public TaskExecutor$5(TaskExecutor executor, Hboolean condition, Iterable iterable, String tag, Callable.CP callback) {
      this.executor = executor;
      this.condition = condition;
      this.iterable = iterable;
      this.tag = tag;
      this.callback = callback;
    }

    @Override
    public void run() {
      condition.removeListener(this);
      executor.forEachAsync(iterable,tag,callback);
    }
 }
