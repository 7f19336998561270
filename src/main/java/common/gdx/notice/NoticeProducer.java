package common.gdx.notice;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;
import com.common.debug.DebugUtils;

import common.gdx.utils.ArrayUtilsGDX;
import common.util.Allocation;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;

import java.util.HashMap;

/**
 * The source point of {@link NoticeConsumer} {@link Notice}s.
 * */
public class NoticeProducer {

    /**
     * Null until the first addNoticeConsumer; fireNotice treats null as having no consumers.
     */
    public SnapshotArray<NoticeConsumer> consumers;
    /**
     * Static, so shared by every producer; also the lock object for creation and pool access.
     */
    public static final Array<Notice> noticePool = new Array(false, 8, Notice.class);

    /**
     * Add a NoticeConsumer to the list of consumers, unless it is already present.
     * */
    public void addNoticeConsumer(NoticeConsumer consumer) {

        // Ordered, so consumers are notified in registration order.
        synchronized (noticePool) {
            if(consumers == null) {
                consumers = new SnapshotArray<>(true, 8, NoticeConsumer.class);
            }
        }
        ArrayUtilsGDX.addIfAbsent(consumers, consumer, true);
    }

    /**
     * Construct {@link Notice} with arguments.
     * And fire it, notify all consumers.
     * @param producedType type of the notice.
     * @param args the constructing arguments
     * */
    public <V extends Enum<V>  > void fireNotice(V producedType, Object... args) {

        // Nothing is taken from the pool when nobody listens.
        if(consumers != null && consumers.size > 0) {

            final Notice notice = createNotice(producedType, args);
            notifyConsumers(notice);
        }
    }

    /**
     * Construct {@link Notice} with type enum.
     * And fire it, notify all consumers.
     * @param producedType type of the notice.
     * */
    public <V extends Enum<V>  > void fireNotice(V producedType) {

        // Same guard as the other overloads: no notice is created without consumers.
        if(consumers != null && consumers.size > 0) {

            final Notice notice = createNotice(producedType);
            notifyConsumers(notice);
        }
    }

    /**
     * Construct {@link Notice} with arguments.
     * And fire it, notify all consumers.
     * @param producedType type of the notice.
     * @param arg constructed arguments
     * */
    public <V extends Enum<V>  > void fireNotice(V producedType, Object arg) {

        if(consumers != null && consumers.size > 0) {

            final Notice notice = createNotice(producedType, arg);
            notifyConsumers(notice);
        }
    }

    /**
     * Construct {@link Notice} with arguments.
     * And fire it, notify all consumers.
     * @param producedType type of the notice.
     * */
    public <V extends Enum<V>  > void fireNotice(V producedType, Object arg1, Object arg2) {

        if(consumers != null && consumers.size > 0) {

            final Notice notice = createNotice(producedType, arg1, arg2);
            notifyConsumers(notice);
        }
    }

    /**
     * Construct {@link Notice} with arguments.
     * And fire it, notify all consumers.
     * @param producedType type of the notice.
     * */
    public <V extends Enum<V>  > void fireNotice(V producedType, Object arg1, Object arg2, Object arg3) {

        if(consumers != null && consumers.size > 0) {

            final Notice notice = createNotice(producedType, arg1, arg2, arg3);
            notifyConsumers(notice);
        }
    }

    /**
     * Construct {@link Notice} with arguments.
     * And fire it, notify all consumers.
     * @param producedType type of the notice.
     * */
    public <V extends Enum<V>  > void fireNotice(V producedType, Object arg1, Object arg2, Object arg3, Object arg4) {

        if(consumers != null && consumers.size > 0) {

            final Notice notice = createNotice(producedType, arg1, arg2, arg3, arg4);
            notifyConsumers(notice);
        }
    }

