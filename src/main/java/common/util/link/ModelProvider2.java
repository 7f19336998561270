/*
 * Declares a generic interface over T and M that has no methods.
 */
package common.util.link;

public interface ModelProvider2<T,M> {

}
