package common.gdx.uitesting;

import common.gdx.api.screen.ScreenApi;
import common.gdx.notice.Notice;
import common.gdx.notice.NoticeConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects screen and popup notices while recorded events are replayed. IOPlayer$1 compares them
 * against expectedEvents and then clears both lists.
 */
public class IOPlayer implements NoticeConsumer {
	public List<UIEventRecord> expectedEvents = new ArrayList();

	public boolean playing = false;
	public List<UIEventRecord> receivedEvents = new ArrayList();
	public Runnable onFinished;

	@Override
	public void consumeNotice(Notice requestNotice) {
		UIEventRecord event = new UIEventRecord();
		// Argument 0 must be a Class; any other type throws ClassCastException.
		event.sourceName = ((Class) requestNotice.getRawArg(0)).getName();
		if (requestNotice.isType(ScreenApi.EventsId.screenShown)) {
			event.type = UIEventRecord.UIEventRecordType.EVENT_SCREEN_SHOWN;
		} else if (requestNotice.isType(ScreenApi.EventsId.popupShown)) {
			event.type = UIEventRecord.UIEventRecordType.EVENT_POPUP_SHOWN;
		} else if (requestNotice.isType(ScreenApi.EventsId.popupHide)) {
			event.type = UIEventRecord.UIEventRecordType.EVENT_POPUP_HIDE;
		} else {
			// Only the three screen and popup notice types are compared; all others are ignored.
			return;
		}

		this.receivedEvents.add(event);
	}
}
