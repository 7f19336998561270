/*
 * Empty class; it declares no members.
 */
package common.gdx.api.localization;

public class LocaleHelper {
}
