// Stand-in for XPopup 2.x: loads the images that the image viewer shows.
package com.lxj.xpopup.interfaces;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface XPopupImageLoader {
    // Draws the image at position into imageView.
    void loadImage(int position, Object uri, ImageView imageView);

    // Fetches the image as a file (used by the save button); null when it can't be had.
    File getImageFile(Context context, Object uri);
}
