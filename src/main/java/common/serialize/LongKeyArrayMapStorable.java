/*
 * Map storage keyed by Long, whose toString shows the backing map and whether it has unsaved
 * changes.
 */
package common.serialize;

/**
 * {@code long} type key map
 */
public class LongKeyArrayMapStorable extends AbstractArrayMapStorable<Long, Object> {

	protected LongKeyArrayMapStorable() {
		super(null, null);
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();

		stringBuilder.append("LongKeyStorable").append(' ').append(this.map);
		// dirty is printed under the label updatedFlag.
		stringBuilder.append(", updatedFlag").append('=').append(this.dirty);

		return stringBuilder.toString();
	}
}
