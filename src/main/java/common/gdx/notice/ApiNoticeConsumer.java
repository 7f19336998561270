/*
 * NoticeConsumer whose consumeNotice ignores every notice; subclasses override it to react.
 */
package common.gdx.notice;

public class ApiNoticeConsumer implements NoticeConsumer {

    @Override
    public void consumeNotice(Notice notice) {

    }
}
