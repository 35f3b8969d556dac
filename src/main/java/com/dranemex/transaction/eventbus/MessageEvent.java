package com.dranemex.transaction.eventbus;

/**
 * EventBus 消息：1 关闭登录页，4 扫码操作完成（关闭扫码页），5 已退出登录。
 */
public class MessageEvent {
    public int code;

    public MessageEvent(int code) {
        this.code = code;
    }
}
