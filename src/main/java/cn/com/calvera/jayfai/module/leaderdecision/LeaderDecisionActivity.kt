/*
 * Displays a leader-decision screen whose only content is a pie chart filled with random sample
 * data. initData sets the toolbar title, configures the bound PieChart as a donut with a
 * translucent ring, and then calls populateChart. populateChart builds the entries, colours and
 * percent formatting and hands them to the chart. Every call on the chart uses a safe call, so an
 * unbound view leaves the screen without a chart instead of crashing.
 */
package cn.com.calvera.jayfai.module.leaderdecision

import android.graphics.Color
import butterknife.BindView
import cn.com.calvera.android.kindframe.java.mvp.presenter.RestfulPresenter
import cn.com.calvera.jayfai.R
import cn.com.calvera.jayfai.base.JayfAiBaseActivity
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.MPPointF

/**
 * Activity
 *  领导决策
 */
class LeaderDecisionActivity : JayfAiBaseActivity<RestfulPresenter>() {
    @BindView(R.id.chart)
    @JvmField
    var mChart: PieChart? = null     // 饼图

    override fun attachLayoutRes(): Int {
        return R.layout.activity_leader_decision
    }

    override fun initViews() {
    }

    override fun getAction(): String {
        return ""
    }

    override fun initInject() {
    }

    override fun initData() {
        setupToolBar().setTitle(
                "领导决策"
        )

        // Each slice is shown as its share of the total, and the PercentFormatter set in
        // populateChart adds the percent sign.
        mChart?.setUsePercentValues(true)    // 饼状图中心是否使用百分比而不是直接的数值
        mChart?.setExtraOffsets(5F, 10F, 5F, 5F)  // 设置所有的偏移量
        mChart?.setDragDecelerationFrictionCoef(0.95f)   // 快速滑动阻尼

        mChart?.setDrawHoleEnabled(true)     // 是否有中间洞
        mChart?.setHoleColor(Color.WHITE)    // 中间洞颜色

        mChart?.setTransparentCircleColor(Color.WHITE)   // 环形图边界
        mChart?.setTransparentCircleAlpha(110)

        // Both radii are percentages of the pie's radius, so the translucent ring is the band
        // between 58% and 61% around the white hole.
        mChart?.setHoleRadius(58f)                   // 中间洞的半径大小
        mChart?.setTransparentCircleRadius(61f)      // 环形图范围

        mChart?.setDrawCenterText(true)
        mChart?.setRotationAngle(0F)     // 初始绘制时的位置
        mChart?.setRotationEnabled(true) // 初始绘制时手势能否转动
        mChart?.setHighlightPerTapEnabled(true)  // 高亮显示是否开启

        // Draws four slices whose values are derived from a base range of 100.
        populateChart(4, 100F)
    }

    private fun populateChart(count: Int, range: Float) {
        val entries = ArrayList<PieEntry>()

        // Slice labels run from "第1项" to "第4项" because the index is zero-based.
        for (i in 0 until count) {
            entries.add(
                    PieEntry(
                            (Math.random() * range + range / 5).toFloat(), // 初始化饼状图中的数据
                            "第${i + 1}项",     // 初始化标签数据
                            resources.getDrawable(R.drawable.ic_about)   // 初始化标签图片
                    )
            )
        }

        val dataSet = PieDataSet(entries, "Election Results")
        dataSet.setDrawIcons(false)
        dataSet.setSliceSpace(3F)
        dataSet.setIconsOffset(MPPointF(
                0F, 40F
        ))
        dataSet.setSelectionShift(5f)

        val colors = ArrayList<Int>()

        // The palettes are joined into one list. The data set hands out colours to slices in order
        // and wraps around, so with four slices only the first four VORDIPLOM colours are used.
        for (c in ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(c)
        }
        for (c in ColorTemplate.JOYFUL_COLORS)
            colors.add(c)
        for (c in ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (c in ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (c in ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors)

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter(mChart))
        data.setValueTextSize(11F)
        data.setValueTextColor(Color.WHITE)
        mChart?.setData(data)


        // undo all highlights
        mChart?.highlightValues(null)
        // Redraws the chart so the new data set and the cleared highlights appear immediately.
        mChart?.invalidate()
    }
}
