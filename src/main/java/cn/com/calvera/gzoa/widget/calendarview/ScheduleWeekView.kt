/*
 * Draws each day cell of a haibin CalendarView week row. onPreviewHook sizes the selected circle
 * and the solar-term paint from the current cell size. onDrawSelected fills the circle,
 * onDrawScheme adds a dot near the bottom, and onDrawText writes the day number and the lunar
 * line. onDrawText recolors the base class's shared text paints on every call, so a cell's colors
 * depend only on that cell.
 */
package cn.com.calvera.gzoa.widget.calendarview

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView

/**
 * Week row renderer. Each day is drawn as a selection circle, a scheme point, and two text lines:
 * the day number and the lunar text.
 */
class ScheduleWeekView(context: Context) : WeekView(context) {

    /**
     * Zero until onPreviewHook sets it from the cell size.
     */
    private var circleRadius: Int = 0

    private val currentDayPaint = Paint()
    /**
     * Used for the lunar text on solar-term days, not for the dots, which use schemePaint.
     */
    private val pointPaint = Paint()
    private val textPaint = Paint()
    private val schemePaint = Paint()
    private val schemeBasicPaint = Paint()

    // 圆点半径
    private val pointRadius: Float
    // 标记的天数半径
    private val radius: Float
    // 文本的垂直基线
    private val schemeBaseLine: Float
    // 标记日期离底部的距离
    private val padding: Int

    companion object {
        /**
         * dp单位转换
         */
        private fun convertDpToPx(context: Context, dpValue: Float): Int {
            // At density 3, 7dp gives 7 * 3 + 0.5 = 21.5, truncated to 21, and 3dp gives 9.5,
            // truncated to 9.
            val scale = context.getResources().getDisplayMetrics().density
            return (dpValue * scale + 0.5f).toInt() // add 0.5f for rounding
        }
    }

