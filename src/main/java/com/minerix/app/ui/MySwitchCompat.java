/*
 * A switch whose taps can be turned into requests only. While interceptCheckEvent is set, a toggle
 * leaves the switch as it is and tells the user's listener the state it would have moved to.
 * setOnCheckedChangeListener stores the user listener and installs one shared wrapper on the
 * superclass. That wrapper forwards real state changes only while interception is off.
 */
package com.minerix.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

/**
 * 继承自SwitchCompat的Switch控件
 *
 *  功能：
 *      1.可拦截选中事件，拦截时点击只通知监听器而不改变开关状态
 */
public class MySwitchCompat extends SwitchCompat {
    public boolean interceptCheckEvent;
    public CompoundButton.OnCheckedChangeListener internalCheckedListener;
    public CompoundButton.OnCheckedChangeListener userCheckedListener;

    public MySwitchCompat(Context context) {
        super(context);
    }

    public MySwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置是否拦截选中事件
     * @param intercept 是否拦截选中事件
     */
    public void setInterceptCheckEvent(boolean intercept) {
        interceptCheckEvent = intercept;
    }

    @Override
    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        userCheckedListener = listener;
        // The wrapper is created once and reads userCheckedListener when it fires, so later
        // listener swaps need no new wrapper.
        if (internalCheckedListener == null){
            internalCheckedListener = new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // While intercepting, state changes made from code, such as setChecked, are
                    // not passed on to the user listener.
                    if (!interceptCheckEvent && userCheckedListener != null){
                        userCheckedListener.onCheckedChanged(buttonView,isChecked);
                    }
                }
            };
        }
        // A null listener detaches the wrapper entirely, so the superclass holds no listener at
        // all.
        if (listener == null) super.setOnCheckedChangeListener(null);
        else super.setOnCheckedChangeListener(internalCheckedListener);
    }

    /**
     * 重写toggle方法
     * 目的：拦截时不切换开关状态，只把目标状态通知给监听器
     */
    @Override
    public void toggle() {
        // For example, an unchecked switch reports true and stays off. With no listener set,
        // interception is ignored and the switch flips as normal.
        if (interceptCheckEvent && userCheckedListener != null){
            userCheckedListener.onCheckedChanged(this,!isChecked());
            return;
        }
        super.toggle();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
