/*
 * Holds one floor unit's floor and room strings plus a selection flag, which starts false and is
 * what the list adapter's checkbox shows.
 */
package cn.com.calvera.jayfai.module.login.model;

/**
 * 楼层单元：入驻楼层与房间号，isSelected为弹窗中的选中状态
 */
public class FloorUnitModel {
    private String RZLC;
    private String RZFJ;
    private boolean isSelected;

    public String getRZLC() {
        return RZLC;
    }

    public void setRZLC(String RZLC) {
        this.RZLC = RZLC;
    }

    public String getRZFJ() {
        return RZFJ;
    }

    public void setRZFJ(String RZFJ) {
        this.RZFJ = RZFJ;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
