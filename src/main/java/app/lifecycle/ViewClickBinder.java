package app.lifecycle;

import android.view.View;

import app.ui.helper.ClickCountGate;

/**
 * The binder is its own gate callback. Real clicks go to tick(), and the gate reports back through
 * onResult, which forwards to the stored listener.
 */
public class ViewClickBinder extends ClickCountGate implements ClickCountGate.ResultCallback {

    public View.OnClickListener clickListener;
    public View view;
    public View.OnClickListener internalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            tick();
        }
    };

    @Override
    public void onResult(Object o) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * A null view leaves the previous binding untouched. Otherwise the view and listener are
     * replaced and the gate restarts with count and avoidBlock.
     */
    public void bind(View _view, View.OnClickListener _clickListener, int count, boolean avoidBlock) {
        if (_view == null) {
            return;
        }
        view = _view;
        clickListener = _clickListener;
        view.setOnClickListener(internalClickListener);
        start(this, count, avoidBlock);
    }
}
