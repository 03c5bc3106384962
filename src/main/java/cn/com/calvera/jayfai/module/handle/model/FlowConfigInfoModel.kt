/*
 * Bundles a handling option's following steps with its two opinion flags, which are kept as
 * strings.
 */
package cn.com.calvera.jayfai.module.handle.model

/**
 * 办理方式对应的后续环节配置，以及意见栏是否显示、是否必填（"1" 为是）。
 */
class FlowConfigInfoModel {
    var datas: MutableList<FlowActivityWithLineModel>? = null
    var wf_show_opinion: String? = null
    var wf_require_opinion: String? = null
}
