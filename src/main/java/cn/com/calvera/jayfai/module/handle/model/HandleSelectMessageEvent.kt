package cn.com.calvera.jayfai.module.handle.model

/**
 * 选择发送对象后回传：后续环节所在行与选中的对象。
 */
data class HandleSelectMessageEvent(
    val adapterPosition: Int?,
    val selectedSendObject: MutableList<SendObjectModel>
)
