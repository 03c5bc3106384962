/*
 * Shows a rotating list of MarqueeModel items in a ViewFlipper. Each item is a RelativeLayout with
 * the title on the left and the publish time on the right, styled from XML attributes that are
 * read once in the constructor. Data comes in two ways. showList or setDataWithAnimation takes a
 * whole list. addModel takes one item, waits for the first layout pass and then splits its title
 * into width-sized chunks. Both paths post restartFlipping, which rebuilds the first child and,
 * when there is more than one item, starts flipping. From then on, each in-animation's end
 * callback advances currentIndex and fills in the next child.
 */
package cn.com.calvera.jayfai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import cn.com.calvera.jayfai.R;
import cn.com.calvera.jayfai.module.home.model.MarqueeModel;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯控件，以ViewFlipper作为展示控件
 */
public class KindMarqueeView extends ViewFlipper {

    /**
     * mvGravity values. loadAttributes maps them to android.view.Gravity ints: 19 is
     * LEFT|CENTER_VERTICAL, 17 is CENTER, 21 is RIGHT|CENTER_VERTICAL.
     */
    private static final int ALIGN_DEFAULT = 0x00;
    private static final int ALIGN_LEFT_CENTER = 0x01;
    private static final int ALIGN_RIGHT_CENTER = 0x02;
    /**
     * mvDirection values, each selecting an in/out animation pair in loadAttributes.
     */
    private static final int DIRECTION_BOTTOM = 0;
    private static final int DIRECTION_TOP = 1;
    private static final int DIRECTION_RIGHT = 2;
    private static final int DIRECTION_LEFT = 3;

    /**
     * Index into data of the item being prepared; restartFlipping resets it to 0 and
     * onAnimationEnd advances it, wrapping at data.size().
     */
    private int currentIndex;                           //当前应该展示的title的哪一个模块的index
    private OnItemClickListener onItemClickListener;    //点击接口

    private int flipInterval;           //每个跑马灯的停留时间
    /**
     * Only when true does applyAnimations override the duration in the animation XML with the
     * duration field.
     */
    private boolean hasDuration;        //是否设置过动画时长
    private int duration;               //跑马灯动画时长
    /**
     * Used as sp for setTextSize and, in splitAndSetData, as an estimated width in dp of one
     * character.
     */
    private int textSize;               //字体大小
    private int textColor;              //字体颜色
    private boolean singleLine;         //是否单行
    private int gravity;                //跑马灯文字的对齐方式
    private boolean hasAnimation;       //是否设置动画
    private int animationType;          //动画类型 0 底部动画  1 顶部动画  2 右侧动画  3 左侧动画
    @AnimRes
    private int inAnimRes;              //进入的动画
    @AnimRes
    private int outAnimRes;             //离开的动画
    private List<MarqueeModel> data;    //跑马灯数组数据
    /**
     * Set while an in-animation runs, so that an overlapping start can be cancelled.
     */
    private boolean animating;

    public KindMarqueeView(Context context) {
        this(context, null);
    }

    public List<MarqueeModel> getData() {
        return data;
    }

    /**
     * 获取跑马灯当前所展示的条目内的索引
     */
    public int getPosition() {
        // The tag is the currentIndex value stored by createItemView when it filled this child.
        return (int) getCurrentView().getTag();
    }

    public void setData(List<MarqueeModel> data) {
        // Stores the caller's list itself, so later changes to that list show up in the next
        // restart.
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public KindMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults in ms and sp; loadAttributes overrides any that are present in XML. -0x1 is
        // 0xFFFFFFFF, opaque white.
        flipInterval = 3 * 1000;
        hasDuration = false;
        duration = 1 * 1000;
        textSize = 14;
        textColor = -0x1;
        singleLine = false;
        gravity = 19;
        hasAnimation = false;
        animationType = 0;
        inAnimRes = R.anim.anim_bottom_in;
        outAnimRes = R.anim.anim_top_out;
        data = new ArrayList<>();
        animating = false;
        loadAttributes(context, attrs, 0);
    }

