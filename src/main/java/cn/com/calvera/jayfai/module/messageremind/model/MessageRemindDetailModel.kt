package cn.com.calvera.jayfai.module.messageremind.model

/**
 * The "BEAN" of "goto_message_remind_edit". The detail screen reads no field of it.
 */
class MessageRemindDetailModel
