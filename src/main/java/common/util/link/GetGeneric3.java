/*
 * Lets an implementer report a raw, unparameterized Class through getGenericClass.
 */
package common.util.link;

public interface GetGeneric3 {

    Class getGenericClass();
}
