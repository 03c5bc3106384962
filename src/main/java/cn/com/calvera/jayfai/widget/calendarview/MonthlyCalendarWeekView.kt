/*
 * Draws each day cell of a week row for the com.haibin calendar view: a blurred circle behind the
 * selected day, the day number with its lunar line, and markers for each scheme. The library's
 * paints and mItemWidth/mItemHeight are shared by all cells. onPreviewHook therefore derives the
 * selection radius and the lunar text size from them before drawing, and onDrawText recolors the
 * shared paints on every call. The init block sizes the markers in dp and switches the view to a
 * software layer so the selection blur shows.
 */
package cn.com.calvera.jayfai.widget.calendarview

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.View

import cn.com.calvera.jayfai.R

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView

import kotlin.math.min

class MonthlyCalendarWeekView(context: Context) : WeekView(context) {
    /**
     * 选中背景圆半径
     */
    private var radius: Int = 0
    /**
     * 文本画笔
     */
    private val textPaint: Paint = Paint()
    /**
     * 农历文本画笔
     */
    private val lunarTextPaint: Paint = Paint()
    private val clockPaint: Paint = Paint()
    private val backgroundPaint: Paint = Paint()
    private val schemePaint: Paint = Paint()
    /**
     * Radius of the corner scheme dots in px, 7 dp rounded by dpToPx.
     */
    private val dotRadius: Float
    /**
     * One dp in px; it insets the corner dots and, times ten, lifts the type-2 circle off the cell
     * bottom.
     */
    private val padding: Int
    private val circleRadius: Float
    /**
     * Offset from the dot inset to the text drawn over a corner dot, computed once in init.
     */
    private val baseLine: Float

    /**
     * 视图缓存工具
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        hasScheme: Boolean
    ): Boolean {
        // Centered in the cell, using the radius from onPreviewHook and the blur filter that init
        // puts on mSelectedPaint.
        canvas.drawCircle (
            (x + mItemWidth / 2).toFloat(),
            (mItemHeight / 2).toFloat(),
            radius.toFloat(),
            mSelectedPaint
        )

        return true
    }

    /**
     * Runs before cells are drawn. The radius divides first, so a smaller side of 120 gives 120 /
     * 11 = 10, then times 5 = 50 px.
     */
    override fun onPreviewHook() {
        // Solar-term text is drawn with lunarTextPaint, so it copies the lunar text size from the
        // library's paint here.
        lunarTextPaint.textSize = mCurMonthLunarTextPaint.textSize
        (min(mItemWidth, mItemHeight) / 11 * 5).let {
            radius = it
        }
    }

