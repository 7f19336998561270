/*
 * Uploads a named float uniform whose one to four components come from FloatHolder objects rather
 * than a fixed array. Each holder's getValue() is read again on every apply call and converted
 * with floatValue(), so the values are taken at upload time, not at construction time. The number
 * of holders chooses the component count.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.belraren.FloatHolder;

import java.util.Arrays;

public class ShaderUniformSetterH implements IShaderUniformSetter
{

    public final String name;
    public final FloatHolder[] values;

    public ShaderUniformSetterH(String name, FloatHolder... values)
    {
        this.name = name;
        this.values = values;
    }

    @Override
    public void apply(ShaderProgram shader)
    {
        // Three components bind the shader and call glUniform3f on the fetched location; the other
        // counts go through setUniformf. Counts outside one to four upload nothing, and a null
        // holder fails with a NullPointerException.
        switch (values.length)
        {
            case 4:
                shader.setUniformf(name, values[0].getValue().floatValue(), values[0x01].getValue().floatValue(), values[0x02].getValue().floatValue(), values[0x03].getValue().floatValue());
                break;
            case 3:
                shader.bind();
                Gdx.gl20.glUniform3f(shader.fetchUniformLocation(name, ShaderProgram.pedantic), values[0].getValue().floatValue(), values[0x01].getValue().floatValue(), values[0x02].getValue().floatValue());
                break;
            case 2:
                shader.setUniformf(name, values[0].getValue().floatValue(), values[0x01].getValue().floatValue());
                break;
            case 1:
                shader.setUniformf(name, values[0].getValue().floatValue());
                break;
        }
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String toString()
    {
        // Holders are printed through Arrays.toString, which uses each holder's own toString.
        return "ShaderUniformSetter [name=" + name + ", values=" + Arrays.toString(values) + "]";
    }
}
