package com.soldelor.image.gif;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.Disposable;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.array.IdGetter;
import common.util.array.IdSetter;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

/**
 * A GIF Image can be stored in it's own file with a specific format or it
 * can be part of an animated GIF. An animated GIF contains more than one 
 * image or 'frame' within its stream. When an animated GIF is displayed,
 * these images or 'frames' are displayed sequentially. Animation within 
 * the GIF format is not a built-in capacity. The animation data included 
 * within the GIF format is a collection of popular extensions added to 
 * the original header-based structure of the format. Of these, the one 
 * that enables animated GIFs is the Graphic Control Extension, commonly
 * known as the GCE.
 * 
 */
@EmptyArrayCreate
@InstanceCreate
@Keep
public class GIFFrame implements Disposable, IdSetter, IdGetter{
	public transient Pixmap pixmap;
	
	/**
	 * Index of GIF Frame
	 */
	public long index;
	
    /**
     * Calculated Left position of this frame, relative to the left 
     * edge of the screen
     */
    public int leftPosition;
   
    /**
     * Calculated Top position of this frame, relative to the top 
     * edge of the screen
     */
    public int topPosition;
   
    /**
     * Calculated Width of this frame
     */
    public int frameWidth;
    
    /**
     * Calculated Height of this frame
     */
    public int frameHeight;
    
    /**
     * Frame delay in 1/100 of a second.
     */
    public int delay;
		
	/**
     * Disposal Method - Type of Disposal, if any, to be done prior to 
     * displaying the next image.
     * 
     * 0-No dispose action is defined.
     * 1-The decoder is not required to take any action.
     * 2-The image is to be retored to the background color.
     * 3-The decoder is to restore the previously displayed picture.
     * 4 to 7-To be defined.
     */
    public int disposalMethod = 0;
    
    /**
     * User Input Flag - Indicates whether or not user input is expected 
     * before continuing.
     */
    public int userInputFlag = 0;
    
    /**
     * Transparency Flag - Indicates whether a transparency index is given in the
     * transparent color index field.
     */
    public int transparencyFlag = 0;
    
    /**
     * Transparent ARGB Color - The Transparency Index is such that when 
     * encountered, the corresponding pixel of the display device is not 
     * modified and processing goes on to the next pixel.
     * Initialize to -1 to avoid conflict with normal 0 color
     */
    public int transparentColor = -1;
    
    static    
    {
        ObjPool<GIFFrame> pool = new ObjPool<GIFFrame>()
        {

			@Override
			public GIFFrame create()
			{
				 return new GIFFrame();
			}

            @Override
            public void resetObject(GIFFrame object)
            {
            	GIFFrame h = object;

                h.pixmap = null;
                h.index = 0;
                h.leftPosition = 0;
                h.topPosition = 0;
                h.frameWidth = 0;
                h.frameHeight = 0;
                h.delay = 0;
                h.disposalMethod = 0;
                h.userInputFlag = 0;
                h.transparencyFlag = 0;
                h.transparentColor = 0x00FFFFFF;
            }
        };
        PoolLv1.pools.put(GIFFrame.class, pool);
    }
    
    
    /**
     * Dispose GIFFrame
     */
    @Override
    public void dispose(){
    	if(pixmap != null){
    		pixmap.dispose();
    		pixmap = null;
    	}
    }

	@Override
	public int getId()
	{
		return (int)index;
	}


	@Override
	public void setId(int id)
	{
		this.index = id;
	}

	@Override
	public String toString() {
		return "GIFFrame " + (int) index + " [leftPosition=" + leftPosition + ", topPosition=" + topPosition + ", frameWidth="
				+ frameWidth + ", frameHeight=" + frameHeight + ", delay=" + delay + ", disposalMethod="
				+ disposalMethod + ", userInputFlag=" + userInputFlag + ", transparencyFlag=" + transparencyFlag
				+ ", transparentColor="
				+ transparentColor + "]";
	}
}
