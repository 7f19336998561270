/*
 * ExtendedShader subclass whose begin adds nothing to the inherited behavior.
 */
package com.badlogic.gdx.graphics.g2d;

public class MultiTextureShaderProgram extends ExtendedShader {
    protected MultiTextureShaderProgram() {
        super(null, null, null);
    }

    @Override
    public void begin() {
        super.begin();
    }
}
