/*
 * Switches a RelativeLayout between its content and four state screens: loading, empty, error and
 * no network. Each state view is inflated on its first show from a layout id, which comes from XML
 * attributes, a setter or the call, with library layouts as defaults. The view is then added at
 * index 0 and remembered, and showing a state makes every child with that view's id visible and
 * all others GONE. Status changes go through setStatus, which reports the old and new status to an
 * OnStatusChangeListener. hiddenViewIds lets showContent() reveal the other children while the
 * state views stay hidden.
 */
package cn.com.calvera.android.kindwidget.statelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.calvera.android.kindwidget.R;

import java.util.ArrayList;

public class KindStateLayout extends RelativeLayout {

    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_NO_NETWORK = 4;


    /**
     * Marks that no contentView attribute was given, so showContent() inflates nothing.
     */
    private static final int NO_ID = -1;

    /**
     * New params for each view: a layout keeps each child's computed bounds in its params.
     */
    private static RelativeLayout.LayoutParams matchParentParams() {
        return new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * -1 matches no status constant, so the first show always reports a change, with lastStatus
     * -1.
     */
    private int viewStatus = -1;

    private View loadingView;
    private View contentView;
    private View emptyView;
    private View errorView;
    private View noNetworkView;

    private int emptyViewResId;
    private int errorViewResId;
    private int loadingViewResId;
    private int contentViewResId;
    private int noNetworkViewResId;

    private final LayoutInflater inflater;

    /**
     * Gets one id for each state view when it is created. Matching is by id, so any child that
     * shares one of these ids also stays hidden in showContent().
     */
    private final ArrayList<Integer> hiddenViewIds = new ArrayList<>();

    /**
     * Bound to a state view's retry view only when that view is created. It must be set before the
     * first show, or after a detach, to take effect.
     */
    private OnClickListener retryListener;
    private OnStatusChangeListener statusListener;

    public KindStateLayout(Context context) {
        this(context, null);
    }

    public KindStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KindStateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Unset attributes fall back to the library's state layouts. defStyle is passed as the
        // default style attribute.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KindStateLayout, defStyle, 0);
        emptyViewResId = a.getResourceId(R.styleable.KindStateLayout_emptyView, R.layout.state_empty_view);
        errorViewResId = a.getResourceId(R.styleable.KindStateLayout_errorView, R.layout.state_error_view);
        loadingViewResId = a.getResourceId(R.styleable.KindStateLayout_loadingView, R.layout.state_loading_view);
        noNetworkViewResId = a.getResourceId(R.styleable.KindStateLayout_noNetworkView, R.layout.state_no_network_view);
        contentViewResId = a.getResourceId(R.styleable.KindStateLayout_contentView, NO_ID);
        a.recycle();

        inflater = LayoutInflater.from(getContext());
    }

    /**
     * Called by onFinishInflate, so the XML children appear right after inflation. Unlike
     * showContent(View, params), it hides only the state views instead of everything but one id.
     */
    public final void showContent() {
        setStatus(STATUS_CONTENT);
        if (contentView == null && contentViewResId != NO_ID) {
            // Inflated without a parent and added at index 0, so it is drawn first, below the XML
            // children.
            contentView = inflater.inflate(contentViewResId, null);
            addView(contentView, 0, matchParentParams());
        }

        updateChildVisibility();
    }

