/*
 * Creates threads named with a fixed prefix and a counter starting at 1, in the security manager's
 * thread group or else the caller's. Each new thread is registered with a TaskExecutor through a
 * weak reference.
 */
package common.util.lang;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PrefixedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;
    public final ThreadGroup group;
    public TaskExecutor executor;
    
    public boolean daemon = false;


    public PrefixedThreadFactory(String namePrefix, TaskExecutor aExecutor) {
    	executor = aExecutor;
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                              Thread.currentThread().getThreadGroup();
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
    	// Example: the prefix "io-" gives io-1, io-2 and so on, and getAndIncrement keeps the
    	// numbers unique across threads.
    	String currThreadName = String.format("%s%d",namePrefix, threadNumber.getAndIncrement());
        Thread newThread = new Thread(group, r, currThreadName, 0);
        newThread.setDaemon(daemon);
        TaskExecutor executor = this.executor;
        synchronized(executor.threads) {
            // Weak references let the executor list its threads without keeping finished ones from
            // being collected; the add holds the list's own lock.
            executor.threads.add(new WeakReference<Thread>(newThread));
            return newThread;
        }       
    }
}
