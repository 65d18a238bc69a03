/*
 * A SwitchCompat that can take over its own toggling. While interceptCheckEvent is true and a
 * listener is set, a click reports the would-be state to the user listener without changing the
 * switch. The caller then decides whether to call setChecked. The user listener is wrapped in one
 * internal listener, which drops callbacks while interception is on, so setChecked during that
 * time changes state silently.
 */
package com.valratix.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

@SuppressWarnings({ "unused", "WeakerAccess" })
public class MySwitchCompat extends SwitchCompat
{
    public boolean interceptCheckEvent;
    // The caller's listener, called both from the wrapper and directly from toggle.
    public OnCheckedChangeListener userCheckedListener;
    // Created on the first setOnCheckedChangeListener call and reused. It is what the superclass
    // actually holds.
    public OnCheckedChangeListener internalCheckedListener;

    public MySwitchCompat(Context context)
    {
        super(context);
    }

    public MySwitchCompat(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MySwitchCompat(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public static boolean isInterceptCheckEvent(MySwitchCompat switchCompat)
    {
        return switchCompat.interceptCheckEvent;
    }

    public static OnCheckedChangeListener getUserCheckedListener(MySwitchCompat switchCompat)
    {
        return switchCompat.userCheckedListener;
    }

    @Override
    public boolean performClick()
    {
        return super.performClick();
    }

    /**
     * 设置是否事件拦截
     *
     * @param interceptCheckEvent 是否拦截选中事件
     */
    public void setInterceptCheckEvent(boolean interceptCheckEvent)
    {
        this.interceptCheckEvent = interceptCheckEvent;
    }

    @Override
    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener)
    {
        userCheckedListener = listener;
        if(internalCheckedListener == null){
            internalCheckedListener = new OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Suppressed while intercepting, so state changes from setChecked in that mode
                    // reach no one.
                    if (!isInterceptCheckEvent(MySwitchCompat.this) && getUserCheckedListener(MySwitchCompat.this) != null)
                    {
                        getUserCheckedListener(MySwitchCompat.this).onCheckedChanged(buttonView, isChecked);
                    }
                }
            };
        }
        if(listener == null){
            // A null listener removes the wrapper from the superclass, so no callbacks run.
            super.setOnCheckedChangeListener(null);
        }else{
            super.setOnCheckedChangeListener(internalCheckedListener);
        }
    }

    @Override
    public void toggle()
    {
        // Interception needs a listener too. For example, an unchecked switch that is clicked
        // passes true to the listener and stays unchecked. Without a listener it toggles normally.
        if (interceptCheckEvent && userCheckedListener != null)
        {
            userCheckedListener.onCheckedChanged(this,!isChecked());
        }
        else
        {
            super.toggle();
        }
    }
}
