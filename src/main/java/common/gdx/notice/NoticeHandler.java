/*
 * Acts as both a notice producer and a notice consumer, tying producers and consumers together
 * through App's api lookups. The static helpers resolve a producer class to its api instance and
 * add or remove a consumer on it. The consumeEventsFor overloads register this handler with one or
 * more producers, either through the static App lookup or through a given App's getApi.
 * addEventConsumers works in the reverse direction, making other apis consumers of this handler.
 * checkConsumer maps a notice type to its producer's class, and the isRegistered methods test
 * identity membership in a producer's consumer list.
 */
package common.gdx.notice;

import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.gdx.app.App;
import common.util.array.ArrayUtils;
import common.util.reflect.ReflectHelper;

/**
 * Point of consumption/callback for {@link NoticeProducer} fired Notices.
 * */
public class NoticeHandler extends NoticeProducer implements NoticeConsumer {

    /**
     * Producer classes ignored by {@link #checkConsumer(Enum)}.
     * */
    public Class<?>[] senders;

    /**
     * If the lookup yields an api that is not a NoticeProducer, the cast throws ClassCastException
     * before any consumer is added.
     */
    public static void registerConsumer(NoticeConsumer consumer, Class<?> producer) {

        NoticeProducer producer2 = (NoticeProducer) App.findApi(producer);

        producer2.addNoticeConsumer(consumer);
    }

    /**
     * removeNoticeConsumer uses the producer's consumer array directly, so that producer must have
     * had a consumer added before this call.
     */
    public static void unregisterConsumer(NoticeConsumer consumer, Class<?> producer) {

        ((NoticeProducer) App.findApi(producer)).removeNoticeConsumer(consumer);
    }

    private boolean setSenders(Class<?>... classes) {

        senders = classes;
        return true;
    }

    @Override
    public void consumeNotice(Notice e) {
    }

    /**
     * Each class is resolved to its api instance, which becomes a consumer of this handler.
     * addNoticeConsumer skips one that is already present, so repeated classes are added once.
     */
    public final void addEventConsumers(Class<? extends NoticeConsumer> ...  consumers) {

        for(Class<? extends NoticeConsumer> c : consumers)
            addNoticeConsumer((NoticeConsumer) App.findApi(c));
    }

    /** @return the class of the producer of the given type, or null if there is none or it is one of {@link #senders}. */
    public final Class<?> checkConsumer(Enum type) {

        NoticeProducer producer = (App.instance).findProducer(type);
        return (producer != null && !ArrayUtils.arrayContains(producer.getClass(), senders)) ? producer.getClass() : null;
    }

    /**
     * Registers this handler with each listed producer in turn; an empty array registers nothing.
     */
    public final void consumeEventsFor(Class<?>... classes) {

        for(Class<?> c : classes) {
            ((NoticeProducer) App.findApi(c)).addNoticeConsumer(this);
        }
    }

    /**
     * With exactly one class, Java picks this overload over the varargs one; both resolve the
     * producer through App.findApi.
     */
    public final void consumeEventsFor(Class<?> producerClass) {

        registerConsumer(this, producerClass);
    }

    /**
     * Uses the supplied App's getApi instead of the static App.findApi lookup, so a specific App
     * instance decides which producer is used.
     */
    public final void consumeEventsFor(App app, Class<?> producerClass) {

        NoticeProducer producer2 = (NoticeProducer) app.getApi(producerClass);
        producer2.addNoticeConsumer(this);
    }

    /**
     * Loop form of the App-based overload; producer2 is reused for each class in turn.
     */
    public final void consumeEventsFor(App app, Class<?>... contexts) {

        NoticeProducer producer2;
        for(Class<?> c : contexts)
        {
            producer2 = (NoticeProducer) app.getApi(c);
            producer2.addNoticeConsumer(this);
        }
    }

    public boolean isRegisteredAsConsumerFor(Class producer) {

        // Screen classes are looked up through ScreenApi and anything else through
        // App.findApiInHierarchy. Either result is then cast to NoticeProducer, so a non-producer
        // result throws ClassCastException.
        NoticeConsumer consumer = (ReflectHelper.isTypeCompatible(producer, GenericScreen.class) ?
                ScreenApi.getInstance().getScreen(producer) : (NoticeConsumer) App.findApiInHierarchy(producer));
        // Identity match; throws NullPointerException if that producer never had a consumer added.
        return ((NoticeProducer) consumer).getConsumers().contains((NoticeConsumer) this, true);
    }

    public boolean isRegisteredAsProducerFor(Class consumerProvider) {

        // Uses the plain App.findApi lookup with the same identity membership test, so an equal
        // but distinct consumer does not count.
        return ((NoticeProducer) App.findApi(consumerProvider)).getConsumers().contains((NoticeConsumer) this, true);
    }

    @Override
    public String toString() {

        return this.getClass().getSimpleName() + " NoticeHandler";
    }

}
