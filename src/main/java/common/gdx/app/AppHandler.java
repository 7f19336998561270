/*
 * Base for notice consumers that also receive app lifecycle calls, all of which are empty here.
 * registerEventsFor registers with each class already stored in noticeProducers, marks the handler
 * registered and hands its own arguments to consumeEventsFor without storing them. unregister
 * undoes only the noticeProducers registrations, and dispose removes the notice consumers.
 */
package common.gdx.app;

import common.gdx.notice.NoticeHandler;
import common.util.annotation.Keep;

@Keep
public class AppHandler extends NoticeHandler implements AppListener {

	@Override
	public void create() {

	}

	public boolean registered;
	public Class<?>[] noticeProducers;

	public final void registerEventsFor(Class<?>... clazz) {
		if (noticeProducers != null) {
			for (Class<?> producerClass : noticeProducers) {
				NoticeHandler.registerConsumer(this, producerClass);
			}
		}
		registered = true;
		consumeEventsFor(clazz);
	}

	public final void unregister() {
		registered = false;
		if (noticeProducers != null) {
			for (Class<?> producerClass : noticeProducers) {
				NoticeHandler.unregisterConsumer(this, producerClass);
			}
		}
	}

	@Override
	public void dispose() {
		removeNoticeConsumers();
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resize(int width, int height) {
	}
}
