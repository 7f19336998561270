package common.util.lang;

import com.belraren.Hboolean;
import com.belraren.OnTrueValueRun;

import java.util.ArrayList;

    /**
     * Fires once: it removes itself, schedules each list entry as a task under tag, then releases
     * the list.
     */
    public class TaskExecutor$2 extends OnTrueValueRun{
     public final TaskExecutor executor;
     public final Hboolean condition;
     public final String tag;
     public final ArrayList list;

      public TaskExecutor$2(TaskExecutor executor, Hboolean condition, String tag, ArrayList list) {
        this.executor = executor;
        this.condition = condition;
        this.tag = tag;
        this.list = list;
     }

     @Override
     public void run() {
        condition.removeListener(this);
        this.executor.executeAll(this.tag, this.list);
        LangHelper.releaseList(this.list);
     }
  }
