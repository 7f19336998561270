/*
 * Exits the application once no key, scroll, touch-release or mouse-move event has arrived for a
 * set number of milliseconds. The constructor sets a deadline of now plus delta and posts a check
 * through App.postDelayed. Each listed event pushes the deadline forward. Each handler returns
 * false, so later processors still get the event. Checks repeat at a 5000 delay, so exit can come
 * up to one interval after the deadline.
 */
package common.gdx.api.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;

import common.gdx.app.App;

public class DebugExitInputAdapter extends InputAdapter {

    /**
     * Absolute System.currentTimeMillis() value; once the current time passes it, the next check
     * exits.
     */
    public long exitTime;
    public int exitTimeDelta;

    public java.lang.Runnable task = new java.lang.Runnable() {
        @Override
        public void run() {
            if (exitTime < System.currentTimeMillis()) {
                Gdx.app.error("ChAppLog", "DebugExitInputAdapter. exit due to debug.");
                Gdx.app.exit();
            } else {
                // Re-posts this same task, so the check repeats until the app exits.
                App.postDelayed(this, 5000);
            }
        }
    };

    public DebugExitInputAdapter(int delta) {
        exitTimeDelta = delta;
        // The deadline must be set before the first check is posted; with exitTime still 0 the
        // first run would exit at once.
        updateExitTime();
        App.postDelayed(task, 5000);
    }

    @Override
    public boolean keyUp(int keycode) {
        updateExitTime();
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        updateExitTime();
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        updateExitTime();
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        updateExitTime();
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        updateExitTime();
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        updateExitTime();
        return false;
    }

    public final void updateExitTime() {
        // For example, delta 60000 at time T gives a deadline of T+60000.
        exitTime = System.currentTimeMillis() + exitTimeDelta;
    }

}
