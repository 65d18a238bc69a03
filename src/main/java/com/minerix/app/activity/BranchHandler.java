/*
 * Base activity for outlet screens that holds their shared actions: placing a call with a
 * permission check, showing a navigation chooser, opening the repair screen and showing a call
 * confirmation sheet. It also owns back handling. An open chooser is dismissed first, and only
 * then may a subclass stop the back press through interceptBack.
 */
package com.minerix.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.valratix.lib.dialog.alertview.AlertView;
import com.minerix.app.bean.BranchItem;
import com.minerix.app.bean.I_BranchItem;
import com.minerix.base.R;
import com.xt.common.activity.BaseActivity;

import app.dialog.ActionSheetDialog;
import app.device.util.MapNavigationDialog;

public abstract class BranchHandler extends BaseActivity {
	/**
	 * Dialog returned by the navigation chooser; onBackPressed dismisses it while it is showing.
	 */
	public AlertView alertView;

	/**
	 * Returns true only when the call is placed at once. Without the permission it requests it and
	 * returns false, so the user must tap again after granting. An empty number returns false with
	 * no request.
	 */
	public boolean callPhone(String tel) {
		if (TextUtils.isEmpty(tel)) {
			return false;
		}
		if (ContextCompat.checkSelfPermission(BranchHandler.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
			PhoneUtils.call(tel);
			return true;
		} else {
			PermissionUtils.permission(Manifest.permission.CALL_PHONE).callback(new PermissionUtils.SimpleCallback() {
				@Override
				public void onGranted() {

				}

				@Override
				public void onDenied() {

				}
			}).request();
		}
		return false;
	}

	/**
	 * Returns whether a chooser was shown; the destination is the outlet's own position and name.
	 */
	public boolean navigateTo(LatLng gpsLatLng, I_BranchItem selectedItem) {
		alertView = MapNavigationDialog.showMapChooser(BranchHandler.this, null, selectedItem.getLatLng(), selectedItem.getBranchName());
		return alertView != null;
	}

	public boolean openRepairs(I_BranchItem selectedItem) {
		// The item is cast to BranchItem, so it must be of that type or a ClassCastException is
		// thrown.
		RepairsActivity.start(BranchHandler.this, false, (BranchItem) selectedItem);
		return false;
	}

	/**
	 * Does nothing without an item or a number. Tapping the number calls it, and the sheet closes
	 * only when callPhone returns true, so it stays open while permission is requested.
	 */
	public final void showCallDialog(final I_BranchItem selectedItem) {
		if (selectedItem == null || TextUtils.isEmpty(selectedItem.getBrachTel())) {
			return;
		}
		final ActionSheetDialog dialog = ActionSheetDialog.createWithResources(BranchHandler.this,
				R.string.string_call_phone_tip,
				selectedItem.getBrachTel(),
				R.string.string_cancel);
		dialog.setData(selectedItem);
		dialog.tvContent.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("MissingPermission")
			@Override
			public void onClick(View v) {
				if (callPhone(selectedItem.getBrachTel())) {
					dialog.dismiss();
				}

			}
		});
	}

	public boolean interceptBack() {
		return false;
	}

	@Override
	public final void onBackPressed() {
		if (alertView != null && alertView.isShowing()) {
			alertView.dismiss();
			return;
		}
		if (!interceptBack()) {
			super.onBackPressed();
		}
	}
}
