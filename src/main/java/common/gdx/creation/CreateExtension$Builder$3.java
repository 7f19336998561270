package common.gdx.creation;

public class CreateExtension$Builder$3 implements Runnable {
    @Override
    public void run() {
        throw null;
    }
}
