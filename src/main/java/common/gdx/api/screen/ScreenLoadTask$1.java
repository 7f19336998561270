package common.gdx.api.screen;

/**
 * Defers task.setScreen. Running it frees the context and finishes the task, so it must run only
 * once.
 */
public class ScreenLoadTask$1 implements Runnable {
    public final ScreenLoadTask task;
    public final GenericScreen screen;
    public final ScreenApi.ScreenContext context;

    public ScreenLoadTask$1(ScreenLoadTask task, GenericScreen screen, ScreenApi.ScreenContext context) {
        this.task = task;
        this.screen = screen;
        this.context = context;
    }

    @Override
    public void run() {
        task.setScreen(screen, context);
    }
}
