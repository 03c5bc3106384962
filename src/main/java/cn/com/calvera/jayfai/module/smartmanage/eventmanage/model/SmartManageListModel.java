/*
 * Holds one smart-management event for Gson, with private fields behind getters and setters.
 * alarmtime is a primitive long, so a missing value reads 0.
 */
package cn.com.calvera.jayfai.module.smartmanage.eventmanage.model;

import com.google.gson.annotations.SerializedName;

/**
 * 智慧管理事件列表项。alarmtime 为毫秒时间戳，FILE_PATH 为事件图片所在目录。
 */
public class SmartManageListModel {
    private String alarmid;
    private long alarmtime;
    private String location;
    private String handlestatus;
    /**
     * The reply may spell this key FILE_PATH or file_path, and either one fills the field, while
     * under Gson's default naming the other fields match only their exact names.
     */
    @SerializedName(value = "FILE_PATH", alternate = {"file_path"})
    private String FILE_PATH;

    public String getAlarmid() {
        return alarmid;
    }

    public void setAlarmid(String alarmid) {
        this.alarmid = alarmid;
    }

    public long getAlarmtime() {
        return alarmtime;
    }

    public void setAlarmtime(long alarmtime) {
        this.alarmtime = alarmtime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getHandlestatus() {
        return handlestatus;
    }

    public void setHandlestatus(String handlestatus) {
        this.handlestatus = handlestatus;
    }

    public String getFILE_PATH() {
        return FILE_PATH;
    }

    public void setFILE_PATH(String FILE_PATH) {
        this.FILE_PATH = FILE_PATH;
    }
}
