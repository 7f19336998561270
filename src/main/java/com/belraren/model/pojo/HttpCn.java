/*
 * Plain record of a character with its radical, pinyin and radical stroke order.
 */
package com.belraren.model.pojo;

public class HttpCn {
	
	public String radical;
	public byte radicalStrokeOrderInSymbol;
	public String pinyin;
	public String character;

}
