/*
 * Declares an empty public interface, which LangHelper implements without gaining members.
 */
package common.util.lang;

public interface MetricHelper {

}
