package com.minerix.app.bean;

import com.minerix.base.R;

/**
 * List item that always shows the grey "more" arrow as its indicator icon.
 */
public class ArrowListItemBean extends SimpleListItemBean {

    /**
     * Leaves every id at the parent's defaults, so no arrow is set.
     */
    public ArrowListItemBean() {
    }

    public ArrowListItemBean(int iconResId, int titleResId, int valueDesId) {
        super(iconResId, titleResId, R.mipmap.icon_more_gary, valueDesId);
    }

    public ArrowListItemBean(int titleResId, CharSequence valueDes) {
        super(titleResId, valueDes, R.mipmap.icon_more_gary);
    }

}
