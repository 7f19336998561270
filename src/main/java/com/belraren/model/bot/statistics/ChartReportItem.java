/*
 * One chart point: a series type, an integer time on the x axis and a value on the y axis, printed
 * by toString.
 */
package com.belraren.model.bot.statistics;

import common.util.annotation.Keep;

@Keep
public class ChartReportItem {
	
	public String type;
	public int timeX;
	public int valueY;

	public ChartReportItem(String type, int timeX, int valueY) {
		this.type = type;
		this.timeX = timeX;
		this.valueY = valueY;
	}

	@Override
	public String toString() {
		return "ChartReportItem [type=" + this.type + ", timeX=" + this.timeX + ", valueY=" + this.valueY + "]";
	}
}
