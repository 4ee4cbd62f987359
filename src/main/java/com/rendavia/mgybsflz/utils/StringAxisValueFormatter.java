/*
 * Maps a chart axis value to a label by truncating it to an int index, so a value of 2.7 shows
 * labels.get(2).
 */
package com.rendavia.mgybsflz.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class StringAxisValueFormatter implements IAxisValueFormatter {

	private List<String> labels;//接受数据存放的地方
	public StringAxisValueFormatter(List<String> data) {
		labels = data;
	}
	@Override
	public String getFormattedValue(float value, AxisBase axis) {
		//利用x的值作为数组的下标来获取值，再返回值即可。
		return labels.get((int) value);
	}
}
