package common.util.io.xorcrypt;

/*
	u16big - size
	data...
	...
 */
public class XorCrypt {
}