    /**
     * Draws every scheme of the day in list order; a null list draws nothing and types other than
     * 1, 2 and 3 draw nothing.
     */
    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int) {
        val list = calendar.schemes
        list?.forEach { scheme ->
            when (scheme.type) {
                // Type 3 uses the same corner dot as type 1, but it is pushed down by two more
                // dotRadius.
                3 -> {
                    schemePaint.color = scheme.shcemeColor

                    // With width 120, padding 3 and dotRadius 21 the center is x + 106.5, 66,
                    // against 24 for type 1.
                    canvas.drawCircle(
                        (x + mItemWidth - padding - dotRadius / 2),
                        (padding + dotRadius * 3),
                        dotRadius,
                        schemePaint
                    )
                    canvas.drawText(
                        scheme.scheme,
                        (x + mItemWidth - padding - dotRadius),
                        (padding + dotRadius * 2 + baseLine),
                        textPaint
                    )
                }
                2 -> {
                    // Only the exact string "true" selects the normal clock color; any other text,
                    // empty included, selects the other one.
                    when (scheme.scheme) {
                        "true" -> {
                            clockPaint.color = resources.getColor(R.color.clock_color_normal)

                        }
                        else -> {
                            clockPaint.color = resources.getColor(R.color.clock_color_unnormal)
                        }
                    }
                    // At density 3 with height 120 this circle is centered at y = 120 - 30 = 90.
                    canvas.drawCircle(
                        x + mItemWidth.toFloat() / 2,
                        (mItemHeight - 10 * padding).toFloat(),
                        circleRadius,
                        clockPaint
                    )
                }
                1 -> {
                    schemePaint.color = scheme.shcemeColor
                    // Top-right dot; with width 120, padding 3 and dotRadius 21 its center is x +
                    // 106.5, 24.
                    canvas.drawCircle(
                        (x + mItemWidth - padding - dotRadius / 2),
                        (padding + dotRadius),
                        dotRadius,
                        schemePaint
                    )
                    // The scheme text starts dotRadius in from the right inset and is drawn in
                    // white bold over the dot.
                    canvas.drawText(
                        scheme.scheme,
                        (x + mItemWidth - padding - dotRadius),
                        (padding + baseLine),
                        textPaint
                    )
                }
            }
        }

    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val cx = x + mItemWidth / 2
        val cy = mItemHeight / 2
        val top = -mItemHeight / 6



        // Every cell shares these six paints, so both branches set all of them; otherwise a
        // weekend color would carry over to the weekdays drawn after it.
        if (calendar.isWeekend && calendar.isCurrentMonth) {
            mCurMonthTextPaint.color = 0xFF489DFF.toInt()
            mCurMonthLunarTextPaint.color = 0xFF489DFF.toInt()
            mSchemeTextPaint.color = 0xFF489DFF.toInt()
            mSchemeLunarTextPaint.color = 0xFF489DFF.toInt()
            mOtherMonthLunarTextPaint.color = 0xFF489DFF.toInt()
            mOtherMonthTextPaint.color = 0xFF489DFF.toInt()
        } else {
            mCurMonthTextPaint.color = 0xFF333333.toInt()
            mCurMonthLunarTextPaint.color = 0xFFCFCFCF.toInt()
            mSchemeTextPaint.color = 0xFF333333.toInt()
            mSchemeLunarTextPaint.color = 0xFFCFCFCF.toInt()
            mOtherMonthLunarTextPaint.color = 0xFFE1E1E1.toInt()
            mOtherMonthTextPaint.color = 0xFFE1E1E1.toInt()
        }
        // Paint choice goes selected first, then scheme, then plain, and in the plain case today's
        // paints win over the month paints.
        if (isSelected) {
            // 如果是选中状态
            canvas.run {
                drawText(calendar.day.toString(), cx.toFloat(), mTextBaseLine + top, mSelectTextPaint)
                drawText(calendar.lunar, cx.toFloat(), mTextBaseLine + mItemHeight / 10, mSelectedLunarTextPaint)
            }
        } else if (hasScheme) {
            canvas.run {
                drawText(
                    calendar.day.toString(),
                    cx.toFloat(),
                    mTextBaseLine + top,
                    if (calendar.isCurrentMonth) mSchemeTextPaint else mOtherMonthTextPaint
                )
                drawText(
                    calendar.lunar,
                    cx.toFloat(),
                    mTextBaseLine + mItemHeight / 10,
                    if (TextUtils.isEmpty(calendar.solarTerm)) {
                        mSchemeLunarTextPaint
                    } else lunarTextPaint
                )
            }
        } else {
            canvas.run {
                drawText(
                    calendar.day.toString(),
                    cx.toFloat(),
                    mTextBaseLine + top,
                    if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint
                )
                drawText(
                    calendar.lunar,
                    cx.toFloat(),
                    mTextBaseLine + mItemHeight / 10,
                    if (calendar.isCurrentDay) mCurDayLunarTextPaint else if (TextUtils.isEmpty(calendar.solarTerm)) {
                        if (calendar.isCurrentMonth) mCurMonthLunarTextPaint else mOtherMonthLunarTextPaint
                    } else lunarTextPaint
                )
            }
        }
    }

    /**
     * 根据id从缓存中获取控件
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        // A stored null counts as a miss, so an id that is not found is searched for again on each
        // call.
        if (view != null) {
            return view
        }
        view = findViewById(id)
        viewCache!![id] = view
        return view
    }

    /**
     * 清理缓存
     */
    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    companion object {
        /**
         * Rounds dp times density to the nearest px: 7 dp at density 2.75 gives 19.25 + 0.5,
         * truncated to 19.
         */
        private fun dpToPx(context: Context, dp: Float): Int {
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }

    init {
        textPaint.run {
            textSize = dpToPx(context, 8f).toFloat()
            color = Color.WHITE
            isAntiAlias = true
            isFakeBoldText = true
        }
        lunarTextPaint.run {
            color = 0xFF489DFF.toInt()
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
        schemePaint.run {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
            color = Color.WHITE
        }
        clockPaint.run {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            color = Color.RED
        }
        backgroundPaint.run {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = 0xFFEAEAEA.toInt()
        }
        padding = dpToPx(
            getContext(),
            1f
        )
        dotRadius = dpToPx(getContext(), 7f).toFloat()
        circleRadius = dpToPx(context, 3f).toFloat()
        // 获取文字的宽高
        val metrics = schemePaint.fontMetrics

        // Equals dotRadius minus the descent, plus half the full line height, plus 1 dp, all taken
        // from schemePaint's metrics.
        baseLine = dotRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPx(
            getContext(),
            1f
        )

        // Software layer so the BlurMaskFilter set next is drawn, since hardware-accelerated
        // canvases ignore mask filters on many API levels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint)
        // 设置阴影
        mSelectedPaint.maskFilter = BlurMaskFilter(28F, BlurMaskFilter.Blur.SOLID)

    }
}
