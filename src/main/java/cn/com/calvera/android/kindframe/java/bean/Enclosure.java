/*
 * Holds an attachment's metadata, filled through setters and read back through matching getters
 * with no checks. DownloadUrls.buildDownloadUrl reads appId, uid, suffix, name and save_path from
 * it to build a download query string. There name is URL-encoded, and the other values are
 * appended as they are.
 */
package cn.com.calvera.android.kindframe.java.bean;

public class Enclosure {
    private String appId;
    private String flag;
    private String name;
    private String originalFilename;
    private String saveDirect;
    /**
     * Exposed as getSave_path/setSave_path with the underscore kept; its value goes into the PATH
     * parameter unencoded, and a null appends the text "null".
     */
    private String save_path;
    /**
     * Primitive long, so a size that was never set reads as 0 rather than null.
     */
    private long size;
    private String suffix;
    private String uid;

    public String getAppId() {
        return this.appId;
    }

    public String getFlag() {
        return this.flag;
    }

    public String getName() {
        return this.name;
    }

    public String getOriginalFilename() {
        return this.originalFilename;
    }

    public String getSaveDirect() {
        return this.saveDirect;
    }

    public String getSave_path() {
        return this.save_path;
    }

    public long getSize() {
        return this.size;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public String getUid() {
        return this.uid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }

    public void setSaveDirect(String saveDirect) {
        this.saveDirect = saveDirect;
    }

    public void setSave_path(String save_path) {
        this.save_path = save_path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
