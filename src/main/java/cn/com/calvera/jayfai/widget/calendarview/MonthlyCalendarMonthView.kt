/*
 * Draws each day cell of a month grid for the haibin calendar library: a blurred filled circle
 * behind a selected day, small colored badges or a status dot for each scheme on a day, and the
 * day number above the lunar text. The init block turns dp sizes into pixel fields and sets up the
 * paints once. onPreviewHook then derives the selection radius from the cell size. The three draw
 * callbacks read those fields with x and y as the cell's top-left corner. Text colors live in
 * paints shared by every cell, so onDrawText resets them on each call.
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
import com.haibin.calendarview.MonthView
import kotlin.math.min

/**
 * 圆形标记的月视图
 */
class MonthlyCalendarMonthView(context: Context) : MonthView(context) {

    /**
     * Paint for scheme badge text: white, fake-bold, 8dp, with Paint's default left alignment.
     */
    private val mTextPaint = Paint()
    private val mSolarTermTextPaint = Paint() // 节气
    private val mPointPaint = Paint()
    private val mCurrentDayPaint = Paint()
    private val mSchemeBasicPaint = Paint()

    /**
     * Set once in init from dp; at density 2.0, 7dp gives 7*2+0.5=14.5, truncated to 14 px.
     */
    private val mCircleRadius: Float

    private val mPadding: Int

    private val mPointRadius: Float

    /**
     * Vertical offset from the cell top plus mPadding to the baseline of a badge's text.
     */
    private val mSchemeBaseLine: Float

    /**
     * Selection circle radius in px; it stays 0 until onPreviewHook assigns it.
     */
    private var mRadius = 0


    override fun onPreviewHook() {
        // Solar-term labels take the lunar text size, so only their color differs from ordinary
        // lunar text.
        mSolarTermTextPaint.textSize = mCurMonthLunarTextPaint.textSize
        // Integer division runs first: a 100 px smaller side gives 100/11=9, then 9*5=45, just
        // under half the side.
        mRadius = min(mItemWidth, mItemHeight) /11 * 5
    }

    /**
     * The circle is centred in the cell, using mSelectedPaint with the blur set up in init.
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
        canvas.drawCircle(
            (x + mItemWidth / 2).toFloat(),
            (y + mItemHeight / 2).toFloat(),
            mRadius.toFloat(),
            mSelectedPaint
        )

        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        // If schemes is null, nothing is drawn. Entries whose type matches no SCHEME_TYPE constant are
        // skipped.
        calendar.schemes?.apply {
            for (scheme in this) {

                when (scheme.type) {
                    SCHEME_TYPE_POINT -> {
                        // 时钟点
                        if ("true" == scheme.scheme){
                            mPointPaint.setColor(resources.getColor(R.color.clock_color_normal))
                        }else{
                            mPointPaint.setColor(resources.getColor(R.color.clock_color_unnormal))
                        }

                        // The dot is horizontally centred, 10*mPadding px above the cell's bottom
                        // edge; with mPadding at 2 px that is 20 px up.
                        canvas.drawCircle(
                            x + mItemWidth.toFloat() / 2,
                            y + mItemHeight.toFloat() - 10 * mPadding,
                            mPointRadius, mPointPaint
                        )
                    }
                    SCHEME_TYPE_CIRCLE_ALT ->{
                        mSchemeBasicPaint.setColor(scheme.shcemeColor)
                        // This centre sits at mPadding + 3r below the cell top, versus mPadding +
                        // r for SCHEME_TYPE_CIRCLE: one diameter lower, so both badges stack in
                        // the top-right corner.
                        canvas.drawCircle(
                            x + mItemWidth - mPadding - mCircleRadius / 2,
                            y + mPadding + 3*mCircleRadius, mCircleRadius, mSchemeBasicPaint
                        )
                        canvas.drawText(
                            scheme.scheme,
                            x.toFloat() + mItemWidth.toFloat() - mPadding - mCircleRadius,
                            y.toFloat() + mPadding + mCircleRadius * 2 + mSchemeBaseLine, mTextPaint
                        )

                    }
                    SCHEME_TYPE_CIRCLE -> {
                        mSchemeBasicPaint.setColor(scheme.shcemeColor)
                        // The centre lies mPadding + r/2 left of the cell's right edge and
                        // mPadding + r below its top.
                        canvas.drawCircle(
                            x + mItemWidth  - mPadding - mCircleRadius / 2,
                            y + mPadding  + mCircleRadius, mCircleRadius, mSchemeBasicPaint
                        )
                        // The text starts r/2 left of the circle centre, because mTextPaint is
                        // left-aligned.
                        canvas.drawText(
                            scheme.scheme,
                            x.toFloat() + mItemWidth.toFloat() - mPadding - mCircleRadius,
                            y.toFloat() + mPadding + mSchemeBaseLine, mTextPaint
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {

        val cx = x + mItemWidth / 2
        val cy = mItemHeight / 2
        // With an item height of 120, top is y - 20: the day number sits 20 px above mTextBaseLine
        // + y and the lunar text 12 px below it.
        val top = y - mItemHeight / 6
        // Weekend days of the shown month get one color on all six paints. Every other cell resets
        // the same six, so no color carries over from an earlier cell.
        if (calendar.isWeekend && calendar.isCurrentMonth){
            mCurMonthTextPaint.setColor(-0xb76201)
            mCurMonthLunarTextPaint.setColor(-0xb76201)
            mSchemeTextPaint.setColor(-0xb76201)
            mSchemeLunarTextPaint.setColor(-0xb76201)
            mOtherMonthLunarTextPaint.setColor(-0xb76201)
            mOtherMonthTextPaint.setColor(-0xb76201)
        }else{
            mCurMonthTextPaint.setColor(-0xcccccd)
            mCurMonthLunarTextPaint.setColor(-0x303031)
            mSchemeTextPaint.setColor(-0xcccccd)
            mSchemeLunarTextPaint.setColor(-0x303031)
            mOtherMonthTextPaint.setColor(-0x1e1e1f)
            mOtherMonthLunarTextPaint.setColor(-0x1e1e1f)
        }


        // Precedence is selected, then scheme, then plain. In the plain branch, today wins over
        // current month, which wins over other month.
        if (isSelected) {
            canvas.drawText(
                calendar.day.toString(),
                cx.toFloat(),mTextBaseLine + top,
                mSelectTextPaint
            )
            canvas.drawText(
                calendar.lunar,
                cx.toFloat(),
                mTextBaseLine + y + mItemHeight / 10,
                mSelectedLunarTextPaint
            )
                    } else if (hasScheme) {
            canvas.drawText(
                calendar.day.toString(),
                cx.toFloat(),
                mTextBaseLine + top,
                if (calendar.isCurrentMonth) mSchemeTextPaint else mOtherMonthTextPaint
            )
            // mSolarTermTextPaint is used only when solarTerm is non-empty.
            canvas.drawText(
                calendar.lunar,
                cx.toFloat(),
                mTextBaseLine + y + mItemHeight / 10,
                if (!TextUtils.isEmpty(calendar.solarTerm)) mSolarTermTextPaint else mSchemeLunarTextPaint
            )
                    } else {
            canvas.drawText(
                calendar.day.toString(),
                cx.toFloat(),
                mTextBaseLine + top,
                if (calendar.isCurrentDay) mCurDayTextPaint
                else if (calendar.isCurrentMonth) mCurMonthTextPaint
                else mOtherMonthTextPaint
            )
            canvas.drawText(
                calendar.lunar,
                cx.toFloat(),
                mTextBaseLine + y + mItemHeight / 10,
                if (calendar.isCurrentDay) mCurDayLunarTextPaint else if (calendar.isCurrentMonth) if (!TextUtils.isEmpty(
                        calendar.solarTerm
                    )
                ) mSolarTermTextPaint else mCurMonthLunarTextPaint
                else mOtherMonthLunarTextPaint
            )
                    }


    }

    companion object {

        /**
         * These values are compared against scheme.type in onDrawScheme.
         */
        const val SCHEME_TYPE_CIRCLE = 1

