package com.badlogic.gdx.graphics.g2d;

/**
 * Compiles the shaders named by {@link Shaders} and hands them out.
 */
public class ShaderManager {

	public interface ShaderSetter {
		void setShader(Shaders shader);
	}

	public enum Shaders {
		SpriteBatchDefaultShader, DFTextShader, OnePassBlurShader, OnePassBoxBlurShader, GrayscaleShader,
		ClipTextureShader, AngleClipTextureShader, TwoTextureColorMultiplyAndMinAlphaShader;

		public ExtendedShader getShader() {
			return null;
		}
	}
}
