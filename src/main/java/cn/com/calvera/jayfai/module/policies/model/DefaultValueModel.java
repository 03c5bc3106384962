/*
 * Carries the policy application defaults as public fields, most of them pairs of a *DM code and
 * its display name, with TAXES beside TAXESCODE. Getters cover the string fields and ZCSJ, while
 * YFFYZXSTRZB and CDMJ are read directly as fields.
 */
package cn.com.calvera.jayfai.module.policies.model;

/**
 * 政策申报默认值 (BEAN of policy_apply): code and name pairs, ZCSJ in epoch milliseconds.
 */
public class DefaultValueModel {

    public String QYGMDM;
    public String QYGM;
    public String QYLXDM;
    public String QYLX;
    public String QYZZDM;
    public String QYZZ;
    public String HYLBDLDM;
    public String HYLBDL;
    public String SYGXLYQKDLDM;
    public String SYGXLYQKDL;
    public String SYGXLYQKXLDM;
    public String SYGXLYQKXL;
    public String TAXES;
    public String TAXESCODE;
    public String ZGRS;
    /**
     * ZCSJ is a boxed Long, so it is null when the reply omits it, and callers must check it
     * before turning it into a date.
     */
    public Long ZCSJ;
    /**
     * These two Doubles have no getter and may also be null.
     */
    public Double YFFYZXSTRZB;
    public Double CDMJ;

    public String getQYGMDM() {
        return QYGMDM;
    }

    public String getQYGM() {
        return QYGM;
    }

    public String getQYLXDM() {
        return QYLXDM;
    }

    public String getQYLX() {
        return QYLX;
    }

    public String getQYZZDM() {
        return QYZZDM;
    }

    public String getQYZZ() {
        return QYZZ;
    }

    public String getHYLBDLDM() {
        return HYLBDLDM;
    }

    public String getHYLBDL() {
        return HYLBDL;
    }

    public String getSYGXLYQKDLDM() {
        return SYGXLYQKDLDM;
    }

    public String getSYGXLYQKDL() {
        return SYGXLYQKDL;
    }

    public String getSYGXLYQKXLDM() {
        return SYGXLYQKXLDM;
    }

    public String getSYGXLYQKXL() {
        return SYGXLYQKXL;
    }

    public String getTAXES() {
        return TAXES;
    }

    public String getTAXESCODE() {
        return TAXESCODE;
    }

    public String getZGRS() {
        return ZGRS;
    }

    public Long getZCSJ() {
        return ZCSJ;
    }
}
