/*
 * Lets an implementer report a raw, unparameterized Class through getGenericType.
 */
package common.util.link;

public interface GetGeneric2 {

    Class getGenericType();
}