    private void updateChildVisibility() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childId = child.getId();
            child.setVisibility(hiddenViewIds.contains(childId) ? GONE : VISIBLE);
        }
    }

    /**
     * Each call inflates a new view, which replaces the current content view.
     */
    public final void showContent(int resId) {
        showContent(inflateView(resId), matchParentParams());
    }

    public final void showContent(int resId, ViewGroup.LayoutParams params) {
        showContent(inflateView(resId), params);
    }

    /**
     * Null arguments throw before the status changes. The old contentView is removed first, so
     * only one is tracked. XML children stay, but they are hidden unless they share the new view's
     * id.
     */
    public final void showContent(View view, ViewGroup.LayoutParams params) {
        checkNotNull(view, "Content view is null.");
        checkNotNull(params, "Layout params is null.");
        setStatus(STATUS_CONTENT);

        removeViews(contentView);

        contentView = view;
        addView(contentView, 0, params);

        showOnlyChild(contentView.getId());
    }

    private void checkNotNull(Object view, String message) {
        if (view == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Null entries are skipped. An exception thrown while removing is printed and not rethrown.
     */
    private void removeViews(View... views) {
        try {
            if (views == null)
                return;
            for (View view : views) {
                if (view != null) removeView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private View inflateView(int resId) {
        return inflater.inflate(resId, null);
    }

    /**
     * Visibility is decided by id alone: every child whose id equals id becomes VISIBLE, and all
     * others become GONE.
     */
    private void showOnlyChild(int id) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childId = child.getId();
            child.setVisibility(childId == id ? VISIBLE : GONE);
        }
    }

    public final void showEmpty() {
        showEmpty("", emptyViewResId, matchParentParams());
    }

    /**
     * resId is used only while no empty view exists. After that, the stored view is shown and
     * resId is ignored.
     */
    public final void showEmpty(int resId) {
        showEmpty("", emptyView == null ? inflateView(resId) : emptyView, matchParentParams());
    }

    public final void showEmpty(String showText) {
        showEmpty(showText, emptyViewResId, matchParentParams());
    }

    public final void showEmpty(String showText, int resId, ViewGroup.LayoutParams params) {
        showEmpty(showText, emptyView == null ? inflateView(resId) : emptyView, params);
    }

    /**
     * The text and retry listener are applied only when the view is first stored. Later calls with
     * other text show the old view unchanged. An empty string keeps the layout's own text.
     */
    public final void showEmpty(String showText, View view, ViewGroup.LayoutParams params) {
        checkNotNull(view, "Empty view is null.");
        checkNotNull(params, "Layout params is null.");
        setStatus(STATUS_EMPTY);
        if (emptyView == null) {
            emptyView = view;
            View mRetryView = emptyView.findViewById(R.id.state_empty_retry_view);
            View mTipTv = emptyView.findViewById(R.id.state_empty_show_text);
            if (mTipTv instanceof TextView && !"".equals(showText)) {
                ((TextView) mTipTv).setText(showText);
            }
            if (retryListener != null && mRetryView != null) {
                mRetryView.setOnClickListener(retryListener);
            }
            hiddenViewIds.add(emptyView.getId());

            // Index 0 puts the state view first among the children, below the others in drawing
            // order.
            addView(emptyView, 0, params);
        }
        showOnlyChild(emptyView.getId());
    }

    public final void showError(String showText) {
        showError(showText, errorViewResId, matchParentParams());
    }

    public final void showError() {
        showError("", errorViewResId, matchParentParams());
    }

    public final void showError(int resId) {
        showError("", errorView == null ? inflateView(resId) : errorView, matchParentParams());
    }

    public final void showError(String showText, int resId, ViewGroup.LayoutParams params) {
        showError(showText, errorView == null ? inflateView(resId) : errorView, params);
    }

    /**
     * Follows the same steps as showEmpty, using the error layout's retry and text ids.
     */
    public final void showError(String showText, View view, ViewGroup.LayoutParams params) {
        checkNotNull(view, "Error view is null.");
        checkNotNull(params, "Layout params is null.");
        setStatus(STATUS_ERROR);
        if (errorView == null) {
            errorView = view;
            View mRetryView = errorView.findViewById(R.id.state_error_retry_view);
            View mTipTv = errorView.findViewById(R.id.state_error_show_text);
            if (mTipTv instanceof TextView && !"".equals(showText)) {
                ((TextView) mTipTv).setText(showText);
            }
            if (retryListener != null && mRetryView != null) {
                mRetryView.setOnClickListener(retryListener);
            }
            hiddenViewIds.add(errorView.getId());
            addView(errorView, 0, params);
        }
        showOnlyChild(errorView.getId());
    }

    public final void showNoNetwork() {
        showNoNetwork(noNetworkViewResId, matchParentParams());
    }

    public final void showNoNetwork(int resId) {
        showNoNetwork(noNetworkView == null ? inflateView(resId) : noNetworkView, matchParentParams());
    }

    public final void showNoNetwork(int resId, ViewGroup.LayoutParams params) {
        showNoNetwork(noNetworkView == null ? inflateView(resId) : noNetworkView, params);
    }

    /**
     * No text is set on this view. Only the retry listener is bound, on creation.
     */
    public final void showNoNetwork(View view, ViewGroup.LayoutParams params) {
        checkNotNull(view, "No network view is null.");
        checkNotNull(params, "Layout params is null.");
        setStatus(STATUS_NO_NETWORK);
        if (noNetworkView == null) {
            noNetworkView = view;
            View mRetryView = noNetworkView.findViewById(R.id.state_no_network_retry_view);
            if (retryListener != null && mRetryView != null) {
                mRetryView.setOnClickListener(retryListener);
            }
            hiddenViewIds.add(noNetworkView.getId());
            addView(noNetworkView, 0, params);
        }
        showOnlyChild(noNetworkView.getId());
    }

    public final void showLoading() {
        showLoading(loadingViewResId, matchParentParams());
    }

    public final void showLoading(int resId) {
        showLoading(loadingView == null ? inflateView(resId) : loadingView, matchParentParams());
    }

    public final void showLoading(int resId, ViewGroup.LayoutParams params) {
        showLoading(loadingView == null ? inflateView(resId) : loadingView, params);
    }

    /**
     * The loading view gets no retry listener and no text.
     */
    public final void showLoading(View view, ViewGroup.LayoutParams params) {
        checkNotNull(view, "Loading view is null.");
        checkNotNull(params, "Layout params is null.");
        setStatus(STATUS_LOADING);
        if (loadingView == null) {
            loadingView = view;
            hiddenViewIds.add(loadingView.getId());
            addView(loadingView, 0, params);
        }
        showOnlyChild(loadingView.getId());
    }

    public int getViewStatus() {
        return viewStatus;
    }

    /**
     * The listener is called before viewStatus changes, so getViewStatus() inside it still returns
     * the old value. For example, showLoading() then showError() reports (1, 3), and a repeated
     * showError() reports nothing.
     */
    private void setStatus(int status) {
        if (viewStatus == status) return;
        if (statusListener != null) {
            statusListener.onStatusChanged(viewStatus, status);
        }
        viewStatus = status;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching removes the state views and forgets them and their ids, so after re-attaching
        // the show methods build them anew, with the retry listener.
        removeViews(emptyView, loadingView, errorView, noNetworkView);
        emptyView = loadingView = errorView = noNetworkView = null;
        if (!hiddenViewIds.isEmpty()) {
            hiddenViewIds.clear();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are added, so the layout starts in STATUS_CONTENT with them
        // visible.
        showContent();
    }

    /**
     * 0 is not a valid resource id, so it is ignored. A new id is used only for a view that has
     * not been created yet.
     */
    public void setEmptyViewResId(int emptyViewResId) {
        if (emptyViewResId != 0) {
            this.emptyViewResId = emptyViewResId;
        }
    }

    public void setErrorViewResId(int errorViewResId) {
        if (errorViewResId != 0) {
            this.errorViewResId = errorViewResId;
        }
    }

    public void setLoadingViewResId(int loadingViewResId) {
        if (loadingViewResId != 0) {
            this.loadingViewResId = loadingViewResId;
        }
    }

    public void setNoNetworkViewResId(int noNetworkViewResId) {
        if (noNetworkViewResId != 0) {
            this.noNetworkViewResId = noNetworkViewResId;
        }
    }

    /**
     * State views already created keep the listener they were given.
     */
    public void setOnRetryClickListener(OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    public void setOnViewStatusChangeListener(OnStatusChangeListener statusListener) {
        this.statusListener = statusListener;
    }

    public interface OnStatusChangeListener {
        /**
         * lastStatus is -1 on the first report.
         */
        void onStatusChanged(int lastStatus, int currentStatus);
    }
}
