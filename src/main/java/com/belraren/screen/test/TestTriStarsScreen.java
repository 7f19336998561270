/*
 * An empty subclass; all behavior comes from AbstractReadingScreen.
 */
package com.belraren.screen.test;

import com.belraren.screen.AbstractReadingScreen;

public class TestTriStarsScreen extends AbstractReadingScreen
{
}