    /**
     * 文字进行切割
     *
     * @param item        文字
     * @param inAnimResId 进入动画
     * @param outAnimResId 退出动画
     */
    private void splitAndSetData(MarqueeModel item, @AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        // Worked example: width 300dp and textSize 14 give 21 characters per chunk, so a
        // 50-character title becomes 3 chunks covering [0,21), [21,42) and [42,50).
        int length = item.getTitle().length();
        // getWidth() is only valid after layout, which is why this runs from addModelWhenLaidOut's
        // layout callback.
        int marqueeWidth = SizeUtils.px2dp(this.getWidth());
        if (marqueeWidth == 0) {
            throw new RuntimeException("Please set the width of MarqueeView !");
        }
        int showItemCount = marqueeWidth / textSize;
        List modelList = new ArrayList<>();
        if (length <= showItemCount) {
            modelList.add(item);
        } else {
            int line = length / showItemCount;
            int remaining = length % showItemCount;
            // A partial last chunk adds one more line.
            line = remaining == 0 ? line : line + 1;
            for (int i = 0; i < line; i++) {
                int end = (i + 1) * showItemCount;
                // Clamps the last chunk's end to the title length.
                if (end >= length) {
                    end = length;
                }
                modelList.add(new MarqueeModel(item.getId(), item.getTitle().substring(i * showItemCount, end), item.getPublishTime()));
            }
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        // Replaces the whole list, so items given by earlier calls are dropped and only this
        // item's chunks are shown.
        data.clear();
        data.addAll(modelList);
        postRestart(inAnimResId, outAnimResId);
    }

    /**
     * 重新开始滚动效果
     *
     * @param inAnimResId 进入动画
     * @param outAnimResId 退出动画
     */
    private void restartFlipping(@AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        // Starts from an empty flipper, so the first item is always child 0.
        removeAllViews();
        clearAnimation();
        currentIndex = 0;

        // Needs at least one item; both callers guarantee that (setDataWithAnimation returns on an
        // empty list, and splitAndSetData adds at least one chunk).
        addView(createItemView(data.get(currentIndex)));
        int size = data.size();
        // A single item stays static: no animations are applied and flipping is not started.
        if (size > 1) {
            applyAnimations(inAnimResId, outAnimResId);
            startFlipping();
        }
        if (getInAnimation() != null) {
            getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // If a new in-animation starts while one is still running, the new one is
                    // cancelled.
                    if (animating)
                        animation.cancel();
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Prepares the item after the one now shown, so it is ready as a child before
                    // the next flip.
                    ++currentIndex;
                    if (currentIndex >= data.size()) {
                        currentIndex = 0;
                    }
                    View itemView = createItemView(data.get(currentIndex));
                    // A recycled container is already a child and is only refilled; only a newly
                    // created one is added.
                    if (itemView.getParent() == null) {
                        addView(itemView);
                    }
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * 加载自定义属性
     */
    private void loadAttributes(Context context, AttributeSet attrs, int defaultStyle) {
        // Reads the MarqueeViewStyle attributes; any attribute that is missing keeps the value set
        // in the constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defaultStyle, 0);

        flipInterval = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvInterval, flipInterval);

        // Records whether the duration was given at all, because the default of 1000 must not
        // override the animation XML.
        hasDuration = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        duration = typedArray.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, duration);

        singleLine = typedArray.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);

        if (typedArray.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // Read as a dimension, then passed through SizeUtils.px2sp before use.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = SizeUtils.px2sp(textSize);
        }

        textColor = typedArray.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);

        // An unknown value matches no case and leaves gravity at its constructor default of 19.
        switch (typedArray.getInt(R.styleable.MarqueeViewStyle_mvGravity, ALIGN_DEFAULT)) {
            case ALIGN_DEFAULT:
                gravity = 19;
                break;
            case ALIGN_LEFT_CENTER:
                gravity = 17;
                break;
            case ALIGN_RIGHT_CENTER:
                gravity = 21;
                break;
        }

        // When mvDirection is absent, the bottom-in/top-out pair is used; an unknown direction
        // value also keeps that pair.
        hasAnimation = typedArray.hasValue(R.styleable.MarqueeViewStyle_mvDirection);
        animationType = typedArray.getInt(R.styleable.MarqueeViewStyle_mvDirection, animationType);

        if (hasAnimation) {
            switch (animationType) {
                case DIRECTION_BOTTOM:
                    inAnimRes = R.anim.anim_bottom_in;
                    outAnimRes = R.anim.anim_top_out;
                    break;
                case DIRECTION_TOP:
                    inAnimRes = R.anim.anim_top_in;
                    outAnimRes = R.anim.anim_bottom_out;
                    break;
                case DIRECTION_RIGHT:
                    inAnimRes = R.anim.anim_right_in;
                    outAnimRes = R.anim.anim_left_out;
                    break;
                case DIRECTION_LEFT:
                    inAnimRes = R.anim.anim_left_in;
                    outAnimRes = R.anim.anim_right_out;
                    break;
            }
        } else {
            inAnimRes = R.anim.anim_bottom_in;
            outAnimRes = R.anim.anim_top_out;
        }

        // The TypedArray is recycled only after every attribute has been read.
        typedArray.recycle();

