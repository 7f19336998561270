package common.util.interfaces;

/**
 * marker for types which are meant to have a single instance.
 */
public interface SingleTone {

}
