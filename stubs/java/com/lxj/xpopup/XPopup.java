// Stand-in for XPopup 2.x: the Builder that configures and makes the popups the app shows.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        // Shows an attached popup just under this view.
        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        public Builder moveUpToKeyboard(Boolean isMoveUp) {
            popupInfo.moveUpToKeyboard = isMoveUp;
            return this;
        }

        public Builder autoOpenSoftInput(Boolean autoOpen) {
            popupInfo.autoOpenSoftInput = autoOpen;
            return this;
        }

        // Shows the app's own popup with this Builder's options.
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        // A list of texts (icons optional) under atView; the picked row goes to the listener.
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener) {
            AttachListPopupView popupView = new AttachListPopupView(context)
                    .setStringData(data, iconIds)
                    .setOnSelectListener(selectListener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        // Full-screen viewer of urls, opened at currentPosition from srcView. The list takes any
        // element type, so a list of url strings can be passed as it is.
        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<?> urls,
                                                  OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader) {
            ImageViewerPopupView popupView = new ImageViewerPopupView(context)
                    .setSrcView(srcView, currentPosition)
                    .setImageUrls(urls)
                    .setSrcViewUpdateListener(srcViewUpdateListener)
                    .setXPopupImageLoader(imageLoader);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        // The same viewer with looping, placeholder, save button and background colour.
        public ImageViewerPopupView asImageViewer(ImageView srcView, int currentPosition, List<?> urls,
                                                  boolean isInfinite, boolean isShowPlaceHolder,
                                                  int placeholderColor, int placeholderStroke, int placeholderRadius,
                                                  boolean isShowSaveBtn, int bgColor,
                                                  OnSrcViewUpdateListener srcViewUpdateListener,
                                                  XPopupImageLoader imageLoader) {
            return asImageViewer(srcView, currentPosition, urls, srcViewUpdateListener, imageLoader)
                    .isInfinite(isInfinite)
                    .isShowPlaceholder(isShowPlaceHolder)
                    .setPlaceholderColor(placeholderColor)
                    .setPlaceholderStrokeColor(placeholderStroke)
                    .setPlaceholderRadius(placeholderRadius)
                    .isShowSaveButton(isShowSaveBtn)
                    .setBgColor(bgColor);
        }
    }
}
