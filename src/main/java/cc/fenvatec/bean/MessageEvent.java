/*
 * An immutable event with an int code and an untyped data payload, both fixed at construction.
 */
package cc.fenvatec.bean;

/**
 * Posted on EventBus; every BaseActivity gets it in getActivityMsgEvent.
 */
public class MessageEvent {
    public final int code;
    public final Object data;

    public MessageEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
