package common.gdx.creation;

public class CreateExtension$Builder$2 implements Runnable {
    @Override
    public void run() {
        try {
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
