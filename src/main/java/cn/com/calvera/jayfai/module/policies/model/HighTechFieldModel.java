/*
 * Holds one high-tech field option filled through the constructor. getPickerViewText makes the
 * picker show CVALUE, while CNO and PARENTNO travel with the chosen item.
 */
package cn.com.calvera.jayfai.module.policies.model;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 所属高新领域：one row of DATALIST; top-level rows have PARENTNO "SYGXLYQK".
 */
public class HighTechFieldModel implements IPickerViewData {

    public String CNO;
    public String CVALUE;
    public String PARENTNO;

    public HighTechFieldModel(String CNO, String CVALUE, String PARENTNO) {
        this.CNO = CNO;
        this.CVALUE = CVALUE;
        this.PARENTNO = PARENTNO;
    }

    public String getCNO() {
        return CNO;
    }

    public String getCVALUE() {
        return CVALUE;
    }

    public String getPARENTNO() {
        return PARENTNO;
    }

    @Override
    public String getPickerViewText() {
        return CVALUE;
    }
}
