package common.gdx.notice;

/**
 * Inherits the final consumeNotice, so every notice only triggers onNotice.
 */
public class ActorNoticeConsumer extends SingleNoticeConsumer {
}
