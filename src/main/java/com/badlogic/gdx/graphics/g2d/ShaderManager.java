package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.belraren.Hboolean;

import common.gdx.GdxHelper;

/**
 * Compiles the shaders named by {@link Shaders} and hands them out. All of them take the
 * SpriteBatch vertex layout (a_position, a_color, a_texCoord0; u_projTrans, u_texture), so any of
 * them can be set on a batch. They are compiled together on the first getShader, on the GL thread.
 */
public class ShaderManager {

	public static ShaderManager instance;

	/**
	 * True once every shader is compiled; at once in headless runs, which draw nothing.
	 */
	public final Hboolean isShadersCreated = new Hboolean(false);

	public ShaderManager() {
		instance = this;
		if (GdxHelper.isHeadless())
			isShadersCreated.setValue(true);
	}

	public static ShaderManager getInstance() {
		return instance;
	}

	/**
	 * Called with the frame buffer still bound once a pass has been drawn into it; key names the
	 * pass. The buffer is used as drawn.
	 */
	public static void processBuffer(FrameBuffer buffer, String key) {
	}

	private static boolean creating;

	public static void createShaders() {
		if (creating)
			return;
		creating = true;
		try {
			for (Shaders shader : Shaders.values())
				shader.getShader();
		} finally {
			creating = false;
		}
		if (instance != null)
			instance.isShadersCreated.setValue(true);
	}

	/**
	 * Something that draws with one of the shaders.
	 */
	public interface ShaderSetter {
		void setShader(Shaders shader);
	}

