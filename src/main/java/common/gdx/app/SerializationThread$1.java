package common.gdx.app;

public final class SerializationThread$1 implements Runnable {

	@Override
	public void run() {
		// Only reads the current thread; it has no other effect.
		Thread t = Thread.currentThread();
	}
}
