/*
 * Listens for changes of the current screen and mirrors them into screenApi.currentScreenClass,
 * storing the new screen's class or nulling the holder when no screen remains.
 */
package common.gdx.api.screen;

import com.belraren.ValueChange;

public class CurrentScreenClassUpdater implements ValueChange {
		public CurrentScreenClassUpdater( ScreenApi screenApi) {
 			this.screenApi  =screenApi;
 		}
		public void updateScreenClass(GenericScreen screen) {
			if(screen == null )
				screenApi.currentScreenClass.setNull();
			else screenApi.currentScreenClass.setValue(screen.getClass());
		}
		@Override
		public void onChange(Object prev, Object newValue) {
			updateScreenClass((GenericScreen)newValue);
		}
		public  final ScreenApi screenApi;
	}
