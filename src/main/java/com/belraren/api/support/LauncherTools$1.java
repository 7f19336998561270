package com.belraren.api.support;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.WrappedApplication;
import com.badlogic.gdx.utils.Clipboard;

import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;

/**
 * The desktop launcher's Gdx.app: forwards every call to the backend's application. A backend
 * without a clipboard (the tools and test launch on MockApplication) gets the desktop's system
 * clipboard, or one kept in memory where the machine has no display.
 */
public final class LauncherTools$1 extends WrappedApplication {

	public Clipboard desktopClipboard;

	public LauncherTools$1(Application app) {
		super(app);
	}

	@Override
	public Clipboard getClipboard() {
		Clipboard clipboard = app == null ? null : app.getClipboard();
		if (clipboard != null) {
			return clipboard;
		}
		if (desktopClipboard == null) {
			desktopClipboard = GraphicsEnvironment.isHeadless() ? new MemoryClipboard() : new SystemClipboard();
		}
		return desktopClipboard;
	}

	@Override
	public String toString() {
		return "LauncherTools$1 " + app;
	}

	public static class MemoryClipboard implements Clipboard {
		public String contents;

		@Override
		public String getContents() {
			return contents;
		}

		@Override
		public void setContents(String content) {
			contents = content;
		}
	}

	public static class SystemClipboard implements Clipboard {

		@Override
		public String getContents() {
			try {
				java.awt.datatransfer.Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
				if (clipboard.isDataFlavorAvailable(DataFlavor.stringFlavor)) {
					return (String) clipboard.getData(DataFlavor.stringFlavor);
				}
			} catch (Exception e) {
				System.out.println("LauncherTools$1.getContents() " + e);
			}
			return "";
		}

		@Override
		public void setContents(String content) {
			try {
				StringSelection selection = new StringSelection(content);
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
			} catch (Exception e) {
				System.out.println("LauncherTools$1.setContents() " + e);
			}
		}
	}
}
