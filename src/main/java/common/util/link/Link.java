package common.util.link;

/**
 * An interface that links any objects.
 *
 * @see LinkModel
 * */
public interface Link<T> {
    /**
     * The model may be null, since LinkHelper.linkWithNull passes null here.
     */
    void link(T model);
}