        setFlipInterval(flipInterval);
    }

    /**
     * 一个跑马灯控件通过一个RelativeLayout组成一个布局，用于显示批量的事件
     */
    private RelativeLayout createItemView(MarqueeModel item) {
        // Reuses the child after the displayed one, in three slots: with displayed child 0 it
        // takes child 1, and with displayed child 2 it wraps to child 0. If no such child exists,
        // a new container is built.
        RelativeLayout containerLayout = (RelativeLayout) this.getChildAt((this.getDisplayedChild() + 1) % 3);
        if (containerLayout == null) {
            containerLayout = new RelativeLayout(getContext());
            containerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Child 0 is always the date view and child 1 the title, because they are added in that
        // order; reuse depends on this.
        TextView dateTv = (TextView) containerLayout.getChildAt(0);
        if (dateTv == null) {
            dateTv = new TextView(getContext());
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The date view is pinned right and added first, so that the title's LEFT_OF rule can
            // refer to its id.
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            dateTv.setId(R.id.announce_title);
            dateTv.setLayoutParams(layoutParam);
            dateTv.setPadding(20, 0, 0, 0);
            // Style is applied only when a TextView is created; recycled views keep their original
            // style.
            dateTv.setGravity(gravity);
            dateTv.setTextColor(textColor);
            dateTv.setTextSize(textSize);
            dateTv.setSingleLine(singleLine);
            containerLayout.addView(dateTv);
        }
        TextView titleTv = (TextView) containerLayout.getChildAt(1);
        if (titleTv == null) {
            titleTv = new TextView(getContext());
            RelativeLayout.LayoutParams titleTvParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleTvParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleTvParam.addRule(RelativeLayout.LEFT_OF, dateTv.getId());
            titleTv.setLayoutParams(titleTvParam);
            titleTv.setId(R.id.announce_date);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);
            titleTv.setGravity(gravity);
            titleTv.setTextColor(textColor);
            titleTv.setTextSize(textSize);
            titleTv.setSingleLine(singleLine);
            containerLayout.addView(titleTv);
        }
        dateTv.setText(item.getPublishTime());
        titleTv.setText(item.getTitle());
        // Reset on every fill; the position is read from the tag at click time, not when the
        // listener is set.
        containerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getPosition(), (RelativeLayout) view);
                }
            }
        });
        containerLayout.setTag(currentIndex);
        return containerLayout;
    }

    /**
     * 创建一个跑马灯实体item，item以布局形式存在
     */
    public void addModel(MarqueeModel item) {
        addModelWhenLaidOut(item, inAnimRes, outAnimRes);
    }

    /**
     * 视图加载后，添加一个跑马灯实体item
     */
    public void addModelWhenLaidOut(final MarqueeModel item, @AnimRes final int inAnimId, @AnimRes final int outAnimId) {
        // A null item is ignored and no listener is registered.
        if (item == null) return;
        // 等待布局完成后才能获取控件宽度
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    // Removed before doing any work, so the split runs once per addModel call even
                    // though global layout fires repeatedly. The API 16 branch only selects the
                    // renamed removal method.
                    KindMarqueeView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    KindMarqueeView.this.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                splitAndSetData(item, inAnimId, outAnimId);
            }
        });
    }

    /**
     * @param models 设置跑马灯数据
     */
    public void showList(List<MarqueeModel> models) {
        setDataWithAnimation(models, inAnimRes, outAnimRes);
    }

    /**
     * 设置跑马灯数据和动画
     */
    public void setDataWithAnimation(List<MarqueeModel> models, @AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        // An empty list is ignored, so the previous data and animation keep running. A null list
        // throws.
        if (models.size() == 0) {
            return;
        }
        setData(models);
        postRestart(inAnimResId, outAnimResId);
    }

    /**
     * 运行一跑马灯效果
     */
    private void postRestart(@AnimRes final int inAnimResId, @AnimRes final int outAnimResId) {
        // Deferred to the view's message queue, so the rebuild runs on the UI thread after the
        // current frame's work.
        post(new Runnable() {
            @Override
            public void run() {
                restartFlipping(inAnimResId, outAnimResId);
            }
        });
    }

    /**
     * 将进入跑马灯效果动画应用到控件中
     */
    private void applyAnimations(@AnimRes int popIn, @AnimRes int popOut) {
        // 装入
        Animation anim = AnimationUtils.loadAnimation(getContext(), popIn);
        if (hasDuration) {
            anim.setDuration(duration);
        }
        setInAnimation(anim);

        // 移除
        anim = AnimationUtils.loadAnimation(getContext(), popOut);
        if (hasDuration) {
            anim.setDuration(duration);
        }
        setOutAnimation(anim);
    }

    /**
     * 用于判断跑马灯是否被点击
     */
    public interface OnItemClickListener {

        /**
         * position is the tag index of the clicked item; containerLayout is its RelativeLayout.
         */
        void onItemClick(int position, RelativeLayout containerLayout);

    }

}
