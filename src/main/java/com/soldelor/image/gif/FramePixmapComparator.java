/*
 * Orders GIF frames by their pixmaps: both raw arguments are cast to GIFFrame, so any other type
 * throws ClassCastException, and the comparison itself is delegated to PixmapUtils.
 */
package com.soldelor.image.gif;

import com.badlogic.gdx.utils.PixmapUtils;

import java.util.Comparator;

public final class FramePixmapComparator 
	implements Comparator{

	@Override
	public int compare(Object obj1, Object obj2) {
		GIFFrame f1 = (GIFFrame)obj1;
		GIFFrame f2 = (GIFFrame)obj2;
		return PixmapUtils.compare(f1.pixmap, f2.pixmap);
	}

}
