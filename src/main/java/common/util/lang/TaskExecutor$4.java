package common.util.lang;

import common.util.interfaces.Callable;

import java.util.ArrayList;

/**
 * Calls callback for each element in order, all on the thread running this task.
 */
public   class TaskExecutor$4 implements Runnable {
        public final ArrayList list;
        public final Callable.CP callback;
        public TaskExecutor$4(TaskExecutor executor, ArrayList list, Callable.CP callback) {
            this.list = list;
            this.callback = callback;
        }

        @Override
        public void run() {
            for (Object val : this.list) {
                this.callback.call(val);
            }

        }
    }
