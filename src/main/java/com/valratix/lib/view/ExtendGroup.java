/*
 * A ConstraintLayout Group that forwards enabled, pressed and selected state to each referenced
 * view. When the enableRadioGroupAttrs attribute is true, the referenced views also behave as a
 * radio group. A posted task gives each of them one shared click listener and clicks the checkedId
 * view. That listener remembers the checked id, deselects the old view, selects the clicked one
 * and notifies the CheckedChangeListener. Views are looked up in the parent and cached by id in
 * viewCache.
 */
package com.valratix.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.valratix.lib.R;

/**
 * <pre>
 *          增强型圈组
 * 主要目标：
 *      1.View state 代理设置
 *      2.类 RadioGroup 功能设置
 * </pre>
 */
@SuppressWarnings({"unused", "WeakerAccess", "unchecked"})
public class ExtendGroup extends Group
{
    // Created on the first setupRadioClick call and shared by all referenced views. It stays null
    // while radio mode is off.
    public CheckedClickListener checkedClickListener;
    public CheckedChangeListener checkedChangeListener;
    // Maps view id to view. Only successful lookups are stored, so a missing id is looked up again
    // on each call.
    public final SparseArray<View> viewCache = new SparseArray<>();
    public boolean radioGroupEnabled = false;

    public interface CheckedClickListener extends OnClickListener
    {
        /**
         * @return 获取当前选中的视图
         */
        View getCurrentView();
    }

    public interface CheckedChangeListener
    {
        /**
         * @param extendGroup --
         * @param checkedView 当前选中的视图
         */

        void onCheckedChanged(ExtendGroup extendGroup, View checkedView);
    }

    public ExtendGroup(Context context)
    {
        this(context, null);
    }

    public ExtendGroup(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ExtendGroup(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExtendGroup);
        radioGroupEnabled = typedArray.getBoolean(R.styleable.ExtendGroup_enableRadioGroupAttrs, radioGroupEnabled);
        // The default checked view's id, or 0 when the attribute is absent.
        int checkedId = typedArray.getResourceId(R.styleable.ExtendGroup_checkedId, 0);
        typedArray.recycle();
        // 延后为引用控件绑定单选点击事件并选中默认项
        if (radioGroupEnabled)
        {
            // Deferred so the group is attached to its parent and getReferencedIds reflects the
            // layout before views are looked up.
            post(() -> {
                int[] referencedIds = getReferencedIds();
                if (referencedIds == null || referencedIds.length <= 0)
                {
                    return;
                }
                for (int referencedId : referencedIds)
                {
                    View viewById = findCheckableView(referencedId);
                    if (viewById != null)
                    {
                        setupRadioClick(viewById);
                    }
                }
                View checkedView = findCheckableView(checkedId);
                if (checkedView != null)
                {
                    // Goes through the shared listener, so the default view is selected and the
                    // change listener is told, if one has been set by then.
                    checkedView.performClick();
                }
            });
        }
    }

    /**
     * 查找一个内部控件
     *
     * @param viewId 一个控件ID
     * @param <T>    --
     * @return --
     */
    @Nullable
    public final <T extends View> T findCheckableView(int viewId)
    {
        // Checks the cache first. On a miss it searches the parent's subtree, which holds the
        // group's siblings. It returns null when there is no parent or no match, and does not
        // cache that null.
        View checkableView = viewCache.get(viewId);
        if (checkableView != null)
        {
            return (T) checkableView;
        }
        if (getParent() != null && getParent() instanceof View)
        {
            checkableView = ((View) getParent()).findViewById(viewId);
            if (checkableView != null)
            {
                viewCache.put(viewId, checkableView);
            }
        }
        return (T) checkableView;
    }

    @Nullable
    public View getCheckedView()
    {
        // Null when radio mode is off or before the posted setup has run.
        if (checkedClickListener == null)
        {
            return null;
        }
        return checkedClickListener.getCurrentView();
    }

    public void setChecked(@IdRes int viewId)
    {
        if (!radioGroupEnabled)
        {
            return;
        }
        View child = findCheckableView(viewId);
        if (child == null)
        {
            return;
        }
        //noinspection Convert2MethodRef
        child.post(() -> child.performClick());
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // 复写指定属性
        int[] referencedIds = getReferencedIds();
        if (referencedIds != null && referencedIds.length > 0)
        {
            for (int referencedId : referencedIds)
            {
                View viewById = findCheckableView(referencedId);
                if (viewById != null)
                {
                    viewById.setEnabled(enabled);
                }
            }
        }
    }

    public void setOnCheckedChangeListener(CheckedChangeListener checkedChangeListener)
    {
        // Ignored when radio mode is off, so no listener is ever stored in that case.
        if (!radioGroupEnabled)
        {
            return;
        }
        this.checkedChangeListener = checkedChangeListener;
    }

    @Override
    public void setPressed(boolean pressed)
    {
        super.setPressed(pressed);
        // 复写指定属性
        int[] referencedIds = getReferencedIds();
        if (referencedIds != null && referencedIds.length > 0)
        {
            for (int referencedId : referencedIds)
            {
                View viewById = findCheckableView(referencedId);
                if (viewById != null)
                {
                    viewById.setPressed(pressed);
                }
            }
        }
    }

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
        // 复写指定属性
        int[] referencedIds = getReferencedIds();
        if (referencedIds != null && referencedIds.length > 0)
        {
            for (int referencedId : referencedIds)
            {
                View viewById = findCheckableView(referencedId);
                if (viewById != null)
                {
                    viewById.setSelected(selected);
                }
            }
        }
    }

    public static void setViewSelected(View view, boolean selected)
    {
        applySelected(view, selected);
    }

    // Replaces any click listener the view already had. Calling it again for the same view just
    // sets the same shared listener again.
    public final synchronized void setupRadioClick(View view)
    {
        if (view == null || !radioGroupEnabled)
        {
            return;
        }
        if (checkedClickListener == null)
        {
            checkedClickListener = new CheckedClickListener()
            {
                // Starts as NO_ID, so on the first click the lookup for the old view returns null
                // and applySelected skips it.
                public int checkedId = View.NO_ID;

                @Override
                public void onClick(View view)
                {
                    // Clicking the view that is already checked does nothing and fires no
                    // callback.
                    if (checkedId == view.getId())
                    {
                        return;
                    }
                    View oldView = findCheckableView(checkedId);
                    setViewSelected(oldView, false);
                    checkedId = view.getId();
                    setViewSelected(view, true);
                    // Runs after the selection has moved, so checkedView in the callback is
                    // already selected.
                    if (getCheckedChangeListener(ExtendGroup.this) != null)
                    {
                        getCheckedChangeListener(ExtendGroup.this).onCheckedChanged(ExtendGroup.this, view);
                    }
                }

                @Override
                public View getCurrentView()
                {
                    // Returns null before the first click, because NO_ID finds no view.
                    return findCheckableView(checkedId);
                }
            };
        }
        view.setOnClickListener(checkedClickListener);
    }

    /**
     * 设置依赖控件状态
     *
     * @param view     一个控件实例
     * @param selected 是否处于选中状态
     */
    public static void applySelected(View view, boolean selected)
    {
        // A null view is ignored, which covers the first click when there is no previous
        // selection.
        if(view == null){
            return;
        }
        view.setSelected(selected);
    }

    public static CheckedChangeListener getCheckedChangeListener(ExtendGroup extendRadioGroup)
    {
        return extendRadioGroup.checkedChangeListener;
    }


}
