/*
 * Adds no members and gives SoundLoader.SoundParameter a name in this package.
 */
package com.badlogic.gdx.assets.loaders;

public class SoundParameter extends com.badlogic.gdx.assets.loaders.SoundLoader.SoundParameter {
}
