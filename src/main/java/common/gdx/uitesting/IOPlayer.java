/*
 * Replays a recorded list of UIEventRecords and checks that the screen and popup notices the app
 * emits match the recorded ones. Each ReplayStep takes the next record off the shared pending list
 * and schedules it before handling its own, so steps chain through Timer until the list runs out
 * or a comparison fails. The last step sets playing to false, unregisters the player from
 * ScreenApi notices and runs onFinished. playing must be true before the first step runs, or every
 * step returns at once.
 */
package common.gdx.uitesting;

import com.badlogic.gdx.utils.Timer;

import common.gdx.api.input.InputApi;
import common.gdx.api.screen.ScreenApi;
import common.gdx.notice.Notice;
import common.gdx.notice.NoticeConsumer;
import common.gdx.notice.NoticeHandler;
import common.util.array.ArrayUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Collects screen and popup notices while recorded events are replayed. ReplayStep compares them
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
		// The first raw argument is cast to a Class and only its name is kept, which is what the
		// comparator matches on.
		event.sourceName = ((Class) requestNotice.getRawArg(0)).getName();
		if (requestNotice.isType(ScreenApi.EventsId.screenShown)) {
			event.type = UIEventRecord.UIEventRecordType.EVENT_SCREEN_SHOWN;
		} else if (requestNotice.isType(ScreenApi.EventsId.popupShown)) {
			event.type = UIEventRecord.UIEventRecordType.EVENT_POPUP_SHOWN;
		} else if (requestNotice.isType(ScreenApi.EventsId.popupHide)) {
			event.type = UIEventRecord.UIEventRecordType.EVENT_POPUP_HIDE;
		} else {
			// Other ScreenApi notices are ignored, so they never take part in the comparison.
			return;
		}

		this.receivedEvents.add(event);
	}

	public static class ReplayStep extends Timer.Task {
		public final IOPlayer player;
		public final ArrayList pending;
		public final InputApi api;
		public final UIEventRecord record;

		@Override
		public void run() {
			if (!this.player.playing) {
				return;
			}

			// Emptiness is read before the next record is removed, so true means this step holds
			// the last record and playback ends once it is handled.
			boolean isEmpty = this.pending.isEmpty();
			if (!isEmpty) {
				// Schedule the next recorded event after its delay
				UIEventRecord record = (UIEventRecord) this.pending.remove(0);
				IOPlayer player = this.player;
				InputApi api = this.api;
				ArrayList pending = this.pending;
				// Delay is in milliseconds and Timer takes seconds: a delay of 250 schedules the
				// next step 0.25 s from now.
				Timer.schedule(new ReplayStep(player, pending, api, record), ((float) record.delay) / 1000f);
			}

			// The screen events that the inputs before this one caused are compared before this
			// input is dispatched: what it causes comes with the records after it.
			boolean hasEvents = this.record.type.ordinal() < UIEventRecord.UIEventRecordType.EVENT_SCREEN_SHOWN.ordinal()
					&& this.record.type != UIEventRecord.UIEventRecordType.MOUSE_MOVED;

			if (hasEvents) {
				// Screen events received so far must match the recorded ones
				boolean isEqual = ArrayUtils.equalsBy(this.player.receivedEvents,
						this.player.expectedEvents, new SameTypeAndSourceComparator(this.player));
				if (!isEqual) {
					System.err.println("=== Events assertion failed ===");
					System.err.println("Expected: " + this.player.expectedEvents.toString());
					System.err.println("Received: " + this.player.receivedEvents.toString());
					System.err.println("=== === === === === === === ===");
				}

				this.player.receivedEvents.clear();
				this.player.expectedEvents.clear();

				// The next step is already scheduled; clearing playing makes it return at once,
				// and isEmpty sends this step into the finishing block.
				if (!isEqual) {
					this.player.playing = false;
					isEmpty = true;
				}
			}


			switch (this.record.type) {
				case KEY_UP:
					this.api.keyUp(record.arg0);
					hasEvents = true;
					break;
				case KEY_DOWN:
					this.api.keyDown(record.arg0);
					hasEvents = true;
					break;
				case KEY_TYPED:
					this.api.keyTyped((char) record.arg0);
					hasEvents = true;
					break;
				case TOUCH_UP:
					this.api.touchUp(record.arg0, record.arg1, record.arg2,
							record.arg3);
					hasEvents = true;
					break;
				case TOUCH_DRAGGED:
					this.api.touchDragged(record.arg0, record.arg1,
							record.arg2);
					hasEvents = true;
					break;
				case TOUCH_DOWN:
					this.api.touchDown(record.arg0, record.arg1, record.arg2,
							record.arg3);
					hasEvents = true;
					break;
				case MOUSE_MOVED:
					this.api.mouseMoved(record.arg0,
							record.arg1);
					break;
				case SCROLLED:
					// Only the vertical amount is recorded, so the horizontal amount is replayed
					// as 0.
					this.api.scrolled(0, this.record.arg0);
					hasEvents = true;
					break;
				case EVENT_POPUP_HIDE:
				case EVENT_POPUP_SHOWN:
				case EVENT_SCREEN_SHOWN:
					// Screen and popup records are not replayed; they become expectations, checked
					// when the next input step other than a mouse move runs.
					this.player.expectedEvents.add(this.record);
					break;
				default:
					hasEvents = true;
					break;
			}

			// Playback ends when nothing is left or an assertion failed
			if (isEmpty) {
				IOPlayer player = this.player;
				player.playing = false;
				NoticeHandler.unregisterConsumer(player, ScreenApi.class);
				if (player.onFinished != null) {
					player.onFinished.run();
				}
			}
		}

		public ReplayStep(IOPlayer player, ArrayList pending, InputApi api, UIEventRecord record) {
			this.player = player;
			this.pending = pending;
			this.api = api;
			this.record = record;
		}
	}

	public static class SameTypeAndSourceComparator implements Comparator<UIEventRecord> {

		public SameTypeAndSourceComparator(IOPlayer player) {
		}

		@Override
		public int compare(UIEventRecord o1, UIEventRecord o2) {
			// Returns 0 only when the types match and both source names are non-null and equal,
			// otherwise -1, so it works as an equality test, not an ordering; two records with
			// null names never match.
			boolean equal = o1.type == o2.type;
			if (equal) {
				equal = o1.sourceName != null && o1.sourceName.equals(o2.sourceName);
			}

			return equal ? 0 : -1;
		}

	}
}
