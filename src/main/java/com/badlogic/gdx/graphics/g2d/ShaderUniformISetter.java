/*
 * Uploads a named integer uniform of one to four components, converting each stored float with an
 * int cast that truncates toward zero, so 2.9 becomes 2 and -1.5 becomes -1.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class ShaderUniformISetter extends ShaderUniformSetter
{
    protected ShaderUniformISetter(String name, float... values)
    {
        super(name, values);
    }

    @Override
    public void apply(ShaderProgram shader)
    {
        // Lengths of zero or above four upload nothing. For two to four components the shader is
        // bound first, because the raw glUniform calls act on the currently bound program; the
        // one-component case goes through setUniformi with no bind here.
        switch (values.length)
        {
            case 4:
                shader.bind();
                Gdx.gl20.glUniform4i(shader.fetchUniformLocation(name, ShaderProgram.pedantic),(int)values[0], (int)values[1],(int)values[2],(int)values[3]);
                break;
            case 3:
                shader.bind();
                Gdx.gl20.glUniform3i(shader.fetchUniformLocation(name, ShaderProgram.pedantic),(int)values[0], (int)values[1],(int)values[2]);
                break;
            case 2:
                shader.bind();
                Gdx.gl20.glUniform2i(shader.fetchUniformLocation(name, ShaderProgram.pedantic),(int)values[0], (int)values[1]);
                break;
            case 1:
                shader.setUniformi(name,(int)values[0]);
                break;
        }
    }
}
