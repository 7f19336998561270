/*
 * Holds a uniform name and a float array, and uploads them as a float uniform whose component
 * count of one to four is set by the array length. An array passed to the constructor is stored as
 * the same reference, so setValues writes into the caller's array and the next apply sends the new
 * values.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.util.Arrays;

public class ShaderUniformSetter implements IShaderUniformSetter
{
    @Override public String getName()
    {
        return name;
    }

    public final String name;
    public final float[] values;

    /**
     * Requires at least two entries, or an ArrayIndexOutOfBoundsException is thrown; any entries
     * after the second keep their values.
     */
    public void setValues(float value0, float value1)
    {
        this.values[0] =value0;
        this.values[1] =value1;
    }

    public ShaderUniformSetter(String name, float... values){
        this.name = name;
        this.values = values;
    }


    @Override public void apply(ShaderProgram shader)
    {
        // The three-component case binds the shader and calls glUniform3f on the fetched location;
        // the other cases use setUniformf, and lengths outside one to four upload nothing.
        switch (values.length)
        {
            case 4:
                shader.setUniformf(name, values[0], values[1], values[2], values[3]);
                break;
            case 3:
                shader.bind();
                Gdx.gl20.glUniform3f(shader.fetchUniformLocation(name, ShaderProgram.pedantic), values[0], values[1], values[2]);
                break;
            case 2:
                shader.setUniformf(name, values[0], values[1]);
                break;
            case 1:
                shader.setUniformf(name, values[0]);
                break;
        }
    }

    @Override public String toString()
    {
        return "ShaderUniformSetter [name=" + name + ", values=" + Arrays.toString(values) + "]";
    }
}
