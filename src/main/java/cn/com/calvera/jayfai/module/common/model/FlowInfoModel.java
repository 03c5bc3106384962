/*
 * Holds a workflow's id, version and UUID; it has only getters, and nothing in this class sets the
 * fields.
 */
package cn.com.calvera.jayfai.module.common.model;

/**
 * 流程信息（WORKFLOW_LIST的条目）
 */
public class FlowInfoModel {
    private String FLOW_ID;
    private String FLOW_VERSION;
    private String UUID;

    public String getFLOW_ID() {
        return FLOW_ID;
    }

    public String getFLOW_VERSION() {
        return FLOW_VERSION;
    }

    public String getUUID() {
        return UUID;
    }
}
