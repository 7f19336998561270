/*
 * Declares an empty class; it holds no state and defines no behaviour.
 */
package de.telnono.rss.read;

public class RSSFeedParser {
}
