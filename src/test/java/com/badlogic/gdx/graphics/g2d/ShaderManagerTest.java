/*
 * These tests check how ShaderManager.Shaders builds its programs and how callers use them. The
 * class setup installs mock application, graphics and GL objects so the shaders can compile
 * without a real context. One test checks that each entry is compiled once and reused, and that
 * its sources carry the batch's attribute and texture sampler. Others check that CImage switches
 * the batch's shader and applies its uniform setter during a draw. The last checks that the int
 * uniform setter sends truncated values.
 */
package com.badlogic.gdx.graphics.g2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.MockApplication;
import com.badlogic.gdx.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.PoolLv2;

/** The shaders that Shaders names compile once each, on the batch layout, and are used where set. */
public class ShaderManagerTest {

	@BeforeClass
	public static void gl() {
		Gdx.app = new MockApplication();
		Gdx.graphics = new MockGraphics();
		Gdx.gl = Gdx.gl20 = new MockGL20();
		// Locking on the class and checking isSetupDone lets setupPools run only once, even when
		// several test classes start together.
		synchronized (PoolLv2.class) {
			if (!PoolLv2.isSetupDone)
				PoolLv2.setupPools();
		}
	}

	@Test
	public void everyShaderIsCompiledOnceOnTheBatchLayout() {
		ExtendedShader gray = ShaderManager.Shaders.GrayscaleShader.getShader();
		// A second getShader gives the same instance, so programs are cached and not rebuilt.
		assertSame(gray, ShaderManager.Shaders.GrayscaleShader.getShader());
		for (ShaderManager.Shaders s : ShaderManager.Shaders.values()) {
			ExtendedShader program = s.getShader();
			assertTrue(s.name(), program.isCompiled());
			assertTrue(s.name(), program.getVertexShaderSource().contains("a_texCoord0"));
			assertTrue(s.name(), program.getFragmentShaderSource().contains("uniform sampler2D u_texture;"));
			// Every other entry must build its own program, not reuse the grayscale one.
			if (s != ShaderManager.Shaders.GrayscaleShader)
				assertNotSame(gray, program);
		}
	}

	@Test
	public void uniformsTheCallersSetAreDeclared() {
		String[][] uses = {{"OnePassBoxBlurShader", "vec3 u_box"}, {"OnePassBlurShader", "vec2 dir"},
				{"OnePassBlurShader", "vec2 u_texel"}, {"ClipTextureShader", "vec2 startPos"}, {"ClipTextureShader", "vec2 size"},
				{"ClipTextureShader", "vec2 sizeMin"}, {"AngleClipTextureShader", "vec2 centerPos"},
				{"AngleClipTextureShader", "vec2 paintAngle"}, {"AngleClipTextureShader", "float textureCoef"},
				{"DFTextShader", "float u_lower"}, {"DFTextShader", "float u_upper"},
				{"TwoTextureColorMultiplyAndMinAlphaShader", "sampler2D z_texture"}};
		// Each pair is an entry name and a declaration that must appear in that entry's fragment
		// source, e.g. "uniform vec3 u_box;" for OnePassBoxBlurShader.
		for (String[] use : uses)
			assertTrue(use[0] + " " + use[1], ShaderManager.Shaders.valueOf(use[0]).fragment.contains("uniform " + use[1] + ";"));
	}

	@Test
	public void imageDrawsWithItsShaderAndUniformsThenGivesTheBatchBack() {
		final List<ShaderProgram> drawnWith = new ArrayList<>();
		final List<ShaderProgram> uniformsOn = new ArrayList<>();
		Drawable drawable = new BaseDrawable() {
			@Override
			public void draw(Batch batch, float x, float y, float width, float height) {
				drawnWith.add(batch.getShader());
			}
		};
		// The mock batch stores whatever shader it is given, so the test can read which program
		// was active while the drawable drew and after the draw ended.
		Batch batch = new MockSpriteBatch() {
			ShaderProgram shader;

			@Override
			public void setShader(ShaderProgram shader) {
				this.shader = shader;
			}

			@Override
			public ShaderProgram getShader() {
				return shader;
			}
		};
		CImage image = new CImage();
		image.setDrawable(drawable);
		image.setSize(10, 10);
		image.setShader(ShaderManager.Shaders.GrayscaleShader);
		image.setUniform(new IShaderUniformSetter() {
			@Override
			public void apply(ShaderProgram program) {
				uniformsOn.add(program);
			}

			@Override
			public String getName() {
				return "u_test";
			}
		}, null);
		image.draw(batch, 1);
		ExtendedShader gray = ShaderManager.Shaders.GrayscaleShader.getShader();
		// During the draw, the batch held the grayscale program and the uniform setter was applied
		// to that same program. Afterwards the batch's shader is null again, as it was before.
		assertSame(gray, drawnWith.get(0));
		assertSame(gray, uniformsOn.get(0));
		assertNull(batch.getShader());
		image.setShader(null);
		image.draw(batch, 1);
		// With the shader cleared, the image draws on the batch's current shader, which is null.
		assertNull(drawnWith.get(1));
	}

	@Test
	public void intSetterSendsItsValuesAsInts() {
		final List<String> sent = new ArrayList<>();
		GL20 gl = Gdx.gl20;
		// This GL mock records glUniform2i calls. It is restored in the finally block so later
		// tests keep the plain mock.
		Gdx.gl20 = new MockGL20() {
			@Override
			public void glUniform2i(int location, int x, int y) {
				sent.add(x + " " + y);
			}
		};
		try {
			new ShaderUniformISetter("u_texel", 2.9f, -1.5f).apply(ShaderManager.Shaders.OnePassBlurShader.getShader());
		} finally {
			Gdx.gl20 = gl;
		}
		// 2.9 gives 2 and -1.5 gives -1, which matches dropping the fraction toward zero; rounding
		// down would give -2.
		assertEquals(List.of("2 -1"), sent);
	}
}
