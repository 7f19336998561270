/*
 * Annotation with no members; without @Retention it gets CLASS retention, so reflection cannot see
 * it.
 */
package common.util.annotation;

public @interface DebugExecTime {
}
