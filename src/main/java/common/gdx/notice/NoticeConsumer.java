package common.gdx.notice;

/**
 * Point of consumption/callback for {@link NoticeProducer} fired Notices.
 * */
public interface NoticeConsumer {

    /**
     * Notify occurring event.
     * */
    void consumeNotice(Notice e);

}
