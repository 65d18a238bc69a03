/*
 * Shows a two-row account security list: the logged-in phone number and a change-password entry.
 * initViews builds the adapter over the shared items list and wires the click and back-key
 * handling. initData then fills items and refreshes, so the adapter must already exist when it
 * runs. Tapping the phone row opens an action sheet whose chosen index goes to
 * ModifyPhoneActivity; the password row opens ChangePwdActivity. While a sheet is open, the back
 * key on the focused title only closes the sheet.
 */
package com.minerix.app.activity;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valratix.lib.dialog.alertview.AlertView;
import com.minerix.app.adapter.TitleValueAdapter;
import com.minerix.app.bean.ArrowListItemBean;
import com.minerix.app.bean.I_List_Item;
import com.minerix.app.ui.RecycleViewDivider;
import com.minerix.base.R;
import com.minerix.base.bean.LoginDataBean;
import com.xt.common.activity.BaseActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import app.session.SessionStore;
import ui.alert.IndexedCallback;

import java.util.ArrayList;
import java.util.List;

public class SafetyActivity extends BaseActivity {
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    public List<I_List_Item> items = new ArrayList<>();
    public TitleValueAdapter<I_List_Item> adapter;

    @Override
    public void initData() {
        LoginDataBean loginData = SessionStore.getLoginData();
        // Without stored login data the phone row shows an empty string instead of failing on
        // null.
        String loginId = loginData != null ? loginData.getTransformLoginId() : "";
        items.add(new ArrowListItemBean(R.string.string_phone_num, loginId));
        items.add(new ArrowListItemBean(R.string.string_change_pwd, null));
        // items is the same list the adapter was built on, so a refresh is enough to show the new
        // rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safety;
    }

    @Override
    public void initViews() {
        getTitleBar().titleView.setText(R.string.string_safety);
        getTitleBar().titleView.setTextColor(Color.BLACK);

        adapter = new TitleValueAdapter<>(this, items);
        // A one-dp divider in the given grey, drawn neither above the first row nor below the
        // last.
        RecycleViewDivider itemDivider = new RecycleViewDivider(this, 0, RecycleViewDivider.dpToPx(1f), Color.parseColor("#F2F2F2"));
        itemDivider.setShowHeaderDivider(false);
        itemDivider.setShowLastDivider(false);
        recyclerView.addItemDecoration(itemDivider);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions map straight into items because the adapter renders that same list.
                onItemSelected(items.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The title is made focusable and focused so that key events, back included, reach the key
        // listener attached to it below.
        getTitleBar().titleView.setFocusableInTouchMode(true);
        getTitleBar().titleView.requestFocus();
        // The listener is attached through post, so it is set on the main thread after the current
        // work finishes.
        getTitleBar().titleView.post(new Runnable() {
            @Override
            public void run() {
                // 返回键优先关闭弹窗
                getTitleBar().titleView.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                        // This is true only when a showing sheet was just dismissed, which
                        // consumes the back press. Otherwise it returns false and normal back
                        // handling goes on.
                        return keyCode == KeyEvent.KEYCODE_BACK && dismissAlertView();
                    }
                });
            }
        });
    }

    /**
     * The action sheet last opened for the phone row. It is kept so the back key and the selection
     * callback can close it.
     */
    public AlertView alertView;

    /**
     * Returns whether a sheet was closed, so callers can decide whether the event counts as
     * handled.
     */
    public final boolean dismissAlertView() {
        if(alertView != null && alertView.isShowing()){
            alertView.dismiss();
            return true;
        }else{
            return false;
        }
    }

    public final void onItemSelected(I_List_Item item) {
        if(item == null) return;
        // Rows are told apart by their title string resource id, not by their position.
        if(R.string.string_phone_num == item.getTitleResId()){
            alertView = new AlertView(getString(R.string.string_modify_phone_type), null, getString(R.string.string_cancel),
                    new String[] {
                            getString(R.string.string_modify_phone_type1),
                            getString(R.string.string_modify_phone_type2)
                    },
                    null, this, AlertView.Style.ActionSheet, new IndexedCallback() {
                @Override
                public void acceptAt(Object data, int index) {
                    // A negative index returns without closing the sheet or navigating. Otherwise
                    // the index, 0 or 1 in the two-option array, is passed on as the modification
                    // type.
                    if(index < 0) return;
                    dismissAlertView();
                    ModifyPhoneActivity.start(SafetyActivity.this, index);
                }
            }, R.color.text_base_color1, R.color.text_base_color1, R.color.text_base_color1);
            alertView.show();
        }else if(R.string.string_change_pwd == item.getTitleResId()){
            startActivitySimple(ChangePwdActivity.class);
        }
    }
}