	static final String VERTEX = ""
			+ "attribute vec4 a_position;\n"
			+ "attribute vec4 a_color;\n"
			+ "attribute vec2 a_texCoord0;\n"
			+ "uniform mat4 u_projTrans;\n"
			+ "varying vec4 v_color;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "void main() {\n"
			+ "  v_color = a_color;\n"
			+ "  v_color.a = v_color.a * (255.0/254.0);\n"
			+ "  v_texCoords = a_texCoord0;\n"
			+ "  gl_Position = u_projTrans * a_position;\n"
			+ "}\n";

	static final String FRAGMENT_HEAD = ""
			+ "#ifdef GL_ES\n"
			+ "precision mediump float;\n"
			+ "#endif\n"
			+ "varying vec4 v_color;\n"
			+ "varying vec2 v_texCoords;\n"
			+ "uniform sampler2D u_texture;\n";

	public enum Shaders {
		/** The batch's own texture times vertex color. */
		SpriteBatchDefaultShader(""
				+ "void main() {\n"
				+ "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n"
				+ "}\n"),
		/** Distance-field text: the alpha channel is the distance, cut between u_lower and u_upper. */
		DFTextShader(""
				+ "uniform float u_lower;\n"
				+ "uniform float u_upper;\n"
				+ "void main() {\n"
				+ "  float distance = texture2D(u_texture, v_texCoords).a;\n"
				+ "  gl_FragColor = vec4(v_color.rgb, v_color.a * smoothstep(u_lower, u_upper, distance));\n"
				+ "}\n"),
		/** Blur along dir, in pixels of the drawn texture: dir (4, 0) blurs 4 pixels to each side. */
		OnePassBlurShader(""
				+ "uniform vec2 dir;\n"
				+ "uniform vec2 u_texel;\n"
				+ "void main() {\n"
				+ "  vec2 delta = dir * u_texel / 4.0;\n"
				+ "  vec4 sum = texture2D(u_texture, v_texCoords) * 0.2270270270;\n"
				+ "  sum += texture2D(u_texture, v_texCoords - delta) * 0.1945945946;\n"
				+ "  sum += texture2D(u_texture, v_texCoords + delta) * 0.1945945946;\n"
				+ "  sum += texture2D(u_texture, v_texCoords - 2.0 * delta) * 0.1216216216;\n"
				+ "  sum += texture2D(u_texture, v_texCoords + 2.0 * delta) * 0.1216216216;\n"
				+ "  sum += texture2D(u_texture, v_texCoords - 3.0 * delta) * 0.0540540541;\n"
				+ "  sum += texture2D(u_texture, v_texCoords + 3.0 * delta) * 0.0540540541;\n"
				+ "  sum += texture2D(u_texture, v_texCoords - 4.0 * delta) * 0.0162162162;\n"
				+ "  sum += texture2D(u_texture, v_texCoords + 4.0 * delta) * 0.0162162162;\n"
				+ "  gl_FragColor = v_color * sum;\n"
				+ "}\n"),
		/**
		 * Box blur in one pass: the mean of the samples step apart within (x, y) of the pixel, all in
		 * texture coordinates, at most 8 steps to each side.
		 */
		OnePassBoxBlurShader(""
				+ "uniform vec3 u_box;\n"
				+ "void main() {\n"
				+ "  vec4 sum = vec4(0.0);\n"
				+ "  float count = 0.0;\n"
				+ "  for (int i = -8; i <= 8; i++) {\n"
				+ "    for (int j = -8; j <= 8; j++) {\n"
				+ "      vec2 offset = vec2(float(i), float(j)) * u_box.z;\n"
				+ "      if (abs(offset.x) <= u_box.x + 0.0001 && abs(offset.y) <= u_box.y + 0.0001) {\n"
				+ "        sum += texture2D(u_texture, v_texCoords + offset);\n"
				+ "        count += 1.0;\n"
				+ "      }\n"
				+ "    }\n"
				+ "  }\n"
				+ "  gl_FragColor = v_color * (sum / max(count, 1.0));\n"
				+ "}\n"),
		GrayscaleShader(""
				+ "void main() {\n"
				+ "  vec4 color = v_color * texture2D(u_texture, v_texCoords);\n"
				+ "  float gray = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
				+ "  gl_FragColor = vec4(gray, gray, gray, color.a);\n"
				+ "}\n"),
		/**
		 * Keeps the part of the region between sizeMin and size, measured from the region's start
		 * startPos, all in texture coordinates.
		 */
		ClipTextureShader(""
				+ "uniform vec2 startPos;\n"
				+ "uniform vec2 size;\n"
				+ "uniform vec2 sizeMin;\n"
				+ "void main() {\n"
				+ "  vec2 local = v_texCoords - startPos;\n"
				+ "  if (local.x < sizeMin.x || local.y < sizeMin.y || local.x > size.x || local.y > size.y) discard;\n"
				+ "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n"
				+ "}\n"),
		/**
		 * Keeps the sector from paintAngle.x to paintAngle.y degrees, clockwise from twelve o'clock
		 * around centerPos; textureCoef is the texture's width to height ratio.
		 */
		AngleClipTextureShader(""
				+ "uniform vec2 centerPos;\n"
				+ "uniform vec2 paintAngle;\n"
				+ "uniform float textureCoef;\n"
				+ "void main() {\n"
				+ "  vec2 d = v_texCoords - centerPos;\n"
				+ "  float angle = degrees(atan(d.x * textureCoef, -d.y));\n"
				+ "  if (angle < 0.0) angle += 360.0;\n"
				+ "  if (angle < paintAngle.x || angle > paintAngle.y) discard;\n"
				+ "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n"
				+ "}\n"),
		/** The batch's texture times z_texture (unit 2), with the smaller of the two alphas. */
		TwoTextureColorMultiplyAndMinAlphaShader(""
				+ "uniform sampler2D z_texture;\n"
				+ "void main() {\n"
				+ "  vec4 first = texture2D(u_texture, v_texCoords);\n"
				+ "  vec4 second = texture2D(z_texture, v_texCoords);\n"
				+ "  gl_FragColor = v_color * vec4(first.rgb * second.rgb, min(first.a, second.a));\n"
				+ "}\n");

		public final String fragment;
		private ExtendedShader shader;

		Shaders(String fragment) {
			this.fragment = FRAGMENT_HEAD + fragment;
		}

		/**
		 * Compiles every shader the first time one is asked for; needs the GL context.
		 */
		public ExtendedShader getShader() {
			if (shader == null) {
				shader = new ExtendedShader(VERTEX, fragment, name()) {
					@Override
					public void bind() {
						super.bind();
						// The blur steps in pixels of the screen-sized buffers it draws.
						if (Shaders.this == OnePassBlurShader)
							setUniformf("u_texel", 1f / Gdx.graphics.getWidth(), 1f / Gdx.graphics.getHeight());
					}
				};
				createShaders();
			}
			return shader;
		}

		/**
		 * The uniform of OnePassBoxBlurShader: samples step apart within x and y of each pixel, in
		 * texture coordinates.
		 */
		public IShaderUniformSetter quickSetup(float x, float y, float step) {
			return new ShaderUniformSetter("u_box", x, y, step);
		}
	}
}