    init {
        currentDayPaint.textSize = convertDpToPx(context, 8f).toFloat()
        currentDayPaint.color = -0x1
        currentDayPaint.isAntiAlias = true
        currentDayPaint.isFakeBoldText = true

        pointPaint.color = -0xb76201
        pointPaint.isAntiAlias = true
        pointPaint.textAlign = Paint.Align.CENTER

        textPaint.setAntiAlias(true)
        textPaint.setStyle(Paint.Style.FILL)
        textPaint.setTextAlign(Paint.Align.CENTER)
        textPaint.isFakeBoldText = true
        textPaint.setColor(-0x1)

        schemePaint.setAntiAlias(true)
        schemePaint.setStyle(Paint.Style.FILL)
        schemePaint.setTextAlign(Paint.Align.CENTER)
        schemePaint.color = -0x10000.toInt()

        schemeBasicPaint.setAntiAlias(true)
        schemeBasicPaint.setStyle(Paint.Style.FILL)
        schemeBasicPaint.setColor(-0x151516)

        radius = convertDpToPx(getContext(), 7F).toFloat()
        padding = convertDpToPx(getContext(), 3F)
        pointRadius = convertDpToPx(context, 2f).toFloat()

        val baseLine = textPaint.getFontMetrics()
        schemeBaseLine = radius - baseLine.descent + (baseLine.bottom - baseLine.top) / 2 + convertDpToPx(getContext(), 1F)

        // BlurMaskFilter needs a software layer to render. The second setLayerType call keeps that
        // layer type and only swaps the layer paint to textPaint.
        setLayerType(LAYER_TYPE_SOFTWARE, mSelectedPaint)
        mSelectedPaint.setMaskFilter(BlurMaskFilter(28f, BlurMaskFilter.Blur.SOLID))
        setLayerType(LAYER_TYPE_SOFTWARE, textPaint)
        textPaint.setMaskFilter(BlurMaskFilter(28f, BlurMaskFilter.Blur.SOLID))
    }

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean): Boolean {
        // Returning true lets WeekView go on to draw the scheme dot for a selected day, and
        // onDrawScheme then uses its selected color for that dot.
        canvas.drawCircle((x + mItemWidth / 2).toFloat(), (mItemHeight / 2).toFloat(), circleRadius.toFloat(), mSelectedPaint)
        return true
    }

    override fun onPreviewHook() {
        // Gives solar-term lunar text drawn with pointPaint the same size as the other lunar text.
        pointPaint.textSize = mCurMonthLunarTextPaint.textSize
        // Integer division happens first: a 100 x 120 cell gives 100 / 11 = 9, then 9 * 5 = 45.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int) {
        //绘制点标记
        if (isSelected(calendar)) {
            schemePaint.color = -0x1
        } else {
            schemePaint.color = -0x10000
        }
        // At density 3 padding is 9, so in a 120px cell the dot center sits 27px above the bottom,
        // at y = 93.
        canvas.drawCircle(x + mItemWidth.toFloat() / 2, mItemHeight - padding * 3f, pointRadius, schemePaint)
    }


    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2
        val cy = mItemHeight / 2
        // With mItemHeight = 120, the day number is drawn at mTextBaseLine - 20 and the lunar text at mTextBaseLine + 12.
        val top = -mItemHeight / 6
        //从画布上的某个点的 x,y 位置开始，绘制给定的文本 text。
        if (calendar.isWeekend && calendar.isCurrentMonth) {
            mCurMonthTextPaint.color = -0xb76201
            mCurMonthLunarTextPaint.color = -0xb76201
            mSchemeTextPaint.color = -0xb76201
            mSchemeLunarTextPaint.color = -0xb76201
            mOtherMonthLunarTextPaint.color = -0xb76201
            mOtherMonthTextPaint.color = -0xb76201
        } else {
            // The six paints are shared base-class fields reused by every cell, so this branch
            // must reset them, or a weekend color would carry over to later days.
            mCurMonthTextPaint.color = -0xcccccd
            mCurMonthLunarTextPaint.color = -0x303031
            mSchemeTextPaint.color = -0xcccccd
            mSchemeLunarTextPaint.color = -0x303031
            mOtherMonthTextPaint.color = -0x1e1e1f
            mOtherMonthLunarTextPaint.color = -0x1e1e1f
        }
        // The priority is selected, then marked, then plain. The positions stay the same in each
        // case and only the paint changes.
        if (isSelected) {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), (mTextBaseLine + top).toFloat(), mSelectTextPaint)
            canvas.drawText(calendar.lunar
                    , cx.toFloat(), (mTextBaseLine + mItemHeight / 10).toFloat(), mSelectedLunarTextPaint)
        } else if (hasScheme) {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), (mTextBaseLine + top).toFloat(), if (calendar.isCurrentMonth) mSchemeTextPaint else mOtherMonthTextPaint)

            // A non-empty solar term overrides the scheme lunar paint.
            canvas.drawText(calendar
                    .lunar
                    , cx.toFloat(), (mTextBaseLine + mItemHeight / 10).toFloat(),
                    if (!TextUtils.isEmpty(calendar.solarTerm)) {
                        pointPaint
                    } else {
                        mSchemeLunarTextPaint
                    })
        } else {
            // Today's paints win over both month paints, and on the lunar line today also wins
            // over a solar term.
            canvas.drawText(calendar.day.toString(), cx.toFloat(), (mTextBaseLine + top).toFloat(),
                    if (calendar.isCurrentDay) {
                        mCurDayTextPaint
                    } else if (calendar.isCurrentMonth) {
                        mCurMonthTextPaint
                    } else {
                        mOtherMonthTextPaint
                    })
            canvas.drawText(calendar
                    .lunar
                    , cx.toFloat(), (mTextBaseLine + mItemHeight / 10).toFloat(),
                    if (calendar.isCurrentDay) {
                        mCurDayLunarTextPaint
                    } else if (!TextUtils.isEmpty(calendar.solarTerm)) {
                        pointPaint
                    } else if (calendar.isCurrentMonth) {
                        mCurMonthLunarTextPaint
                    } else {
                        mOtherMonthLunarTextPaint
                    })
        }
    }

}
