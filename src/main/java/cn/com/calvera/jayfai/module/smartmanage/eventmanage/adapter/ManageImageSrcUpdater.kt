/*
 * Gives the image viewer popup the view it opened from, casting the held view to ImageView on each
 * update regardless of position.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage.adapter

import android.view.View
import android.widget.ImageView

import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener

internal class ManageImageSrcUpdater(private val view: View) : OnSrcViewUpdateListener {
    override fun onSrcViewUpdate(popupView: ImageViewerPopupView, position: Int) {
        popupView.updateSrcView(view as ImageView)
    }
}
