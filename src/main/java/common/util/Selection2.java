package common.util;

import com.belraren.ValueChange;

import java.util.List;

/** A second, independent selection state (a highlight beside the normal selection). */
public interface Selection2 {

	void setSelected2(boolean selected2);

	class Methods {

		/** Sets the second selection of o when o is a Selection2; anything else is left alone. */
		public static void setSelectedIfSelectable(boolean selected, Object o) {
			if (o instanceof Selection2) {
				((Selection2) o).setSelected2(selected);
			}
		}

		public static void setAllSelected2(boolean selected, List<?> all) {
			if (all == null) {
				return;
			}
			for (int i = 0, n = all.size(); i < n; i++) {
				setSelectedIfSelectable(selected, all.get(i));
			}
		}

		/** {@link Selection.Methods.OnItemSecetedListener} for the second selection. */
		public static class OnItemSecetedListener2 implements ValueChange<Integer> {

			public final List<?> items;

			public OnItemSecetedListener2(List<?> items) {
				this.items = items;
			}

			@Override
			public void onChange(Integer oldValue, Integer newValue) {
				for (int i = 0, n = items.size(); i < n; i++) {
					Object item = items.get(i);
					setSelectedIfSelectable(Selection.Methods.isSelectedId(item, i, newValue), item);
				}
			}
		}
	}
}
