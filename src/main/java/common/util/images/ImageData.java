package common.util.images;

/** The size of an image in pixels, whatever holds its pixels. */
public interface ImageData {

	int getWidth();

	int getHeight();
}
