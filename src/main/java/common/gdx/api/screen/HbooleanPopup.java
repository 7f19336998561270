package common.gdx.api.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.belraren.Hboolean;
import com.belraren.OnTrueValueRun;

import common.util.link.LinkModel;

/**
 * Starts false and registers a listener that shows popupClass with popupModel when set true.
 * link() only stores the model.
 */
@Deprecated
public class HbooleanPopup<T> extends Hboolean implements LinkModel<T> {
    public Class<? extends Popup> popupClass= null;
    public T popupModel =null;

    public HbooleanPopup() {
        super(false);
        addListener(new OnTrueValueRun() {
            @Override
            public void run() {
                ScreenApi.getInstance().showPopupWithModel(popupClass,popupModel);
            }
        });
    }

    @Override
    public T getModel() {
        return popupModel;
    }
    @Override
    public void link(T model) {
        this.popupModel = model;

    }
}
