package common.util;

import java.util.List;

/** A third selection state: the one item chosen among the selected ones. */
public interface Selection3 {

	void setChosen(boolean chosen);

	class Methods {

		/** Chooses only the given item (by identity) among all; the others are unchosen. */
		public static void selectOnly3(Object chosen, List<?> all) {
			if (all != null) {
				for (int i = 0, n = all.size(); i < n; i++) {
					Object o = all.get(i);
					if (o != chosen && o instanceof Selection3) {
						((Selection3) o).setChosen(false);
					}
				}
			}
			if (chosen instanceof Selection3) {
				((Selection3) chosen).setChosen(true);
			}
		}
	}
}
