/*
 * Contract for named objects that write uniform values into a given ShaderProgram.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public interface IShaderUniformSetter {
    void apply(ShaderProgram shader);
    String getName();
}