    /**
     * Construct {@link Notice} with arguments.
     * And fire it, notify all consumers.
     * @param producedType type of the notice.
     * */
    public <V extends Enum<V>  > void fireNotice(V producedType, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {

        if(consumers != null && consumers.size > 0) {

            final Notice notice = createNotice(producedType, arg1, arg2, arg3, arg4, arg5);
            notifyConsumers(notice);
        }
    }

    /**
     * Construct {@link Notice} with arguments.
     * And fire it, notify all consumers.
     * @param producedType type of the notice.
     * */
    public <V extends Enum<V>  > void fireNotice(V producedType, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) {

        if(consumers != null && consumers.size > 0) {

            final Notice notice = createNotice(producedType, arg1, arg2, arg3, arg4, arg5, arg6);
            notifyConsumers(notice);
        }
    }

    public SnapshotArray<NoticeConsumer> getConsumers() {

        return this.consumers;
    }

    /**
     * Returns the notice to the pool.
     * */
    public void releaseNotice(final Notice notice) {

        // Clearing fields keeps pooled notices from holding references to producers or arguments.
        notice.producer = null;
        notice.type = null;
        notice.args.clear();
        // Release each notice once: a second release pools the same instance twice, so two later
        // notices would share it.
        synchronized (noticePool) {
            noticePool.add(notice);
        }
    }

    /**
     * Remove a specified NoticeConsumer from the list of consumers.
     * */
    public void removeNoticeConsumer(NoticeConsumer consumer) {

        // Removes by identity; throws NullPointerException if no consumer was ever added.
        this.consumers.removeValue(consumer, true);
    }
    /**
     * Remove all consumers.
     * */
    public void removeNoticeConsumers() {

        // Unlike removeNoticeConsumer, this is a no-op when no consumer was ever added.
        if(consumers != null) consumers.clear();
    }

    public Array<Notice> getNoticePool() {

        return noticePool;
    }

    private boolean putRegisterAllocation(final NoticeConsumer consumer) {

        // Per-producer key, e.g. hashCode 42 gives "class common.gdx.notice.NoticeProducerhash42".
        final String key = NoticeProducer.class.toString() + "hash" + this.hashCode();
        final HashMap<NoticeConsumer, Allocation> timedRegisters = PoolLv1.getOrCreate(DebugUtils.objectMaps, key, HashMap.class);
        final Allocation former = timedRegisters.put(consumer, null);
        if(consumers.contains(consumer, true)) {

            System.out.println("NoticeProducer detected same class registered twise. " + consumer.getClass());
            System.out.println("NoticeProducer.putRegister() ======= first  \n" + former);
            System.out.println("NoticeProducer.putRegister() ======= second \n" + timedRegisters.get(consumer));

        }
        return true;
    }

    public static Enum defaultEnum(Class enumClass) {

        // Notice.getEnumArg returns this constant named "none" when the type's class differs.
        return LangHelper.lookupEnum(enumClass, "none", null);
    }

    /**
     * begin/end iterate a snapshot, so callbacks may add or remove consumers without disturbing
     * this loop.
     */
    private void notifyConsumers(final Notice notice) {

        // The finally block returns the notice to the pool even when a consumer throws.
        try {
            final NoticeConsumer[] items = this.consumers.begin();
            // Count is fixed at the start, matching the snapshot taken by begin.
            for (int i = 0, n = consumers.size; i < n; i++) {
                NoticeConsumer consumer = items[i];
                consumer.consumeNotice(notice);
            }
            this.consumers.end();

        } finally { releaseNotice(notice); }
    }

    // ---------------------->  C R E A T I O N  <----------------- - - - - -

    private <V extends Enum<V>  > Notice createNotice(V producedType, Object args[]) {

        final Notice n = createNotice(producedType);
        // Copies every element in order, nulls included, so getArg(i) matches the i-th argument.
        n.args.addAll(args);

        return n;
    }

    private <V extends Enum<V>  > Notice createNotice(V producedType, Object ret) {
        final Notice n = createNotice(producedType);
        // The single argument lands at index 0, read by getFirstArg.
        n.args.add(ret);

        return n;
    }

    private <V extends Enum<V>  > Notice createNotice(V producedType, Object arg1, Object arg2) {
        final Notice n = createNotice(producedType);
        n.args.add(arg1);
        n.args.add(arg2);

        return n;
    }

    private <V extends Enum<V>  > Notice createNotice(V producedType, Object arg1, Object arg2, Object arg3) {
        final Notice n = createNotice(producedType);
        n.args.add(arg1);
        n.args.add(arg2);
        n.args.add(arg3);

        return n;
    }

    private <V extends Enum<V>  > Notice createNotice(V producedType, Object arg1, Object arg2, Object arg3, Object arg4) {
        final Notice n = createNotice(producedType);
        n.args.add(arg1);
        n.args.add(arg2);
        n.args.add(arg3);
        n.args.add(arg4);

        return n;
    }

    private <V extends Enum<V>  > Notice createNotice(V producedType, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        final Notice n = createNotice(producedType);
        n.args.add(arg1);
        n.args.add(arg2);
        n.args.add(arg3);
        n.args.add(arg4);
        n.args.add(arg5);

        return n;
    }

    private <V extends Enum<V>  > Notice createNotice(V producedType, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6) {
        final Notice n = createNotice(producedType);
        n.args.add(arg1);
        n.args.add(arg2);
        n.args.add(arg3);
        n.args.add(arg4);
        n.args.add(arg5);
        n.args.add(arg6);

        return n;
    }

    /**
     * Reuses a pooled notice when one exists, otherwise allocates; the pool only grows through
     * releaseNotice.
     */
    private <V extends Enum<V>  > Notice createNotice(V producedType) {

        Notice n;
        synchronized (noticePool) {
            if (noticePool.size > 0) {
                // Unordered removal moves the last pooled item into slot 0.
                n = noticePool.removeIndex(0);
                // A null slot falls back to a fresh Notice.
                if (n == null)
                    n = new Notice();

            } else n = new Notice();
        }
        // Set outside the lock; this caller already holds the only reference.
        n.producer = this;
        n.type = producedType;

        return n;
    }
}
