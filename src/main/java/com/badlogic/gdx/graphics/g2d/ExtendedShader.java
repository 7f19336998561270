package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class ExtendedShader extends ShaderProgram {
    public ExtendedShader(String vertexShader, String fragmentShader, String info) {
        super(vertexShader, fragmentShader);
        // Fails as soon as it is constructed. If isCompiled() is false once the superclass
        // constructor returns, it throws IllegalArgumentException carrying info and getLog().
        if (!isCompiled()) {
            StringBuilder appended = new StringBuilder().append("Error compiling shader: ")
                    .append(info).append(" ");
            throw new IllegalArgumentException(appended.append(getLog()).toString());
        }
    }
}
