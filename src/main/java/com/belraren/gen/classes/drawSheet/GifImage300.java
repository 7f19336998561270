/*
 * GIF view that blurs its image. It keeps GifImageBase's frame playback and sends each frame
 * drawable to its "setImage" child, which draws through a one-pass box blur shader.
 */
package com.belraren.gen.classes.drawSheet;

import com.api.PlatformApi;
import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.belraren.gen.IFieldNames;

import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate public class GifImage300 extends GifImageBase implements IFieldNames.IGifImage300 {

	@Override public void linkUIComponents () {
		super.linkUIComponents();

		CImage cImage = (CImage)find("setImage");
		// A missing "setImage" child raises a toast and skips the shader setup.
		if(cImage == null){
			PlatformApi.getInstance().showToast("GifImage300 image is null.");
			return;
		}
		cImage.setShader(ShaderManager.Shaders.OnePassBoxBlurShader);
		// The shader and its uniforms are set once on the child, so every frame later given to it
		// is drawn blurred.
		cImage.setUniform(ShaderManager.Shaders.OnePassBoxBlurShader.quickSetup(0.02f, 0.06f, 0.02f));
	}

	@Override
	public void setImageDrawable (TextureRegionDrawable drawable) {
		image("setImage", drawable);
	}

	@Override
	public void setup () {
		Create.initLinkModelGroup(this);
	}
}
