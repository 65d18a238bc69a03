package com.valratix.lib.utils;

/**
 * 生命周期事件
 */
public enum LifecycleEvent {

    /**
     * {@link androidx.lifecycle.Lifecycle.Event#ON_CREATE}
     */
    ON_CREATE,

    /**
     * {@link androidx.lifecycle.Lifecycle.Event#ON_START}
     */
    ON_START,

    /**
     * {@link androidx.lifecycle.Lifecycle.Event#ON_RESUME}
     */
    ON_RESUME,

    /**
     * {@link androidx.lifecycle.Lifecycle.Event#ON_PAUSE}
     */
    ON_PAUSE,

    /**
     * {@link androidx.lifecycle.Lifecycle.Event#ON_STOP}
     */
    ON_STOP,

    /**
     * 保存数据和状态
     */
    ON_SAVE_STATE,

    /**
     * {@link androidx.lifecycle.Lifecycle.Event#ON_DESTROY}
     */
    ON_DESTROY,

    /**
     * 任何事件
     */
    ON_ANY

}
