/*
 * Mutable integer point that is compared and hashed by both coordinates and printed as (x, y).
 */
package common.util.math;

public class PointInt {
	public int xCoord;
	public int yCoord;
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The class must match exactly, so an instance of a subclass never equals a PointInt.
		if (PointInt.class != obj.getClass())
			return false;
		PointInt other = (PointInt) obj;
		if (xCoord != other.xCoord)
			return false;
		if (yCoord != other.yCoord)
			return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For example, (1, 2) gives 31*1+1 = 32, then 31*32+2 = 994.
		result = prime * result + xCoord;
		result = prime * result + yCoord;
		return result;
	}

	@Override
	public String toString() {
		return "(" + xCoord + ", " + yCoord + ")";
	}
}
