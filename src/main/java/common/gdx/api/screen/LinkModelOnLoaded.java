/*
 * Asset-load callback that, once loading finishes, links model to the screen of screenType through
 * ScreenApi.linkModelToScreen.
 */
package common.gdx.api.screen;

import common.gdx.api.assets.AssetsLoaded;

public class LinkModelOnLoaded implements AssetsLoaded {
   public ScreenApi screenApi;
   public Object model;
   public Class screenType;
   
   @Override
   public void onLoaded() {
      ScreenApi.linkModelToScreen(this.screenApi, this.screenType, this.model);
   }
}
