/*
 * Builds MPAndroidChart data from plain lists and applies it with a shared style: description
 * hidden, values and legend switched by flags, then invalidate to redraw. The no-data variants
 * fill the chart with placeholder values and reuse the normal setters, so both paths style the
 * chart the same way.
 */
package com.rendavia.mgybsflz.utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 图表工具：把数据列表做成饼状图、柱状图的数据并设置到图表上
 */
public class MPChartHelper {

    /**
     * 饼状图：每个值一块扇形，颜色按顺序取
     *
     * @param showLegend      是否显示图例
     * @param rotationEnabled 是否可以拖动旋转
     */
    public static void setPieChart(PieChart pieChart, List<Float> values, List<Integer> colors, boolean showLegend, boolean rotationEnabled) {
        List<PieEntry> entries = new ArrayList<>();
        for (Float value : values) {
            // Entries carry no labels; each value's share of the total sets its slice angle.
            entries.add(new PieEntry(value));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        // Colours are applied in order and reused in turn when there are fewer colours than
        // slices.
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);
        pieChart.getDescription().setEnabled(false);
        pieChart.getLegend().setEnabled(showLegend);
        pieChart.setRotationEnabled(rotationEnabled);
        pieChart.setData(new PieData(dataSet));
        pieChart.invalidate();
    }

    /**
     * 无数据的饼状图：一整块无数据颜色的扇形，不选中任何扇形
     */
    public static void setNoDataPiechart(PieChart pieChart, int noDataColor) {
        List<Float> values = new ArrayList<>();
        // A single value of 100 fills the whole circle.
        values.add(100f);
        List<Integer> colors = new ArrayList<>();
        colors.add(noDataColor);
        setPieChart(pieChart, values, colors, false, false);
        // Clears any slice highlighted from earlier data.
        pieChart.highlightValue(null);
    }

    /**
     * 柱状图：第i个值是第i根柱子，x轴标签取xAxisValue的第i个
     *
     * @param digits     y轴标签的小数位数
     * @param title      数据的名称，为null时不显示图例
     * @param showValues 是否在柱子上显示数值
     * @param showXAxis  是否显示x轴标签
     */
    public static void setBarChart(BarChart barChart, List<String> xAxisValue, List<Float> yAxisValue, final int digits, String title,
                                   List<Integer> colors, boolean showValues, boolean showXAxis) {
        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < yAxisValue.size(); i++) {
            // The x positions are the indices 0 to n-1, matching the positions in xAxisValue.
            entries.add(new BarEntry(i, yAxisValue.get(i)));
        }
        BarDataSet dataSet = new BarDataSet(entries, title);
        dataSet.setColors(colors);
        dataSet.setDrawValues(showValues);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setValueFormatter(new StringAxisValueFormatter(xAxisValue));
        xAxis.setEnabled(showXAxis);
        barChart.getAxisLeft().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Locale.ENGLISH keeps a dot as the decimal separator; with digits 1 the value
                // 2.345 becomes "2.3", and digits 0 gives whole numbers.
                return String.format(Locale.ENGLISH, "%." + digits + "f", value);
            }
        });
        // Only the left axis shows values; the right one is hidden.
        barChart.getAxisRight().setEnabled(false);
        barChart.getDescription().setEnabled(false);
        // A null title means no legend, which is how the no-data chart hides its legend.
        barChart.getLegend().setEnabled(title != null);
        barChart.setData(new BarData(dataSet));
        barChart.invalidate();
    }

    /**
     * 无数据的柱状图（背景）：每个x轴标签一根高为max的柱子
     */
    public static void setNoDataBarchart(BarChart barChart, List<String> xAxisValue, List<Integer> colors, float max) {
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < xAxisValue.size(); i++) {
            // One bar per label, all at max: 3 labels with max 100 give three bars of height 100.
            values.add(max);
        }
        // Passes 0 digits, no title and hidden values, but shows the x axis so the labels stay
        // visible over the background bars.
        setBarChart(barChart, xAxisValue, values, 0, null, colors, false, true);
    }
}
