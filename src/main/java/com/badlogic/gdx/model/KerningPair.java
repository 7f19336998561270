/*
 * Holds one kerning entry: two character code points and the offset between them. It is a plain
 * mutable record, with value equality over all three fields so that equal pairs match in
 * hash-based collections.
 */
package com.badlogic.gdx.model;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.SerializableArray;

@InstanceCreate
@EmptyArrayCreate
@SerializableArray
public class KerningPair {

	public int firstCodePoint;
	public int secondCodePoint;
	public int offset;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (KerningPair.class != obj.getClass())
			return false;
		KerningPair other = (KerningPair) obj;
		if (this.firstCodePoint != other.firstCodePoint)
			return false;
		if (this.offset != other.offset)
			return false;
		if (this.secondCodePoint != other.secondCodePoint)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Seeds with 31, then folds in the offset before the second code point. For first 65,
		// offset -2 and second 86: (65+31)*31-2 = 2974, then 2974*31+86 = 92280.
		int n = this.firstCodePoint + 31;
		n = n * 31 + this.offset;
		n = n * 31 + this.secondCodePoint;
		return n;
	}

	/**
	 * Takes chars, which widen to int, so this constructor only accepts values up to 0xFFFF. The
	 * no-argument constructor leaves all three fields at zero.
	 */
	public KerningPair(char firstCodePoint, char secondCodePoint, int offset) {
		this.firstCodePoint = firstCodePoint;
		this.secondCodePoint = secondCodePoint;
		this.offset = offset;
	}

	public KerningPair() {
	}
}
