/*
 * Holds one building's number and name as strings behind plain getters and setters, and a field
 * left unset stays null.
 */
package cn.com.calvera.jayfai.module.login.model;

/**
 * 楼宇：楼宇序号与楼宇名称
 */
public class BuildModel {
    private String LYXH;
    private String BGLYZWMC;

    public String getLYXH() {
        return LYXH;
    }

    public void setLYXH(String LYXH) {
        this.LYXH = LYXH;
    }

    public String getBGLYZWMC() {
        return BGLYZWMC;
    }

    public void setBGLYZWMC(String BGLYZWMC) {
        this.BGLYZWMC = BGLYZWMC;
    }
}