        const val SCHEME_TYPE_POINT = 2

        /**
         * Drawn one circle diameter below the SCHEME_TYPE_CIRCLE badge.
         */
        const val SCHEME_TYPE_CIRCLE_ALT = 3

        private fun dpToPx(context: Context, dpValue: Float): Int {
            val scale = context.resources.displayMetrics.density
            // Adding 0.5 before truncation rounds positive results to the nearest pixel.
            return (dpValue * scale + 0.5f).toInt()
        }
    }

    init {

        mTextPaint.textSize =  dpToPx(context, 8f).toFloat()
        mTextPaint.color = Color.WHITE
        mTextPaint.isAntiAlias = true
        mTextPaint.isFakeBoldText = true

        mSolarTermTextPaint.color = -0xb76201
        mSolarTermTextPaint.isAntiAlias = true
        mSolarTermTextPaint.textAlign = Paint.Align.CENTER

        mSchemeBasicPaint.isAntiAlias = true
        mSchemeBasicPaint.style = Paint.Style.FILL
        mSchemeBasicPaint.textAlign = Paint.Align.CENTER
        mSchemeBasicPaint.isFakeBoldText = true
        mSchemeBasicPaint.color = Color.WHITE

        mCurrentDayPaint.isAntiAlias = true
        mCurrentDayPaint.style = Paint.Style.FILL
        mCurrentDayPaint.color = -0x1

        mPointPaint.isAntiAlias = true
        mPointPaint.style = Paint.Style.FILL
        mPointPaint.textAlign = Paint.Align.CENTER
        mPointPaint.color = -0x10000

        // Kotlin runs init after the earlier property initializers. This assignment must also
        // precede mSchemeBaseLine, which reads mCircleRadius.
        mCircleRadius = dpToPx(getContext(), 7f).toFloat()
        mPadding = dpToPx(getContext(), 1f)
        mPointRadius = dpToPx(context, 3f).toFloat()

        val fontMetrics = mSchemeBasicPaint.fontMetrics
        // The value is the circle radius, minus the font descent, plus half the full font height
        // (bottom - top), plus 1dp.
        mSchemeBaseLine =
                mCircleRadius - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + dpToPx(
                    getContext(),
                    1f
                )

        // A software layer is used because hardware-accelerated canvases on older Android versions
        // do not draw BlurMaskFilter.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint)
        // SOLID keeps the circle's interior opaque and adds a 28 px blurred halo outside it.
        mSelectedPaint.maskFilter = BlurMaskFilter(28f, BlurMaskFilter.Blur.SOLID)


    }
}
