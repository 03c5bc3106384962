/*
 * An event object for EventBus: receivers branch on code and read message as optional text.
 */
package cn.com.calvera.jayfai.module.common.model;

/**
 * EventBus消息：code区分事件类型，message为附带的文字
 */
public class MessageEvent {

    /**
     * Receivers tell events apart by these values, so renaming one changes every place that
     * compares against it.
     */
    public enum Code {
        HandleCompleted,
        LOGIN_SUCCESS,
        MESSAGE_STATE_CHANGE,
        POLICE_APPLY_SUCCESS,
        ChangeMenu,
        AUTH_SUCCESS,
        ChangePwdSuccess,
        CommonWordResult
    }

    private Code code;
    private String message;

    public MessageEvent(Code code, String message) {
        this.code = code;
        this.message = message;
    }

    public Code getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Meant for logging; message is shown in quotes, and a null prints as null.
        return "MessageEvent{code=" + code + ", message='" + message + "'}";
    }
}
