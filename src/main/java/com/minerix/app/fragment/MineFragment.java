/*
 * Drives the account tab: it shows the signed-in user's name and avatar, a user-chosen header
 * background, and a menu list whose taps open vehicle, message, firmware, safety, help and
 * settings screens or web pages. Most actions first pass checkLogin, which treats an empty
 * powerkey as signed out and raises the login dialog. The flags avatarLoaded and pendingRefresh
 * decide whether onVisible reloads the user info. onVisible also adds or removes the firmware
 * upgrade entry depending on whether a default device is bound. The header background is picked
 * through an action sheet, loaded with Glide and remembered per login id in SPUtils.
 */
package com.minerix.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.valratix.lib.dialog.alertview.AlertView;
import com.minerix.app.activity.FirmwareInfoActivity;
import com.minerix.app.activity.MsgManagerActivity;
import com.minerix.app.activity.PersonalSettingsActivity;
import com.minerix.app.activity.SafetyActivity;
import com.minerix.app.activity.SettingsActivity;
import com.minerix.app.activity.TjjH5Activity;
import com.minerix.app.activity.VehicleManageActivity;
import com.minerix.app.adapter.TitleValueAdapter;
import com.minerix.app.bean.ArrowListItemBean;
import com.minerix.app.bean.I_List_Item;
import com.minerix.app.ui.RecycleViewSimpleGroupDivider;
import com.minerix.app.ui.RoundedCornersTransformation;
import com.minerix.app.utils.ImagePickerUtil;
import com.minerix.base.R;
import com.minerix.base.bean.LoginDataBean;
import com.xt.common.activity.BaseActivity;
import com.xt.common.fragment.BasePageFragment;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import ui.alert.IndexedCallback;
import app.session.SessionStore;
import app.api.ServerApi;
import app.util.JsonUtils;
import app.util.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BasePageFragment {
    /**
     * A single shared instance, so onVisible can find and remove it with contains and remove; its
     * third value 1 matches the message and activity entries.
     */
    public final ArrowListItemBean upgradeItem = new ArrowListItemBean(R.mipmap.my_upgrade, R.string.string_car_software_upgrade, 1);
    @BindView(R.id.headBg)
    public ImageView headBg;
    @BindView(R.id.tvUseName)
    public TextView tvUseName;
    @BindView(com.lihang.R.id.scrollView)
    public NestedScrollView scrollView;
    /**
     * Running sum of scroll deltas, equal to the distance scrolled since the listener was set; it
     * drives the status strip's translation and the status bar style.
     */
    public int scrollOffset;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Created in initView, so initData and onVisible, which call notifyDataSetChanged on it, need
     * initView to have run first.
     */
    public TitleValueAdapter<I_List_Item> adapter;
    /**
     * Backs both the adapter and the group divider, so insertions and removals here reach both
     * after notifyDataSetChanged.
     */
    public List<I_List_Item> items = new ArrayList<>();
    @BindView(R.id.statusView)
    public View statusView;
    @BindView(R.id.userIcon)
    public CircleImageView userIcon;
    /**
     * Set true only once a remote avatar has been requested; while it is false, onVisible reloads
     * the user info.
     */
    public boolean avatarLoaded = false;
    /**
     * Set before leaving for the account page so the next onVisible reloads name and avatar even
     * when avatarLoaded is true.
     */
    public boolean pendingRefresh = false;

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.userIcon, R.id.tvHome, R.id.arrow, R.id.tvUseName, R.id.tvMedal, R.id.levelPanel, R.id.btnBgChange, R.id.tvCollect})
    public void onViewClick(View view) {
        // A signed-out tap only raises the login dialog; clearing avatarLoaded makes the next
        // onVisible refresh the header, which catches a login made in between.
        if (!checkLogin()) {
            avatarLoaded = false;
            return;
        }
        switch (view.getId()) {
            case R.id.tvUseName:
            case R.id.tvHome:
            case R.id.arrow:
            case R.id.userIcon:
                openAccountPage();
                break;
            case R.id.btnBgChange:
                // The permission request is started and the sheet is shown straight after; the
                // sheet does not wait for the permission result.
                requestPermissions();
                bgChangeDialog = new AlertView(getString(R.string.string_change_home_bg), null, getString(R.string.string_cancel),
                        new String[]{getString(R.string.string_take_photo), getString(R.string.string_sel_photo)},
                        null, getActivity(), AlertView.Style.ActionSheet,
                        (IndexedCallback) (o, position) -> {
                            // A negative position is ignored; otherwise index 0, the take-photo
                            // button, asks for the camera and index 1 for the gallery.
                            if (position < 0) {
                                return;
                            }
                            openImagePicker(position == 0);
                        }, R.color.text_base_color1, R.color.text_base_color1, R.color.text_base_color1);
                bgChangeDialog.show();
                break;
            case R.id.tvCollect:
                startActivityWithString(TjjH5Activity.class, "0000240");
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when a powerkey is present; otherwise it shows the login dialog and returns
     * false so the caller stops.
     */
    public final boolean checkLogin() {
        if (TextUtils.isEmpty(SessionStore.getLoginData().getPowerkey())) {
            ServerApi.showLoginDialog();
            return false;
        }
        return true;
    }

    public AlertView bgChangeDialog;

    public final void openAccountPage() {
        pendingRefresh = true;
        startActivityWithString(TjjH5Activity.class, "0000100");
    }

    public final void openImagePicker(boolean camera) {
        ImagePickerUtil.pickImage(this, headBg.getWidth(), headBg.getHeight(), camera);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 18 with RESULT_OK reloads the user info; the 151/1004 pair below instead
        // carries the picked images under extra_result_items.
        if (resultCode == Activity.RESULT_OK && requestCode == 18) {
            refreshUserInfo();
        }
        if (resultCode == 1004 && requestCode == 151) {
            @SuppressWarnings("unchecked")
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images == null)
                return;
            // Only the first picked image is used; loadHeadBg both shows it and stores it for
            // later launches.
            ImageItem imageItem = images.get(0);
            if (imageItem != null) {
                loadHeadBg(imageItem.uri);
            }
        }
    }

    public final void requestPermissions() {
        List<String> permissions = new ArrayList<>();
        // From the TIRAMISU API level image access needs READ_MEDIA_IMAGES; lower levels need the
        // read and write storage pair, and CAMERA is asked for in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add("android.permission.READ_MEDIA_IMAGES");
        } else {
            permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        permissions.add("android.permission.CAMERA");

        String[] permissions1 = permissions.toArray(new String[0]);
        // Asks only when at least one of the permissions is missing; neither callback takes
        // further action.
        if (!PermissionUtils.isGranted(permissions1)) {
            PermissionUtils.permission(permissions1).callback(new PermissionUtils.SimpleCallback() {

                @Override
                public void onGranted() {

                }


                @Override
                public void onDenied() {

                }
            }).request();
        }
    }

    public final void loadHeadBg(Uri uri) {
        if (uri == null) {
            return;
        }
        // The key HomeHeadBg plus the login id keeps a separate background per account, and
        // initData reads it back with the same key.
        SPUtils.getInstance().put("HomeHeadBg" + SessionStore.getLoginData().getLogin_id(), uri.toString());
        // Center-crops to the header's current size, rounds only the bottom corners with a 30 dp
        // radius, and uses one drawable as both placeholder and error image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new RoundedCornersTransformation(ConvertUtils.dp2px(30), 0,
                        RoundedCornersTransformation.CornerType.BOTTOM))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.shap_c_30_30_s030303)
                .error(R.drawable.shap_c_30_30_s030303)
                .override(headBg.getWidth(), headBg.getHeight());
        Glide.with(getActivity()).load(uri).apply(options).into(headBg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        // The third constructor value is 0 for the vehicle entry, 1 for messages and activities
        // and 2 for the rest; the upgrade entry joins at index 1 when a device is bound.
        items.add(new ArrowListItemBean(R.mipmap.my_bike_management, R.string.string_car_manager, 0));
        items.add(new ArrowListItemBean(R.mipmap.my_newsinforms, R.string.string_msg, 1));
        items.add(new ArrowListItemBean(R.mipmap.my_actity, R.string.string_active, 1));
        items.add(new ArrowListItemBean(R.mipmap.my_accountmanage, R.string.string_safety, 2));
        items.add(new ArrowListItemBean(R.mipmap.my_question, R.string.string_help, 2));
        items.add(new ArrowListItemBean(R.mipmap.my_set, R.string.string_setting, 2));
        adapter.notifyDataSetChanged();
        refreshUserInfo();

        // A failure while restoring the saved background is only logged, so the page still opens
        // without it.
        try {
            String home_bg = SPUtils.getInstance().getString("HomeHeadBg" + SessionStore.getLoginData().getLogin_id(), "");
            Uri uri = Uri.parse(home_bg);
            loadHeadBg(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        // Hides the base header bar's content; this page uses its own header image and status
        // strip.
        getHeaderBar().contentContainer.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Grows the status strip by the system status bar height so it covers the bar area on
            // top of its layout height.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) statusView.getLayoutParams();
            lp.height += StatusBarUtils.getStatusBarHeight(getActivity());
            statusView.setLayoutParams(lp);
        }

        adapter = new TitleValueAdapter<>(getActivity(), items);
        recyclerView.setAdapter(adapter);

        // The divider gets the same items list, so it follows later insertions and removals of
        // upgradeItem; edge dividers are turned off.
        RecycleViewSimpleGroupDivider divider = new RecycleViewSimpleGroupDivider(getActivity(), ConvertUtils.dp2px(1), Color.parseColor("#F2F2F2"), items, ConvertUtils.dp2px(10));
        divider.setDrawEdgeDividers(false);
        recyclerView.addItemDecoration(divider);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions map straight into items because the adapter was built on the same
                // list.
                I_List_Item item = items.get(position);
                handleMenuItem(item);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Adding each delta keeps scrollOffset equal to the distance scrolled: going from
                // 0 to 40 and then back to 30 gives 40, then 30. The strip is moved down by that
                // amount.
                scrollOffset += (scrollY - oldScrollY);
                statusView.setTranslationY(scrollOffset);
                updateStatusBarStyle();
            }
        });
    }

    public final void updateStatusBarStyle() {
        // Past 5 px of scroll the strip turns opaque (white from API level M, black below) and
        // setStatusBarStyle gets true; at 5 or less the strip turns transparent and it gets false.
        if (scrollOffset > 5) {
            statusView.setBackgroundColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Color.WHITE : Color.BLACK);
            ((BaseActivity) getActivity()).setStatusBarStyle(true, R.color.colorTransparent);
        } else {
            statusView.setBackgroundColor(Color.TRANSPARENT);
            ((BaseActivity) getActivity()).setStatusBarStyle(false, R.color.colorTransparent);
        }
    }

    public final void refreshUserInfo() {
        LoginDataBean dataBean = SessionStore.getLoginData();
        String powerkey = dataBean.getPowerkey();
        // Cleared first, so any call, signed in or not, settles a pending refresh request.
        pendingRefresh = false;
        if (TextUtils.isEmpty(powerkey)) {
            tvUseName.setText(getText(R.string.string_login) + "/" + getText(R.string.string_register));
            avatarLoaded = false;
        } else {
            tvUseName.setText(dataBean.getLogin_id());
            String avatarUrl = dataBean.getAuid_face();
            // Without an avatar URL the default icon is set and avatarLoaded is left as it was, so
            // it can stay false and let onVisible retry.
            if (TextUtils.isEmpty(avatarUrl)) {
                userIcon.setImageResource(R.mipmap.icon_profile);
            } else {
                int size = ConvertUtils.dp2px(48);
                // Memory and disk caching are both off, so each refresh fetches the URL again and
                // a new image behind the same address shows; the result is cropped to a 48 dp
                // square.
                RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.mipmap.icon_profile)
                    .error(R.mipmap.icon_profile)
                    .override(size, size);
                Glide.with(getActivity()).load(avatarUrl).apply(options).into(userIcon);
                avatarLoaded = true;
            }
        }
    }

    public final void handleMenuItem(I_List_Item item) {
        if (item == null) {
            return;
        }
        // Handled before checkLogin, so this entry works while signed out; it opens a fixed
        // download link through an ACTION_VIEW intent in a new task.
        if (R.string.string_video_down == item.getTitleResId()) {
            Uri uri = Uri.parse("http://download.example/f/700000/app/9601239_V1.27_v1.27_20211109132549_2538.apk");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try{
                startActivity(intent);
            }catch (Throwable e){
                e.printStackTrace();
                // Retry without the browsable category before giving up
                intent.removeCategory(Intent.CATEGORY_BROWSABLE);
                try {
                    startActivity(intent);
                } catch (Throwable ex){
                    ex.printStackTrace();
                    // Reached only when both launch attempts have failed.
                    ToastUtils.showShort(getString(R.string.string_not_browser));
                }
            }
            return;
        }
        // Every entry checked below this point needs a signed-in user.
        if (!checkLogin()) {
            return;
        }
        if (R.string.string_car_manager == item.getTitleResId()) {
            startActivity2(VehicleManageActivity.class);
        } else if (R.string.string_oem_setting == item.getTitleResId()) {
            // This entry, the upgrade entry and the message entry need a bound default device;
            // without one a toast explains why and nothing opens.
            if (TextUtils.isEmpty(SessionStore.ControlDevices.getDefaultDeviceSn())) {
                ToastUtils.showShort(R.string.string_not_bind_cannot_set);
                return;
            }
            startActivity2(PersonalSettingsActivity.class);
        } else if (R.string.string_car_software_upgrade == item.getTitleResId()) {
            if (TextUtils.isEmpty(SessionStore.ControlDevices.getDefaultDeviceSn())) {
                ToastUtils.showShort(R.string.string_not_bind_cannot_set);
                return;
            }
            // The default device goes to the firmware screen serialised as a JSON string.
            startActivityWithString(FirmwareInfoActivity.class, JsonUtils.toJson(SessionStore.ControlDevices.getDefaultDevice()));
        } else if (R.string.string_msg == item.getTitleResId()) {
            if (TextUtils.isEmpty(SessionStore.ControlDevices.getDefaultDeviceSn())) {
                ToastUtils.showShort(R.string.string_no_dev_unquery);
                return;
            }
            startActivity2(MsgManagerActivity.class);
        } else if (R.string.string_active == item.getTitleResId()) {
            startActivityWithString(TjjH5Activity.class, "0000230");
        } else if (R.string.string_safety == item.getTitleResId()) {
            ((BaseActivity) getActivity()).startActivitySimple(SafetyActivity.class);
        } else if (R.string.string_help == item.getTitleResId()) {
            startActivityWithString(TjjH5Activity.class, "0000300");
        } else if (R.string.string_setting == item.getTitleResId()) {
            startActivity2(SettingsActivity.class);
        }
    }

    @Override
    public void onVisible() {
        updateStatusBarStyle();
        // Reloads when no avatar has been requested yet or when the account page was opened since
        // the last refresh.
        if (!avatarLoaded || pendingRefresh) {
            refreshUserInfo();
        }

        // The upgrade entry is only listed while a device is bound
        if (TextUtils.isEmpty(SessionStore.ControlDevices.getDefaultDeviceSn())) {
            // The adapter is notified only when the list really changes; inserting at index 1 puts
            // the entry right after vehicle management.
            if (items.contains(upgradeItem)) {
                items.remove(upgradeItem);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (!items.contains(upgradeItem)) {
                items.add(1, upgradeItem);
                adapter.notifyDataSetChanged();
            }
        }

        // Focus in touch mode lets statusView receive key events such as Back.
        statusView.setFocusableInTouchMode(true);
        statusView.requestFocus();
        // Back key closes the background picker sheet when it is open
        statusView.post(() -> statusView.setOnKeyListener((v, keyCode, event) -> {
            // Consumes Back only while this fragment is not hidden and the sheet is open;
            // returning false otherwise leaves Back to normal handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && !isHidden()) {
                if (bgChangeDialog != null && bgChangeDialog.isShowing()) {
                    bgChangeDialog.dismiss();
                    return true;
                }
            }
            return false;
        }));
    }
}
