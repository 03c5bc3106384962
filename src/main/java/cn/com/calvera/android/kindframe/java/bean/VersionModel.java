/*
 * Holds the fields of one version entry as strings, ints, a long and a list of Enclosure
 * attachments. Each is set and read through an accessor with the same uppercase name, with no
 * validation. Each Enclosure in INFO_FILES carries what DownloadUrls.buildDownloadUrl needs to
 * build its download path.
 */
package cn.com.calvera.android.kindframe.java.bean;

import java.util.List;

public class VersionModel {
    private String ANNEX_FILE;
    private String APP_VERSION_ID;
    /**
     * FORCE_UPDATE, SYS_TYPE and SYS_TYPE_CODE are primitive ints, so a value that was never set
     * reads as 0.
     */
    private int FORCE_UPDATE;
    /**
     * Null until set. setINFO_FILES stores the given list as is and getINFO_FILES returns that
     * same instance, so edits made through either are shared.
     */
    private List<Enclosure> INFO_FILES;
    private String LINK;
    private String STATUS;
    private int SYS_TYPE;
    private int SYS_TYPE_CODE;
    /**
     * Primitive long, so it reads as 0 when never set.
     */
    private long UPDATE_DATE;
    private String UPDATE_LOG;
    private String VERSION_NUM;

    public String getANNEX_FILE() {
        return this.ANNEX_FILE;
    }

    public String getAPP_VERSION_ID() {
        return this.APP_VERSION_ID;
    }

    public int getFORCE_UPDATE() {
        return this.FORCE_UPDATE;
    }

    public List<Enclosure> getINFO_FILES() {
        return this.INFO_FILES;
    }

    public String getLINK() {
        return this.LINK;
    }

    public String getSTATUS() {
        return this.STATUS;
    }

    public int getSYS_TYPE() {
        return this.SYS_TYPE;
    }

    public int getSYS_TYPE_CODE() {
        return this.SYS_TYPE_CODE;
    }

    public long getUPDATE_DATE() {
        return this.UPDATE_DATE;
    }

    public String getUPDATE_LOG() {
        return this.UPDATE_LOG;
    }

    public String getVERSION_NUM() {
        return this.VERSION_NUM;
    }

    public void setANNEX_FILE(String annexFile) {
        this.ANNEX_FILE = annexFile;
    }

    public void setAPP_VERSION_ID(String appVersionId) {
        this.APP_VERSION_ID = appVersionId;
    }

    public void setFORCE_UPDATE(int forceUpdate) {
        this.FORCE_UPDATE = forceUpdate;
    }

    public void setINFO_FILES(List<Enclosure> infoFiles) {
        this.INFO_FILES = infoFiles;
    }

    public void setLINK(String link) {
        this.LINK = link;
    }

    public void setSTATUS(String status) {
        this.STATUS = status;
    }

    public void setSYS_TYPE(int sysType) {
        this.SYS_TYPE = sysType;
    }

    public void setSYS_TYPE_CODE(int sysTypeCode) {
        this.SYS_TYPE_CODE = sysTypeCode;
    }

    public void setUPDATE_DATE(long updateDate) {
        this.UPDATE_DATE = updateDate;
    }

    public void setUPDATE_LOG(String updateLog) {
        this.UPDATE_LOG = updateLog;
    }

    public void setVERSION_NUM(String versionNum) {
        this.VERSION_NUM = versionNum;
    }
}
