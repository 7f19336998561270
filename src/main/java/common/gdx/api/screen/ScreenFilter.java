/*
 * Abstract filter run with a ScreenApi and its ScreenContext: applyFilter only calls the
 * subclass's doFilter, invokeOnParamsUpdate starts false, and consumeNotice ignores every notice.
 */
package common.gdx.api.screen;

import common.gdx.notice.Notice;
import common.gdx.notice.NoticeConsumer;

public abstract class ScreenFilter implements NoticeConsumer {

	public boolean invokeOnParamsUpdate;
	public Class<?>[] consumers;

	public ScreenFilter() {
		this.invokeOnParamsUpdate =false;
	}

	/**
	 * Delegates to {@link #doFilter}.
	 */
	public void applyFilter(ScreenApi screenApi, ScreenApi.ScreenContext screenContext) {
		doFilter(screenApi, screenContext);
	}

	public abstract void doFilter(ScreenApi screenApi, ScreenApi.ScreenContext screenContext);

	@Override
	public void consumeNotice(Notice notice) {
	}

}
