package common.util;

import java.util.List;

/** Something that redraws itself from its linked model. */
public interface Refresh {

	void refresh();

	class Methods {
		/** Refreshes every element that is a Refresh; other elements and nulls are skipped. */
		public static void refreshAll(List<?> items) {
			if (items == null) {
				return;
			}
			for (int i = 0, n = items.size(); i < n; i++) {
				Object e = items.get(i);
				if (e instanceof Refresh) {
					((Refresh) e).refresh();
				}
			}
		}
	}
}
