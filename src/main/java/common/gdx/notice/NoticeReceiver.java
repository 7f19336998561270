package common.gdx.notice;

import common.util.array.ArrayUtils;

/**
 * The point of consumption for {@link NoticeProducer} produced {@link Notice}s.
 * More feature rich {@link NoticeConsumer}.
 * @see NoticeConsumer
 */
public class NoticeReceiver implements NoticeConsumer {

    /**
     * Forwarding target; when null, received notices are dropped.
     */
    public NoticeConsumer receiver;
    public boolean registered; public Class<?>[] noticeProducers;

    @Override
    public void consumeNotice(Notice e) {

        if(receiver != null) receiver.consumeNotice(e);
    }

    /**
     * Register to all {@link #noticeProducers} associated {@link NoticeProducer}s.
     */
    public void register() {

        // Repeat calls rely on addNoticeConsumer skipping consumers already present.
        if (noticeProducers != null) {
            for(Class<?> ul : noticeProducers)
                NoticeHandler.registerConsumer(this, ul);
        }
        // Set even when no producers are listed, so later consumeEventsFor calls register at once.
        registered = true;
    }

    /**
     * Unregister and abstain from all {@link #noticeProducers} associated {@link NoticeProducer}s.
     */
    public void unregister() {

        // Cleared first so consumeEventsFor stops registering; a producer with no consumers list
        // throws here.
        registered = false;
        if(noticeProducers != null) {
            for(Class<?> ul : noticeProducers)
                NoticeHandler.unregisterConsumer(this, ul);
        }
    }

    /**
     * Add producers to this receiver instance, and consume/register on it.
     * Registering also when appended on fly once this is registered.
     */
    public final void registerEventsFor(Class<?>... noticeProducers) {

        // Must run before consumeEventsFor so the new producers are registered immediately rather
        // than deferred.
        this.register();
        consumeEventsFor(noticeProducers);
    }

    /**
     * Add producers to this receiver instance. Registers with them right away if already
     * registered, otherwise later via {@link #register()}.
     * */
    public final void consumeEventsFor(Class<?>... noticeProducers) {

        if(registered) {
            for(Class<?> provider : noticeProducers)
                NoticeHandler.registerConsumer(this, provider);
        }
        // Appended so a later register() or unregister() also covers these producers.
        this.noticeProducers = ArrayUtils.concatTyped(Class.class, this.noticeProducers, noticeProducers);
    }
}
