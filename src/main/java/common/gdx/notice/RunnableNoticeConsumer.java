/*
 * Abstract consumer that is also a Runnable and, from consumeNotice, runs itself through
 * LangHelper.safeRun after a type check on the notice.
 */
package common.gdx.notice;

import common.util.lang.LangHelper;

public abstract class RunnableNoticeConsumer extends ApiNoticeConsumer implements Runnable {

    @Override
    public void consumeNotice(Notice e) {

        if(e.isType(null)) {
            LangHelper.safeRun(this);
        }
    }
}
