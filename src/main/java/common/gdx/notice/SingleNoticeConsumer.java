/*
 * Forwards every notice to the argument-free onNotice hook; consumeNotice is final, so subclasses
 * override onNotice to react.
 */
package common.gdx.notice;

public class SingleNoticeConsumer extends ApiNoticeConsumer {

    public void onNotice() {

    }

    @Override
    public final void consumeNotice(Notice notice) {

        onNotice();
    }
}
