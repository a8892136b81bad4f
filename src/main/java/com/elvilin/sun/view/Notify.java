package com.elvilin.sun.view;

/**
 * Callback carrying an integer message from a dialog to its caller.
 */
public interface Notify {


    /**
     * @return 是否不依赖notify 自己完成逻辑
     */
    boolean notifyMsg(int msg);
}
