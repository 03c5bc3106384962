// Stand-in for VerticalTabLayout 1.2.x: what a tab shows (title, icon, badge) and how it is set.
package q.rorbin.verticaltablayout.widget;

import android.graphics.Color;
import android.view.View;

public interface ITabView {

    ITabView setBadge(TabBadge badge);

    ITabView setIcon(TabIcon icon);

    ITabView setTitle(TabTitle title);

    ITabView setBackground(int resId);

    TabBadge getBadge();

    TabIcon getIcon();

    TabTitle getTitle();

    View getTabView();

    // The tab's text, its colours when selected and not, and its size in sp.
    class TabTitle {
        private final Builder builder;

        private TabTitle(Builder builder) {
            this.builder = builder;
        }

        public String getContent() {
            return builder.content;
        }

        public int getColorSelected() {
            return builder.colorSelected;
        }

        public int getColorNormal() {
            return builder.colorNormal;
        }

        public int getTitleTextSize() {
            return builder.titleTextSize;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = 0xFFFF4081;
            private int colorNormal = 0xFF757575;
            private int titleTextSize = 16;

            public Builder setContent(String content) {
                this.content = content == null ? "" : content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            public Builder setTextSize(int sizeSp) {
                this.titleTextSize = sizeSp;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    // The tab's icon when selected and not (drawable resources, 0 for none).
    class TabIcon {
        private final int selectedIcon;
        private final int normalIcon;

        private TabIcon(Builder builder) {
            selectedIcon = builder.selectedIcon;
            normalIcon = builder.normalIcon;
        }

        public int getSelectedIcon() {
            return selectedIcon;
        }

        public int getNormalIcon() {
            return normalIcon;
        }

        /**
         * This builder keeps only the selected and normal drawables; the library's TabIcon.Builder
         * also sets the icon's gravity, margin and size, which have no counterpart in this stub.
         */
        public static class Builder {
            private int selectedIcon;
            private int normalIcon;

            public Builder setIcon(int selectedIcon, int normalIcon) {
                this.selectedIcon = selectedIcon;
                this.normalIcon = normalIcon;
                return this;
            }

            public TabIcon build() {
                return new TabIcon(this);
            }
        }
    }

    // A number shown beside the title; 0 hides it.
    class TabBadge {
        private final int badgeNumber;
        private final int backgroundColor;

        private TabBadge(Builder builder) {
            badgeNumber = builder.badgeNumber;
            backgroundColor = builder.backgroundColor;
        }

        public int getBadgeNumber() {
            return badgeNumber;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        /**
         * Only a number and a background colour are kept here; the library's TabBadge.Builder has
         * many more settings (such as badge text, padding and a drag listener) that this stub
         * lacks.
         */
        public static class Builder {
            private int badgeNumber;
            private int backgroundColor = Color.RED;

            public Builder setBadgeNumber(int number) {
                this.badgeNumber = number;
                return this;
            }

            public Builder setBackgroundColor(int color) {
                this.backgroundColor = color;
                return this;
            }

            public TabBadge build() {
                return new TabBadge(this);
            }
        }
    }
}
