// Stand-in for XPopup 2.x: callback that lets the image viewer follow the thumbnail of the page shown.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    // Called when the viewer turns to another page; the caller may point it at a new source view.
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
