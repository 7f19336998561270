/*
 * Captures user input through inputListener and screen or popup notices through consumeNotice into
 * the events list, but only while recording is true. Each input record stores the milliseconds
 * since the previous input, read from timeApi's elapsed time, so replay reproduces the original
 * pacing. Screen notices are stored with delay 0, leave the timestamp untouched, and land in the
 * list after the input that preceded them, which is where IOPlayer expects them.
 */
package common.gdx.uitesting;

import com.badlogic.gdx.InputProcessor;

import common.gdx.api.common.TimeApi;
import common.gdx.api.screen.ScreenApi;
import common.gdx.notice.Notice;
import common.gdx.notice.NoticeConsumer;

import java.util.ArrayList;

/**
 * Records input and screen events with the delay since the previous input. IOPlayer.ReplayStep replays the
 * list and reads the delay as milliseconds.
 */
public class Recorder implements NoticeConsumer {
	public final ArrayList<UIEventRecord> events = new ArrayList();
	/**
	 * Every handler returns false, so the input counts as unhandled and still reaches the
	 * processors after this one.
	 */
	public final InputProcessor inputListener = new InputProcessor() {
		@Override
		public boolean touchUp(int x, int y, int pointer, int button) {
			if (Recorder.this.recording) {
				UIEventRecord record = new UIEventRecord();
				long now = Recorder.this.timeApi.getElapsedTime();
				// For example, with lastTimestamp 1000 and now 1250 the delay is 250, which replay
				// turns into a 0.25 s wait.
				record.delay = now - Recorder.this.lastTimestamp;
				Recorder.this.lastTimestamp = now;
				record.type = UIEventRecord.UIEventRecordType.TOUCH_UP;
				record.arg0 = x;
				record.arg1 = y;
				record.arg2 = pointer;
				record.arg3 = button;
				Recorder.this.events.add(record);
			}

			return false;
		}

		@Override
		public boolean touchDragged(int x, int y, int pointer) {
			if (Recorder.this.recording) {
				UIEventRecord record = new UIEventRecord();
				long now = Recorder.this.timeApi.getElapsedTime();
				record.delay = now - Recorder.this.lastTimestamp;
				Recorder.this.lastTimestamp = now;
				record.type = UIEventRecord.UIEventRecordType.TOUCH_DRAGGED;
				record.arg0 = x;
				record.arg1 = y;
				record.arg2 = pointer;
				Recorder.this.events.add(record);
			}

			return false;
		}

		@Override
		public boolean mouseMoved(int x, int y) {
			// Mouse moves are never recorded, so recordings made here contain no MOUSE_MOVED
			// records.
			return false;
		}

		@Override
		public boolean touchDown(int x, int y, int pointer, int button) {
			if (Recorder.this.recording) {
				UIEventRecord record = new UIEventRecord();
				long now = Recorder.this.timeApi.getElapsedTime();
				record.delay = now - Recorder.this.lastTimestamp;
				Recorder.this.lastTimestamp = now;
				record.type = UIEventRecord.UIEventRecordType.TOUCH_DOWN;
				record.arg0 = x;
				record.arg1 = y;
				record.arg2 = pointer;
				record.arg3 = button;
				Recorder.this.events.add(record);
			}

			return false;
		}

		@Override
		public boolean keyDown(int keycode) {
			if (Recorder.this.recording) {
				UIEventRecord record = new UIEventRecord();
				long now = Recorder.this.timeApi.getElapsedTime();
				record.delay = now - Recorder.this.lastTimestamp;
				Recorder.this.lastTimestamp = now;
				record.type = UIEventRecord.UIEventRecordType.KEY_DOWN;
				record.arg0 = keycode;
				Recorder.this.events.add(record);
			}

			return false;
		}

		@Override
		public boolean keyUp(int keycode) {
			if (Recorder.this.recording) {
				UIEventRecord record = new UIEventRecord();
				long now = Recorder.this.timeApi.getElapsedTime();
				record.delay = now - Recorder.this.lastTimestamp;
				Recorder.this.lastTimestamp = now;
				record.type = UIEventRecord.UIEventRecordType.KEY_UP;
				record.arg0 = keycode;
				Recorder.this.events.add(record);
			}

			return false;
		}

		@Override
		public boolean keyTyped(char character) {
			if (Recorder.this.recording) {
				UIEventRecord record = new UIEventRecord();
				long now = Recorder.this.timeApi.getElapsedTime();
				record.delay = now - Recorder.this.lastTimestamp;
				Recorder.this.lastTimestamp = now;
				record.type = UIEventRecord.UIEventRecordType.KEY_TYPED;
				// The char is widened to its int code; replay casts it back to char.
				record.arg0 = character;
				Recorder.this.events.add(record);
			}

			return false;
		}

		@Override
		public boolean scrolled(float amountX, float amount) {
			if (Recorder.this.recording) {
				UIEventRecord record = new UIEventRecord();
				long now = Recorder.this.timeApi.getElapsedTime();
				record.delay = now - Recorder.this.lastTimestamp;
				Recorder.this.lastTimestamp = now;
				record.type = UIEventRecord.UIEventRecordType.SCROLLED;
				// Only the vertical amount is kept and the cast truncates toward zero, so a scroll
				// of 0.5 records 0 and 1.9 records 1.
				record.arg0 = (int) amount;
				Recorder.this.events.add(record);
			}

			return false;
		}
	};
	/**
	 * Starts at 0, so unless it is set before recording begins, the first input's delay is the
	 * whole elapsed time so far.
	 */
	public long lastTimestamp;
	public boolean recording = false;
	public TimeApi timeApi = TimeApi.getInstance();

	public Recorder() {
	}

	@Override
	public void consumeNotice(Notice requestNotice) {
		if (this.recording) {
			UIEventRecord event = new UIEventRecord();
			// Delay 0 and no timestamp update: the next input's delay still counts from the
			// previous input.
			event.delay = 0L;
			event.sourceName = ((Class) requestNotice.getRawArg(0)).getName();
			if (requestNotice.isType(ScreenApi.EventsId.screenShown)) {
				event.type = UIEventRecord.UIEventRecordType.EVENT_SCREEN_SHOWN;
			} else if (requestNotice.isType(ScreenApi.EventsId.popupShown)) {
				event.type = UIEventRecord.UIEventRecordType.EVENT_POPUP_SHOWN;
			} else if (requestNotice.isType(ScreenApi.EventsId.popupHide)) {
				event.type = UIEventRecord.UIEventRecordType.EVENT_POPUP_HIDE;
			} else {
				return;
			}

			this.events.add(event);
		}
	}
}
