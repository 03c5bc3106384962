/*
 * Holds one project-docking detail as private fields behind getters and setters. All fields are
 * Strings, budget included, except ENDTIME, so nothing here parses or formats a value.
 */
package cn.com.calvera.jayfai.module.projectdocking.model;

/**
 * 项目对接详情（服务端字段名TITILE原样保留）
 */
public class ProjectDockingDetailModel {
    private String TITILE;
    private String CLASSIFICATION;
    /**
     * ENDTIME is a primitive long, so it reads 0 rather than null when the reply omits it, and
     * converting it to a date would then give the epoch.
     */
    private long ENDTIME;
    private String TYPENAME;
    private String CONTACTS;
    private String CONTACTSPHONE;
    private String BUDGET;
    private String ADDRESS;
    private String CONTENT;

    public String getTITILE() {
        return TITILE;
    }

    public void setTITILE(String TITILE) {
        this.TITILE = TITILE;
    }

    public String getCLASSIFICATION() {
        return CLASSIFICATION;
    }

    public void setCLASSIFICATION(String CLASSIFICATION) {
        this.CLASSIFICATION = CLASSIFICATION;
    }

    public long getENDTIME() {
        return ENDTIME;
    }

    public void setENDTIME(long ENDTIME) {
        this.ENDTIME = ENDTIME;
    }

    public String getTYPENAME() {
        return TYPENAME;
    }

    public void setTYPENAME(String TYPENAME) {
        this.TYPENAME = TYPENAME;
    }

    public String getCONTACTS() {
        return CONTACTS;
    }

    public void setCONTACTS(String CONTACTS) {
        this.CONTACTS = CONTACTS;
    }

    public String getCONTACTSPHONE() {
        return CONTACTSPHONE;
    }

    public void setCONTACTSPHONE(String CONTACTSPHONE) {
        this.CONTACTSPHONE = CONTACTSPHONE;
    }

    public String getBUDGET() {
        return BUDGET;
    }

    public void setBUDGET(String BUDGET) {
        this.BUDGET = BUDGET;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }
}
