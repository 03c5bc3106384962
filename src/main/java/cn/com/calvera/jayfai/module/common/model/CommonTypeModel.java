/*
 * A code-table entry usable in pickers: DM is the code, DMNR is the text the picker shows through
 * getPickerViewText, and isSelected marks a choice in lists.
 */
package cn.com.calvera.jayfai.module.common.model;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 代码表条目（CODE_LIST）：DM为代码，DMNR为代码内容
 */
public class CommonTypeModel implements IPickerViewData {
    public String DM;
    public String DMNR;
    /**
     * Neither constructor sets it, so it starts false.
     */
    private boolean isSelected;

    public CommonTypeModel() {
    }

    public CommonTypeModel(String DM, String DMNR) {
        this.DM = DM;
        this.DMNR = DMNR;
    }

    public String getDM() {
        return DM;
    }

    public void setDM(String DM) {
        this.DM = DM;
    }

    public String getDMNR() {
        return DMNR;
    }

    public void setDMNR(String DMNR) {
        this.DMNR = DMNR;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String getPickerViewText() {
        // A null DMNR is returned as null.
        return DMNR;
    }
}
