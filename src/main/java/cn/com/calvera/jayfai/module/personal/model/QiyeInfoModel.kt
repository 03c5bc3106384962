package cn.com.calvera.jayfai.module.personal.model

/**
 * The "BEAN" of "goto_enterprise": the enterprise profile. The *mc fields are the display names
 * of the codes beside them.
 */
class QiyeInfoModel {
    var qymc: String? = null
    var tyshxydm: String? = null
    var qystatus: Int? = null
    var dwgm: String? = null
    var dwgmmc: String? = null
    var ssszd: String? = null
    var yyzz: String? = null
    var zzjgdm: String? = null
    var zyyw: String? = null
    var xylx: String? = null
    var xylxmc: String? = null
    var qylx: String? = null
    var qylxmc: String? = null
    var openyear: String? = null
    var openmonth: String? = null
    var jglx: String? = null
    var jglxmc: String? = null
    var djzclx: String? = null
    var djzclxmc: String? = null
    var yyzt: String? = null
    var yyztmc: String? = null
    var cyryqmrs: Int? = null
    var dz: String? = null
    var frdbxm: String? = null
    var yysr: Double? = null
    var zczj1: Double? = null
}
