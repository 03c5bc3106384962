// Stand-in for XPopup 2.x: the options a Builder hands to the popup it makes.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    // View an attached popup is shown under; null shows it centred.
    public View atView;
    // Resize the window when the keyboard opens.
    public boolean moveUpToKeyboard = true;
    // Focus the first text field and open the keyboard on show.
    public boolean autoOpenSoftInput = false;
}
