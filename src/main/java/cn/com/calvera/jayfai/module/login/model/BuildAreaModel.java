/*
 * Holds one office area's number and name as strings behind plain getters and setters, and both
 * stay null until set.
 */
package cn.com.calvera.jayfai.module.login.model;

/**
 * 办公区域：编号与名称
 */
public class BuildAreaModel {
    private String CNO;
    private String CVALUE;

    public String getCNO() {
        return CNO;
    }

    public void setCNO(String CNO) {
        this.CNO = CNO;
    }

    public String getCVALUE() {
        return CVALUE;
    }

    public void setCVALUE(String CVALUE) {
        this.CVALUE = CVALUE;
    }
}
