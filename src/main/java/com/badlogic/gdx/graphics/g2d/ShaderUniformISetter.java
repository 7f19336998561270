package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Sends values as ints. The cast truncates toward zero, so 2.9 becomes 2 and -1.5 becomes -1.
 * Lengths other than 1 to 4 send nothing.
 */
public class ShaderUniformISetter extends ShaderUniformSetter
{
    protected ShaderUniformISetter()
    {
        super(null, null);
    }

    @Override
    public void apply(ShaderProgram shader)
    {
        switch (values.length)
        {
            case 4:
                shader.i();
                Gdx.h.W(shader.v(name, ShaderProgram.x),(int)values[0], (int)values[1],(int)values[2],(int)values[3]);
                break;
            case 3:
                shader.i();
                Gdx.h.J(shader.v(name, ShaderProgram.x),(int)values[0], (int)values[1],(int)values[2]);
                break;
            case 2:
                shader.i();
                Gdx.h.a(shader.v(name, ShaderProgram.x),(int)values[0], (int)values[1]);
                break;
            case 1:
                shader.e0(name,(int)values[0]);
                break;
        }
    }
}
