package common.util.link;

/**
 * A Runnable that performs one tryLink; a target that is not a Link is ignored.
 */
public final class LinkHelper$4 implements Runnable {
    public final Object link;
    public final Object value;

    public LinkHelper$4(Object obj, Object obj2) {
        this.link = obj;
        this.value = obj2;
    }

    @Override
    public void run() {
        LinkHelper.tryLink(this.link, this.value);
    }
}
