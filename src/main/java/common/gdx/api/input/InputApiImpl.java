/*
 * Acts as the single Gdx input processor and forwards each event to its child processors in list
 * order, stopping at the first that returns true. create() installs it and catches the back key.
 * When the app property "exit" parses to a positive number, create() also puts a
 * DebugExitInputAdapter first in the list. Touch events pass only for pointer 0 unless
 * multitouchEnabled is set. On WebGL, pause() starts ignoring touches, and resume() sets a 500 ms
 * window after which the next touchDown clears that state.
 */
package common.gdx.api.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;

import common.gdx.GdxHelper;
import common.gdx.api.common.WebGlFileStorageApi;
import common.gdx.app.App;
import common.gdx.app.AppAdapter;
import common.util.annotation.Keep;
import common.util.lang.StringHelper;

@Keep
public class InputApiImpl extends AppAdapter implements InputApi {

    /**
     * When false, touch events from any pointer other than 0 reach no child.
     */
    public boolean multitouchEnabled;
    /**
     * Set by pause() on WebGL; while set, touch events are not forwarded, and only touchDown can
     * clear it.
     */
    public boolean ignoreTouch;
    /**
     * Deadline set by resume() to now plus 500 ms; touchDown clears ignoreTouch only once the
     * current time is past it.
     */
    public long ignoreTouchTime;

    /**
     * Index 0 is asked first and can consume an event before later entries see it.
     */
    public Array<InputProcessor> processors = new Array<>(4);

    @Override
    public void create() {
        Gdx.input.setCatchBackKey(true);
        Gdx.input.setInputProcessor(this);

        // A missing or unparsable "exit" value gives the default -1, so no adapter is added;
        // "exit=60000" adds one with a 60000 ms idle limit.
        int delta = StringHelper.parseInt(App.getProperty("exit"), -1);
        if (delta > 0) {
            // Inserting at index 0 instead of appending lets it see every event before a processor
            // that might consume it.
            App.findApi(InputApi.class).insertProcessor(0, new DebugExitInputAdapter(delta));
        }
    }

    @Override
    public void pause() {
        if (GdxHelper.isWebGl()) {
            this.ignoreTouch = true;
        }
    }

    @Override
    public void resume() {
        if (GdxHelper.isWebGl()) this.ignoreTouchTime = System.currentTimeMillis() + 500L;
    }

    @Override
    public void dispose() {
        processors.clear();
        // After this, Gdx no longer sends events to this object.
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void insertProcessor(int position, InputProcessor inputProcessor) {
        processors.insert(position, inputProcessor);
    }

    @Override
    public void addProcessor(InputProcessor inputProcessor) {
        processors.add(inputProcessor);
    }

    @Override
    public void removeProcessor(InputProcessor inputProcessor) {
        // Compares by identity (true), so only that exact instance is removed; an absent processor
        // leaves the list unchanged.
        processors.removeValue(inputProcessor, true);
    }

    @Override
    public boolean keyDown(int keycode) {
        for (int i = 0, size = processors.size; i < size; i++) {
            // The first child that returns true ends dispatch; later children never see the event.
            if  (processors.get(i).keyDown(keycode)) return true;
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        for (int i = 0, size = processors.size; i < size; i++) {
            if  (processors.get(i).keyTyped(character)) return true;
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        for (int i = 0, size = processors.size; i < size; i++) {
            if  (processors.get(i).keyUp(keycode)) return true;
        }
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        for (int i = 0, size = processors.size; i < size; i++) {
            if  (processors.get(i).scrolled(amountX, amountY)) return true;
        }
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if (GdxHelper.isWebGl()) {
            WebGlFileStorageApi inputRefocusApi = App.findApi(WebGlFileStorageApi.class);
            // On WebGL a registered WebGlFileStorageApi is required; without one, the first
            // touchDown throws.
            if (inputRefocusApi == null) {
                throw new NullPointerException();
            }
            if (ignoreTouch) {
                // If resume ran at T, the deadline is T+500: a touchDown at T+300 returns false
                // and keeps the flag, while one at T+600 clears it and is dispatched.
                if (ignoreTouchTime < System.currentTimeMillis()) {
                    ignoreTouch = false;
                } else return false;
            }
        }

        for (int i = 0, size = processors.size; i < size; i++) {
            // The pointer test sits inside the loop condition, so with multitouch off a non-zero
            // pointer reaches no child and the method returns false.
            if  ((multitouchEnabled || pointer == 0) && processors.get(i).touchDown(screenX, screenY, pointer, button)) return true;
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // touchUp and touchDragged check the flag but never clear it; they pass events again only
        // after a touchDown past the deadline.
        if (ignoreTouch) return false;
        for (int i = 0, size = processors.size; i < size; i++) {
            if  ((multitouchEnabled || pointer == 0) && processors.get(i).touchUp(screenX, screenY, pointer, button)) return true;
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (ignoreTouch) return false;
        for (int i = 0, size = processors.size; i < size; i++) {
            if ((multitouchEnabled || pointer == 0) && processors.get(i).touchDragged(screenX, screenY, pointer)) return true;
        }
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        for (int i = 0, size = processors.size; i < size; i++) {
            if  (processors.get(i).mouseMoved(screenX, screenY)) return true;
        }
        return false;
    }

}
