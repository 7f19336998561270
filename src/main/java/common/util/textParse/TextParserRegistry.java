/*
 * Declares a class in the text parsing package that has no members.
 */
package common.util.textParse;

public class TextParserRegistry {
}
