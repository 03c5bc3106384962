/*
 * Draws each day cell of a month grid for the MonthView base class: a blurred circle behind the
 * selected day, a small dot near the bottom of days that have a scheme, and the day number above
 * its lunar text. onPreviewHook sets schemeRadius, which is 0 until then, and copies the lunar
 * text size into currentDayPaint. onDrawSelected uses schemeRadius. onDrawText recolours the
 * shared base-class paints on every call and then chooses paints for the selected, scheme and
 * plain cases. All sizes are converted from dp with dpToPixels.
 */
package cn.com.calvera.gzoa.widget.calendarview

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import kotlin.math.min

class ScheduleMonthView(context: Context) : MonthView(context) {
    
    /**
     * 自定义的日历项内容绘制所需的画笔
     */
    private val titlePaint = Paint()
    
    /**
     * Used for the lunar line when a day has a non-empty solarTerm; its text size is copied from
     * the lunar paint in onPreviewHook.
     */
    private val currentDayPaint = Paint()
    
    private val pointPaint = Paint()
    
    private val schemeBasicPaint = Paint()
    /**
     * Radius of the selected-day circle, in pixels.
     */
    private var schemeRadius = 0
    
    private val solarTermPaint = Paint()
    private val solarTermOffset: Float
    private val padding: Int
    
    private val pointRadius: Float
    
    private val baseLine: Float
    
    init {
        titlePaint.setTextSize(dpToPixels(context, 8f).toFloat())
        titlePaint.setColor(-0x1)
        titlePaint.setAntiAlias(true)
        titlePaint.setFakeBoldText(true)
        
        currentDayPaint.setColor(-0xb76201)
        currentDayPaint.setAntiAlias(true)
        currentDayPaint.setTextAlign(Paint.Align.CENTER)
        
        solarTermPaint.setAntiAlias(true)
        solarTermPaint.setStyle(Paint.Style.FILL)
        solarTermPaint.setTextAlign(Paint.Align.CENTER)
        solarTermPaint.setFakeBoldText(true)
        solarTermPaint.setColor(-1)
        
        schemeBasicPaint.setAntiAlias(true)
        schemeBasicPaint.setStyle(Paint.Style.FILL)
        schemeBasicPaint.setColor(-1381654)
        
        pointPaint.setAntiAlias(true)
        pointPaint.setStyle(Paint.Style.FILL)
        pointPaint.setTextAlign(Paint.Align.CENTER)
        pointPaint.setColor(-0x10000)
        
        solarTermOffset = dpToPixels(getContext(), 7f).toFloat()
        padding = dpToPixels(getContext(), 3f)
        pointRadius = dpToPixels(context, 2f).toFloat()
        val metrics = solarTermPaint.getFontMetrics()
        // Offset minus the font descent, plus half the font's full height, plus 1 dp.
        baseLine = solarTermOffset - metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPixels(
            getContext(),
            1f
        )
        // Mask filters such as BlurMaskFilter are not drawn with hardware acceleration, so the
        // view is switched to a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, this.mSelectedPaint)
        this.mSelectedPaint.setMaskFilter(BlurMaskFilter(28f, BlurMaskFilter.Blur.SOLID))
        setLayerType(View.LAYER_TYPE_SOFTWARE, solarTermPaint)
        solarTermPaint.setMaskFilter(BlurMaskFilter(28f, BlurMaskFilter.Blur.SOLID))
    }
    
    override fun onDrawScheme(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int) {
        // pointPaint is shared by every cell, so its colour is set on each call; otherwise one
        // cell's colour would carry over to the next.
        if (isSelected(calendar)) {
            pointPaint.setColor(-1)
        } else {
            pointPaint.setColor(-0x10000)
        }
        // The dot sits three paddings above y + mItemHeight. At density 2, padding is 6 px, so the dot is 18
        // px up.
        canvas?.drawCircle(
            x + mItemWidth / 2f,
            y + mItemHeight - 3 * padding.toFloat(),
            pointRadius,
            pointPaint
        )
    }
    
