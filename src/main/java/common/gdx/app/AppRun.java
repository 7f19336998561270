/*
 * Deprecated class with no members, kept only as an empty type.
 */
package common.gdx.app;

@Deprecated
public class AppRun {
}
