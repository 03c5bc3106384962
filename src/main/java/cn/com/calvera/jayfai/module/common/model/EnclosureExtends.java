package cn.com.calvera.jayfai.module.common.model;

import cn.com.calvera.android.kindframe.java.bean.Enclosure;

/**
 * 提交表单时随业务数据一起上传的附件信息
 */
public class EnclosureExtends extends Enclosure {
}
