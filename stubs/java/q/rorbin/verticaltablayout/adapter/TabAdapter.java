// Stand-in for VerticalTabLayout 1.2.x: gives the tabs of a VerticalTabLayout.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public interface TabAdapter {
    int getCount();

    // null for no badge.
    ITabView.TabBadge getBadge(int position);

    // null for no icon.
    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    // Drawable resource of the tab's background; 0 for none.
    int getBackground(int position);
}
