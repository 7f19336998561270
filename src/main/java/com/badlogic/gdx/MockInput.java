package com.badlogic.gdx;

/**
 * Input with no devices. Every query returns false or 0, and every setter or registration is
 * ignored.
 */
public class MockInput implements Input{

	@Override
	public boolean y0(int keycode) {
		return false;
	}

	@Override
	public boolean v0(int keycode) {
		return false;
	}

	@Override
	public int s0() {
		return 0;
	}

	@Override
	public int k0() {
		return 0;
	}

	@Override
	public boolean t0(int button) {
		return false;
	}

	@Override
	public int A0() {
		return 0;
	}

	@Override
	public int C0() {
		return 0;
	}

	@Override
	public long z0() {
		return 0;
	}

	@Override
	public boolean B0() {
		return false;
	}

	@Override
	public void D0(boolean use) {
	}

	@Override
	public void u0(TextInputListener listener, String title,
			String text, String hint) {
	}

	@Override
	public void x0(InputProcessor processor) {
	}

	@Override
	public void w0(boolean vibrate) {
	}
	
}
