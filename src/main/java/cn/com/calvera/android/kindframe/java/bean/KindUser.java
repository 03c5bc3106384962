/*
 * Holds a user's account, name, department and organisation fields plus an optional nested
 * QiyeInfo, set and read through plain accessors with no checks. QiyeInfo is a non-static inner
 * class, so each instance is tied to an enclosing KindUser. Code that creates one directly needs
 * the form user.new QiyeInfo(), and serializing a QiyeInfo also writes out its enclosing user.
 */
package cn.com.calvera.android.kindframe.java.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * user
 */
public class KindUser implements Serializable {

    /**
     * 是否更改过密码
     */
    private int changePwd = 0;

    /**
     * Like changePwd, this starts at 0 explicitly; both are plain ints, so any value a caller sets
     * is kept without a range check.
     */
    private int ischange = 0;

    /**
     * 部门编号
     */
    private String deptId;
    /**
     * 部门名称
     */
    private String deptName;
    /**
     * Free-form extra values keyed by string, null until set. The map given to setExtendContents
     * is stored and returned without copying, so later changes made through it show up here.
     */
    private HashMap<String, Object> extendContents;
    /**
     * isphoto and nlevel are held as strings rather than ints like the flags above, so any
     * comparison against them is textual.
     */
    private String isphoto;
    private String nlevel;
    /**
     * 账号
     */
    private String opAccount;
    /**
     * 姓名
     */
    private String opName;
    /**
     * 用户编号
     */
    private String opNo;
    /**
     * user type
     */
    private int opType;
    /**
     * 机构编号
     */
    private String orgId;
    /**
     * 机构名称
     */
    private String orgName;
    /**
     * 企业用户信息
     */
    private QiyeInfo qyInfo;
    /**
     * 企业用户等级
     */
    private int qyLevel;
    /**
     * 企业用户状态
     */
    private int qyStatus;

    public int getChangePwd() {
        return changePwd;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public HashMap<String, Object> getExtendContents() {
        return extendContents;
    }

    public int getIschange() {
        return ischange;
    }

    public String getIsphoto() {
        return isphoto;
    }

    public String getNlevel() {
        return nlevel;
    }

    public String getOpAccount() {
        return opAccount;
    }

    public String getOpName() {
        return opName;
    }

    public String getOpNo() {
        return opNo;
    }

    public int getOpType() {
        return opType;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    /**
     * Returns null until setQyInfo is called, so callers reading the nested fields have to check
     * for that first.
     */
    public QiyeInfo getQyInfo() {
        return qyInfo;
    }

    /**
     * qyLevel and qyStatus are ints that read 0 when never set, so a stored 0 cannot be told apart
     * from an unset value.
     */
    public int getQyLevel() {
        return qyLevel;
    }

    public int getQyStatus() {
        return qyStatus;
    }

    public void setChangePwd(int changePwd) {
        this.changePwd = changePwd;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setExtendContents(HashMap<String, Object> extendContents) {
        this.extendContents = extendContents;
    }

    public void setIschange(int ischange) {
        this.ischange = ischange;
    }

    public void setIsphoto(String isphoto) {
        this.isphoto = isphoto;
    }

    public void setNlevel(String nlevel) {
        this.nlevel = nlevel;
    }

    public void setOpAccount(String opAccount) {
        this.opAccount = opAccount;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public void setOpNo(String opNo) {
        this.opNo = opNo;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setQyInfo(QiyeInfo qyInfo) {
        this.qyInfo = qyInfo;
    }

    public void setQyLevel(int qyLevel) {
        this.qyLevel = qyLevel;
    }

    public void setQyStatus(int qyStatus) {
        this.qyStatus = qyStatus;
    }

    /**
     * qy info
     */
    public class QiyeInfo implements Serializable {
        /**
         * create time
         */
        private long CREATE_DATE;
        /**
         * creator id
         */
        private String CREATE_ID;
        /**
         * These four strings start as null with no defaults; their setters store the argument
         * unchanged.
         */
        private String QYMC;
        private String TYSHXYDM;
        private String XYLX;
        private String YYZT;

        /**
         * CREATE_DATE is a primitive long, so a value that was never set reads as 0 rather than
         * null.
         */
        public long getCREATE_DATE() {
            return CREATE_DATE;
        }

        public String getCREATE_ID() {
            return CREATE_ID;
        }

        public String getQYMC() {
            return QYMC;
        }

        public String getTYSHXYDM() {
            return TYSHXYDM;
        }

        public String getXYLX() {
            return XYLX;
        }

        public String getYYZT() {
            return YYZT;
        }

        /**
         * The parameter name differs from the field, but the value is stored unchanged.
         */
        public void setCREATE_DATE(long createData) {
            this.CREATE_DATE = createData;
        }

        public void setCREATE_ID(String createId) {
            this.CREATE_ID = createId;
        }

        public void setQYMC(String qymc) {
            this.QYMC = qymc;
        }

        public void setTYSHXYDM(String tyshxydm) {
            this.TYSHXYDM = tyshxydm;
        }

        public void setXYLX(String xylx) {
            this.XYLX = xylx;
        }

        public void setYYZT(String yyzt) {
            this.YYZT = yyzt;
        }
    }
}