    override fun onPreviewHook() {
        currentDayPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize())
        // Integer division runs before the multiply, e.g. width 100 and height 120 give 100 / 11 =
        // 9, then 9 * 5 = 45 px.
        schemeRadius = min(mItemWidth, mItemHeight) / 11 * 5
    }
    
    /**
     * 绘制选中的日子
     *
     * @param canvas      canvas
     * @param calendar    日历
     * @param x           日历Card x起点坐标
     * @param y           日历Card y起点坐标
     * @param hasScheme   是否有标记
     */
    override fun onDrawSelected(canvas: Canvas?, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean {
        val cx = x + mItemWidth / 2
        val cy = y + mItemHeight / 2
        // The circle is centred in the cell with the radius set in onPreviewHook.
        canvas?.drawCircle(cx.toFloat(), cy.toFloat(), schemeRadius.toFloat(), this.mSelectedPaint)
        return true
    }
    
    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        // Horizontal centre of the cell, used as the x position for both lines of text, which the
        // paints centre.
        val cx = x + mItemWidth / 2
        val cy = mItemHeight / 2
        // With mItemHeight = 120, the day number's offset starts 20 px above y, and the lunar text's offset
        // is y + 12.
        val top = y - mItemHeight / 6
        // The base-class text paints are shared across cells, so both branches set every one of
        // them; otherwise the weekend colour would stay on later cells.
        if (calendar.isWeekend && calendar.isCurrentMonth) {
            mCurMonthTextPaint.setColor(-0xb76201)
            mCurMonthLunarTextPaint.setColor(-0xb76201)
            mSchemeTextPaint.setColor(-0xb76201)
            mSchemeLunarTextPaint.setColor(-0xb76201)
            mOtherMonthLunarTextPaint.setColor(-0xb76201)
            mOtherMonthTextPaint.setColor(-0xb76201)
        } else {
            mCurMonthTextPaint.setColor(-0xcccccd)
            mCurMonthLunarTextPaint.setColor(-0x303031)
            mSchemeTextPaint.setColor(-0xcccccd)
            mSchemeLunarTextPaint.setColor(-0x303031)
            mOtherMonthTextPaint.setColor(-0x1e1e1f)
            mOtherMonthLunarTextPaint.setColor(-0x1e1e1f)
        }
        // This must follow the block above, because it overrides those colours when isInRange(calendar) is
        // false.
        if (!isInRange(calendar)) {
            mCurMonthTextPaint.setColor(-0x303031)
            mCurMonthLunarTextPaint.setColor(-0x303031)
            mSchemeTextPaint.setColor(-0x303031)
            mSchemeLunarTextPaint.setColor(-0x303031)
            mOtherMonthTextPaint.setColor(-0x303031)
            mOtherMonthLunarTextPaint.setColor(-0x303031)
        }
        if (isSelected) {
            // A selected cell always uses the select paints, whatever its scheme or month.
            canvas.drawText(calendar.day.toString(), cx.toFloat(), (mTextBaseLine + top).toFloat(), mSelectTextPaint)
            canvas.drawText(
                calendar.lunar, cx.toFloat(), (mTextBaseLine + y + mItemHeight / 10).toFloat(),
                mSelectedLunarTextPaint
            )
        } else if (hasScheme) {
            // In a scheme cell, the paint for the day number depends only on whether the day is in
            // the current month.
            canvas.drawText(
                calendar.day.toString(), cx.toFloat(), (mTextBaseLine + top).toFloat(),
                if (calendar.isCurrentMonth) mSchemeTextPaint else mOtherMonthTextPaint
            )
            // TextUtils.isEmpty treats null as empty, so only a non-empty solarTerm selects
            // currentDayPaint.
            canvas.drawText(
                calendar.lunar, cx.toFloat(), (mTextBaseLine + y + mItemHeight / 10).toFloat(),
                if (!TextUtils.isEmpty(calendar.solarTerm)) currentDayPaint else mSchemeLunarTextPaint
            )
        } else {
            canvas.drawText(
                calendar.day.toString(), cx.toFloat(), (mTextBaseLine + top).toFloat(),
                if (calendar.isCurrentDay) mCurDayTextPaint else if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint
            )
            canvas.drawText(
                calendar.lunar, cx.toFloat(), (mTextBaseLine + y + mItemHeight / 10).toFloat(),
                if (calendar.isCurrentDay) mCurDayLunarTextPaint else if (calendar.isCurrentMonth) if (!TextUtils.isEmpty(calendar.solarTerm)) currentDayPaint else mCurMonthLunarTextPaint else mOtherMonthLunarTextPaint
            )
        }
    }
    
    companion object {
        private fun dpToPixels(context: Context, dp: Float): Int {
            // Adding 0.5 before truncating rounds to the nearest pixel for positive values, e.g. 3
            // dp at density 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8.
            return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
}
