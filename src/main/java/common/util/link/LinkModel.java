package common.util.link;

/**
 * A {@link Link} that also provides its model.
 * @see LinkModelHolder
 * */
public interface LinkModel<T> extends Link<T>, ModelProvider<T> {
}
