/*
 * Waits for a matching notice. The first act registers this action as a NoticeHandler consumer for
 * eventClass. consumeNotice finishes the action when a notice passes the optional type and filter
 * checks, and unregisters it straight away.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

import common.gdx.notice.Notice;
import common.gdx.notice.NoticeConsumer;
import common.gdx.notice.NoticeHandler;
import common.util.array.EachElementAction;

public class EventWaitAction extends Action implements NoticeConsumer {

	public EachElementAction<Notice> filter;
	public Class eventClass;
	public Enum eventType;

	public boolean done;

	public boolean registered;

	@Override
	public boolean act(float f) {
		if(!done && !registered) {
			NoticeHandler.registerConsumer(this, eventClass);
			registered = true;
		}

		return done;
	}

	@Override
	public void restart() {
		// Only done is cleared; a registration still in place is kept, so act will not register
		// twice.
		done = false;
	}

	@Override
	public void consumeNotice(Notice event) {
		if(eventType != null) {
			// event.type must be non-null whenever eventType is set.
			if(!event.type.equals(eventType))
				return;
		}

		if (filter != null) {
			if(!filter.run(event, 0))
				return;
		}

		done = true;

		if(registered) {
			NoticeHandler.unregisterConsumer(this,eventClass);
			registered = false;
		}
	}

	@Override
	public void reset() {
		super.reset();

		if(registered) {
			NoticeHandler.unregisterConsumer(this,eventClass);
			registered = false;
		}

		filter = null;
		eventType = null;
		eventClass = null;
	}
}
