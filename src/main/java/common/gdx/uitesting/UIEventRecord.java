/*
 * Describes one recorded input or screen event: its type, the delay before it, up to four int
 * arguments and, for screen events, the source class name. The serializer writes and reads these
 * fields in a fixed order, and equals, hashCode and toString give value comparison and readable
 * output for the logs IOPlayer prints when a comparison fails.
 */
package common.gdx.uitesting;

import common.gdx.utils.StringBuildHelper;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;

import java.io.IOException;

public class UIEventRecord {

	public static final SerializeHelper.ClassMapping<UIEventRecord> serializer = new SerializeHelper.ClassMapping(
			UIEventRecord.class, 0x23) {
		@Override
		public UIEventRecord read(SerializeDataInput in) throws IOException {
			UIEventRecord obj = new UIEventRecord();
			// The type is stored as its ordinal in one byte, so reordering or inserting enum
			// constants changes the meaning of stored recordings.
			obj.type = ArrayUtils.enumByOrdinal(UIEventRecordType.class, in.readByte());
			obj.delay = in.readLong();
			obj.arg0 = in.readInt();
			obj.arg1 = in.readInt();
			obj.arg2 = in.readInt();
			obj.arg3 = in.readInt();
			// Read must mirror write field by field; sourceName goes through the generic object
			// encoding and not a fixed-width field.
			obj.sourceName = (String) SerializeHelper.readObject(in);
			return obj;
		}

		@Override
		public void write(Object o, SerializeDataOutput out) throws IOException {
			UIEventRecord obj = (UIEventRecord) o;
			out.writeByte((byte) obj.type.ordinal());
			out.writeLong(obj.delay);
			out.writeInt(obj.arg0);
			out.writeInt(obj.arg1);
			out.writeInt(obj.arg2);
			out.writeInt(obj.arg3);
			SerializeHelper.writeObject(obj.sourceName, out);
		}
	};

	public long delay;
	public UIEventRecordType type;
	public int arg0;
	public int arg1;
	public int arg2;
	public int arg3;
	public String sourceName;

	public UIEventRecord() {
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else {
			Class objClass = obj.getClass();
			// The exact class comparison means a subclass instance never equals a UIEventRecord.
			if (UIEventRecord.class != objClass) {
				return false;
			} else {
				UIEventRecord other = (UIEventRecord) obj;
				if (this.arg0 != other.arg0 || this.arg1 != other.arg1 || this.arg2 != other.arg2
						|| this.arg3 != other.arg3) {
					return false;
				} else if (this.delay != other.delay) {
					return false;
				} else if (this.type != other.type) {
					return false;
				} else if (this.sourceName == null && other.sourceName != null) {
					return false;
				} else {
					return this.sourceName == null || this.sourceName.equals(other.sourceName);
				}
			}
		}
	}

	@Override
	public int hashCode() {
		int hash = 31 + this.arg0;
		hash = hash * 31 + this.arg1;
		hash = hash * 31 + this.arg2;
		hash = hash * 31 + this.arg3;
		// Folds the long into an int the same way Long.hashCode does; each field that equals
		// compares feeds the hash, keeping the two consistent.
		hash = hash * 31 + (int) (this.delay ^ this.delay >>> 32);
		hash = hash * 31 + (this.type == null ? 0 : this.type.hashCode());
		hash = hash * 31 + (this.sourceName != null ? this.sourceName.hashCode() : 0);
		return hash;
	}

	@Override
	public String toString() {
		if (this.type != UIEventRecordType.EVENT_POPUP_HIDE && this.type != UIEventRecordType.EVENT_POPUP_SHOWN
				&& this.type != UIEventRecordType.EVENT_SCREEN_SHOWN) {
			StringBuildHelper helper = StringBuildHelper.obtain();
			Object[] fields = new Object[] { this.type.name(), "\tDelay: ", this.delay, "\tArgs: ", this.arg0, " ",
					this.arg1, " ", this.arg2, " ", this.arg3 };
			// Clears whatever the obtained builder already holds, so the result is, for instance,
			// KEY_DOWN, a tab, Delay: 120, a tab, Args: 29 0 0 0.
			helper.builder.setLength(0);
			for (int i = 0; i < fields.length; i++) {
				helper.appendObject(fields[i]);
			}
			return helper.builder.toString();
		} else {
			return StringBuildHelper.obtain().formatThree(this.type.name(), " ", this.sourceName);
		}
	}

	/**
	 * IOPlayer treats every constant declared before EVENT_SCREEN_SHOWN as an input, and the
	 * serializer stores ordinals, so the order here matters.
	 */
	public enum UIEventRecordType {
		TOUCH_UP,
		TOUCH_DRAGGED,
		TOUCH_DOWN,
		KEY_DOWN,
		KEY_UP,
		KEY_TYPED,
		MOUSE_MOVED,
		SCROLLED,
		EVENT_SCREEN_SHOWN,
		EVENT_POPUP_SHOWN,
		EVENT_POPUP_HIDE;

		UIEventRecordType() {
		}
	}
}
