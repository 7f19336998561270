package common.util;

import com.belraren.ValueChange;

import common.util.array.IdGetter;

import java.util.List;

/** Something that can be selected (a button, a list row, a model flag). */
public interface Selection {

	boolean isSelected();

	void setSelected(boolean selected);

	class Methods {

		/** False for anything that is not a Selection. */
		public static boolean getSelected(Object o) {
			return o instanceof Selection && ((Selection) o).isSelected();
		}

		/** Sets the selection of o when o is a Selection; anything else is left alone. */
		public static void setSelectedIfSelection(boolean selected, Object o) {
			if (o instanceof Selection) {
				((Selection) o).setSelected(selected);
			}
		}

		/** Inverts the selection of o when o is a Selection. */
		public static void toggleSelected(Object o) {
			if (o instanceof Selection) {
				Selection s = (Selection) o;
				s.setSelected(!s.isSelected());
			}
		}

		public static void setAllSelected(boolean selected, List<?> all) {
			if (all == null) {
				return;
			}
			for (int i = 0, n = all.size(); i < n; i++) {
				setSelectedIfSelection(selected, all.get(i));
			}
		}

		public static void setAllSelectedVarargs(boolean selected, Object... all) {
			if (all == null) {
				return;
			}
			for (Object o : all) {
				setSelectedIfSelection(selected, o);
			}
		}

		/**
		 * Deselects every element of all except the one that is selected (compared by identity),
		 * then selects that one, even when it is not in all.
		 */
		public static void selectOnlyInList(Object selected, List<?> all) {
			if (all != null) {
				for (int i = 0, n = all.size(); i < n; i++) {
					Object o = all.get(i);
					if (o != selected) {
						setSelectedIfSelection(false, o);
					}
				}
			}
			setSelectedIfSelection(true, selected);
		}

		/** The same as {@link #selectOnlyInList} for an array. */
		public static void selectOnlyVarargs(Object selected, Object... all) {
			if (all != null) {
				for (Object o : all) {
					if (o != selected) {
						setSelectedIfSelection(false, o);
					}
				}
			}
			setSelectedIfSelection(true, selected);
		}

		/**
		 * Listens to a selected id: the items whose id equals it are selected, the others are
		 * deselected. Items that have no id are compared by their index in the list.
		 */
		public static class OnItemSecetedListener implements ValueChange<Integer> {

			public final List<?> items;

			public OnItemSecetedListener(List<?> items) {
				this.items = items;
			}

			@Override
			public void onChange(Integer oldValue, Integer newValue) {
				for (int i = 0, n = items.size(); i < n; i++) {
					Object item = items.get(i);
					setSelectedIfSelection(isSelectedId(item, i, newValue), item);
				}
			}
		}

		static boolean isSelectedId(Object item, int index, Integer selectedId) {
			if (selectedId == null) {
				return false;
			}
			int id = item instanceof IdGetter ? ((IdGetter) item).getId() : index;
			return id == selectedId.intValue();
		}
	}
}
