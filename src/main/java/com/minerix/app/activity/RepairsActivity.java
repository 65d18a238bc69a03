/*
 * Runs the screen where the user files a repair request for their default device. initData fetches
 * vehicle details for the default device SN on an IO thread and fills the read-only fields. It
 * also starts a location client that records longitude, latitude and address. initViews sets up
 * the title-bar submit button, a three-column image grid whose first slot may hold a null "add"
 * placeholder, and a date picker for the production date. The chosen branch lives in a static
 * field set by start and by the branch-picker result. submitRepair combines that branch with the
 * form fields, the picked image URIs and the location, sends them, and closes the screen on
 * success.
 */
package com.minerix.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;
import com.minerix.app.bean.BranchItem;
import com.minerix.app.dialog.DatePickerDialog;
import com.minerix.app.utils.ImagePickerUtil;
import com.minerix.base.R;
import com.minerix.base.bean.h5type29.H5Type29Bean;
import com.xt.common.activity.BaseActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.device.util.FieldValidator;
import app.api.ApiRequest;
import app.api.ServerApi;
import app.async.AsyncCallback;
import app.session.SessionStore;
import com.core.lib.util.DateFormatUtils;
import app.map.util.LocationHelper;
import app.listener.Transformer;
import app.util.statusbar.StatusBarUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RepairsActivity extends BaseActivity {

    /**
     * Static so start can hand the branch to the new instance; only the boolean travels in the
     * Intent. It is replaced by the branch-picker result and cleared in onDestroy except during a
     * configuration change. While it is null, submitRepair refuses to send.
     */
    public static BranchItem selectedBranch;

    /**
     * Backing list of the grid adapter. While fewer than three images are shown, index 0 holds
     * null, which renders as the add tile. onActivityResult drops that null once three or more
     * images are picked.
     */
    public List<Uri> imageUris = new ArrayList<>();
    /**
     * Read from the Intent in onBeforeContentView. When false, groupMore is hidden and taps on the
     * branch panel are ignored.
     */
    public boolean canSwitchBranch = false;
    public MultiItemTypeAdapter<Uri> adapter;

    /**
     * These three stay empty until a fix with a city code arrives, and submitRepair sends them as
     * they are, so a request can go out with empty location strings.
     */
    public String longitude = ""; // 地图定位: 经度
    public String latitude = ""; // 地图定位: 纬度
    public String address = ""; // 地图定位: 详细地址
    /**
     * Subscription for the vehicle-info request; onDestroy disposes it so the callbacks do not
     * touch views after the screen is gone.
     */
    public Disposable disposable;

    /**
     * Mirrors the real images in imageUris in the same order but without the placeholder, so while
     * the placeholder is present an item's index here is one less than in imageUris. It is passed
     * to the picker as the current selection.
     */
    public ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public H5Type29Bean carInfo;

    @BindView(R.id.tvBranchName)
    public TextView tvBranchName;
    @BindView(R.id.groupMore)
    public Group groupMore;
    @BindView(R.id.tvDevSNValue)
    public TextView tvDevSNValue;
    //    车辆系列
    @BindView(R.id.tvCarTypeValue)
    public TextView tvCarTypeValue;
    //    车架号
    @BindView(R.id.tvCarVinValue)
    public TextView tvCarVinValue;

    @BindView(R.id.edContactInfo)
    public EditText edContactInfo;
    @BindView(R.id.edQuestionDes)
    public EditText edQuestionDes;
    @BindView(R.id.tvCarType)
    public TextView tvCarType;
    @BindView(R.id.tvCarVin)
    public TextView tvCarVin;
    @BindView(R.id.tvDevSN)
    public TextView tvDevSN;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tvProductTime)
    public TextView tvProductTime;
    @BindView(R.id.tvProductTimeValue)
    public TextView tvProductTimeValue;
    @BindView(R.id.tvEngineImei)
    public TextView tvEngineImei;
    @BindView(R.id.tvEngineImeiValue)
    public TextView tvEngineImeiValue;
    @BindView(R.id.tvEngineIdValue)
    public TextView tvEngineIdValue;
    @BindView(R.id.tvControlIdValue)
    public TextView tvControlIdValue;
    @BindView(R.id.tvEngineControl)
    public TextView tvEngineControl;
    @BindView(R.id.tvEngineid)
    public TextView tvEngineid;

    /**
     * The branch is stored in the static field before the Intent is sent, because only
     * canSwitchBranch is put in the extras.
     */
    public static void start(Activity context, boolean canSwitchBranch, BranchItem selectedBranch) {
        RepairsActivity.selectedBranch = selectedBranch;
        Intent intent = new Intent(context, RepairsActivity.class);
        intent.putExtra("canSwitchBranch", canSwitchBranch);
        context.startActivity(intent);
    }

    @Override
    public void onBeforeContentView(Bundle savedInstanceStated) {
        super.onBeforeContentView(savedInstanceStated);
        // Falls back to the field's current value, false, when the extra is missing.
        canSwitchBranch = getIntent().getBooleanExtra("canSwitchBranch", canSwitchBranch);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repairs;
    }

    @Override
    public void initData() {
        // Seeds the image list with the null placeholder so the grid starts with just the add
        // tile.
        resetImages();

        if (selectedBranch != null) {
            tvBranchName.setText(selectedBranch.getBranchName());
        }

        // The request runs on an IO thread (the first subscribeOn). The second subscribeOn sits
        // below doOnSubscribe, so showLoading runs on the main thread, and results are observed on
        // the main thread.
        disposable=Observable.create(new ObservableOnSubscribe<ApiRequest<H5Type29Bean>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiRequest<H5Type29Bean>> emitter) throws Throwable {
                ApiRequest<H5Type29Bean> resp = ServerApi.submitFeedback(SessionStore.ControlDevices.getDefaultDeviceSn());
                // If the activity was destroyed during the blocking call, nothing is emitted.
                if (emitter.isDisposed()) {
                    return;
                }

                emitter.onNext(resp);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
            .doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable d) throws Throwable {
                    showLoading();
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ApiRequest<H5Type29Bean>>() {
                @Override
                public void accept(ApiRequest<H5Type29Bean> resp) throws Throwable {
                    hideLoading();
                    // A response that is not true only hides the loading view and leaves every
                    // value field empty.
                    if (resp.isTrue()) {
                        carInfo = resp.getData();

                        // Any exception while reading the nested objects, for example a null
                        // vehicle_info, is caught and printed. Fields set before the failure keep
                        // their new text.
                        try {
                            tvCarTypeValue.setText(carInfo.getVehicle_info().getGvi_car_type_name());
                            tvCarVinValue.setText(carInfo.getVehicle_info().getGvi_car_frame());
                            // The SN shown comes from the session, not the response. submitRepair
                            // reads it back from this view as the device SN.
                            tvDevSNValue.setText(SessionStore.ControlDevices.getDefaultDeviceSn());
                            tvEngineImeiValue.setText(carInfo.getVehicle_info().getGvi_car_engine_id());
                            // submitRepair reads engineId and controlId back from these two views,
                            // so a failed fetch sends empty strings.
                            tvEngineIdValue.setText(carInfo.getBeiyi_car_condition().getTraction_battery_id());
                            tvControlIdValue.setText(carInfo.getBeiyi_car_condition().getTraction_control_id());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Throwable {
                    // On a stream error the loading view is hidden and the fields stay as they
                    // were.
                    throwable.printStackTrace();
                    hideLoading();
                }
            });

        // The listener fills the location fields each time a result arrives, with coordinates
        // requested in "wgs84".
        LocationHelper.newClientWithCoordType(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
                //以下只列举部分获取经纬度相关（常用）的结果信息

                if (!isActivityAlive()) {
                    return;
                }
                // A result without a city code is treated as no fix, so the previous longitude,
                // latitude and address stay in place.
                if (bdLocation == null || TextUtils.isEmpty(bdLocation.getCityCode())) {
                    return;
                }

                //获取经纬度
                longitude = bdLocation.getLongitude() + "";
                // The doubles become strings by concatenation, so a longitude of 116.4 is stored
                // as "116.4".
                latitude = bdLocation.getLatitude() + "";
                //获取地址信息 - 省、市、区
                if (bdLocation.getAddress().address != null) {
                    // The address is only overwritten when the new one is non-null, so the last
                    // known address survives a fix without one.
                    address = bdLocation.getAddress().address;
                }
            }
        }, "wgs84");
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initViews() {
        StatusBarUtils.setStatusBarTextDark(this);
        getTitleBar().tvTitle.setText(R.string.string_online_repairs);
        getTitleBar().tvTitle.setTextColor(Color.BLACK);
        getTitleBar().tvRight.setText(R.string.string_commit);
        getTitleBar().tvRight.setTextColor(Color.parseColor("#E70012"));

        // Hides the extra branch-related views when the branch cannot be switched.
        if (!canSwitchBranch) {
            groupMore.setVisibility(View.GONE);
        }

        /* 右上提交 */
        getTitleBar().tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRepair();
            }
        });

        tvCarType.setText(getString(R.string.string_vehicle_info2) + ":");
        tvCarVin.setText(getString(R.string.string_add_the_car6) + ":");
        tvDevSN.setText(getString(R.string.string_dev_sn) + ":");
        tvProductTime.setText(getString(R.string.string_get_car_time) + ":");
        tvEngineImei.setText(getString(R.string.string_engine_imei) + ":");
        tvEngineControl.setText(getString(R.string.str_power_battery_control) + ":");
        tvEngineid.setText(getString(R.string.string_engine_id) + ":");

        // Three columns match the picker limit of three passed below.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        adapter = new MultiItemTypeAdapter<>(this, imageUris);
        adapter.addItemViewDelegate(new ItemViewDelegate<Uri>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_images_item_add;
            }

            @Override
            public boolean isForViewType(Uri item, int position) {
                // The two delegates' conditions are exact opposites (at position 0, get(position)
                // is get(0)), so each position matches exactly one layout.
                return position == 0 && imageUris.get(0) == null;
            }

            @Override
            public void convert(final ViewHolder holder, Uri uri, int position) {
            }
        });

        adapter.addItemViewDelegate(new ItemViewDelegate<Uri>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.layout_images_item;
            }

            @Override
            public boolean isForViewType(Uri item, int position) {
                return !(position == 0 && imageUris.get(position) == null);
            }

            @Override
            public void convert(final ViewHolder holder, Uri uri, int position) {
                loadImage((ImageView) holder.getView(R.id.ivPic), uri);
                // The delete button carries its adapter position as a tag, and deleteClickListener
                // reads it back. Every list change calls notifyDataSetChanged, which rebinds all
                // items so the tags stay current.
                holder.setTag(R.id.btnDel, position);
                holder.setOnClickListener(R.id.btnDel, deleteClickListener);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only a tap on the add tile opens the picker, with a limit of 3 and the current
                // selection passed in.
                if (position == 0 && imageUris.get(0) == null) {
                    ImagePickerUtil.openImagePicker(RepairsActivity.this, 0, 0, false, false, 3, selectedImages);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        /* 车辆出厂日期 */
        tvProductTimeValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // maxTime is the server day as yyyyMMdd plus "000000", a 14-digit string that caps
                // the picker at today by server time.
                long serverTime = SessionStore.getServerTimeMillis();

                DateFormat df = DateFormatUtils.getFormat("yyyyMMdd");
                final String maxTime = df.format(serverTime) + "000000";


                String timeDateValue = tvProductTimeValue.getText().toString();
                // Empty text falls back to the current local time with its time part. Stripping
                // every non-digit then leaves 14 digits, and a shown yyyy/MM/dd value leaves 8.
                if (TextUtils.isEmpty(timeDateValue)) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    timeDateValue = simpleDateFormat.format(new Date());
                }

                timeDateValue = timeDateValue.replace("/", "-").replaceAll("[^0-9]", "");


                final String initTime;
                int index = timeDateValue.length();
                // With fewer than 8 digits, for example when setProductTime fell back to showing
                // odd raw text, the picker opens on today's local date instead.
                if (index >= 8) {
                    initTime = timeDateValue.substring(0, 8) + "000000";
                } else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                    initTime = simpleDateFormat.format(new Date()) + "000000";
                }

                final DatePickerDialog dialog = DatePickerDialog.createCarTimeDialog(getString(R.string.string_affirm), initTime, null, maxTime);
                dialog.setDateOnly(true);
                dialog.setAllDisplayTypes();
                dialog.setCallback(new Transformer<Pair<String, Long>, Boolean>() {
                    @Override
                    public Boolean transform(Pair<String, Long> entry) {
                        // Closes the dialog and passes the chosen string (entry.first) to
                        // setProductTime, which reformats it for display.
                        dialog.dismiss();

                        String chooseTimeDate = entry.first;
                        setProductTime(chooseTimeDate);
                        return true;
                    }
                });
            }
        });
    }

    @OnClick({R.id.branchInfoPanel})
    public void viewClick(View v) {
        final int id = v.getId();
        if (id == R.id.branchInfoPanel) {
            // When switching is disabled the panel is inert, even though it stays clickable.
            if (!canSwitchBranch) {
                return;
            }

            /* 选择服务网点 */
            BranchActivity.startForPick(this, true);

        }
    }

    /**
     * Leaves only the placeholder in the list. It does not notify the adapter, so callers that
     * change the visible grid must do that themselves.
     */
    public final void resetImages() {
        /* 显示图片列表 */
        imageUris.clear();
        selectedImages.clear();
        imageUris.add(null);
    }

    /**
     * Checks run in order: a branch must be chosen, then the contact is validated, with
     * FieldValidator showing its own toasts. Only after both pass is anything read or sent.
     */
    public final void submitRepair() {

        if (selectedBranch == null) {
            ToastUtils.showShort(getString(R.string.string_branch_null));
            return;
        }

        final String contact = edContactInfo.getText().toString();
        if (!FieldValidator.checkValidShowingToast(
            contact,
            getString(R.string.string_Contact_null),
            getString(R.string.string_Contact_err))) {
            return;
        }

        // Copies the URIs while skipping the null placeholder, so only real images are uploaded.
        List<Uri> images = new ArrayList<>();
        for (int i = 0; i < imageUris.size(); i++) {
            Uri uri = imageUris.get(i);
            if (uri != null) {
                images.add(uri);
            }
        }

        final String deptId = selectedBranch.getGgbhi_id();
        final String sn = tvDevSNValue.getText().toString();
        final String des = edQuestionDes.getText().toString();
        // Turns the yyyy/MM/dd display text back into yyyy-MM-dd. It is empty if no date was
        // picked.
        final String productTime = formatDate(tvProductTimeValue.getText().toString());
        final String engineId = tvEngineIdValue.getText().toString();
        final String controlId = tvControlIdValue.getText().toString();

        ServerApi.submitRepairRequest(
            deptId,
            sn,
            contact,
            des,
            images,
            longitude,
            latitude,
            address,
            productTime,
            engineId,
            controlId,
            new AsyncCallback<ApiRequest<String>>() {
                @Override
                public void onFinish() {
                    showLoading();
                }

                @Override
                public void onSuccess(@Nullable ApiRequest<String> response) {
                    hideLoading();

                    // A null or not-true response only hides the loading view, leaving the form
                    // filled so the user can retry.
                    if (response == null || !response.isTrue()) {
                        return;
                    }
                    ToastUtils.showShort(getString(R.string.string_commit_success));
                    finish();
                }
            });
    }

    /* 加载图片 */
    public final void loadImage(ImageView ivPic, Uri uri) {
        if (ivPic == null || uri == null) return;
        // Each thumbnail is decoded at a 100dp square and centre-cropped, with both source and
        // result cached on disk.
        int wh = ConvertUtils.dp2px(100);
        RequestOptions options = new RequestOptions()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(wh, wh);
        Glide.with(this).load(uri).apply(options).into(ivPic);
    }

    /**
     * Removes the tapped image from both lists and restores the placeholder when needed. Example:
     * [null,a,b] and position 2 gives [null,a], and since the placeholder is present
     * selectedImages loses index 1. Another: [a,b,c] and position 0 gives [b,c], which has no
     * placeholder, so selectedImages loses index 0, then the size is below 3 and a null is
     * reinserted, giving [null,b,c].
     */
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            /* 删除 */
            int position = (int) v.getTag();
            final Uri removedUri = imageUris.remove(position);

            if (imageUris.size() > 0 && imageUris.get(0) == null) {
                // 存在 + 号
                selectedImages.remove(position - 1);
            } else {
                // 不存在 + 号
                selectedImages.remove(position);
            }

            // Puts the add tile back when the list becomes empty, or when it has fewer than three
            // images and no placeholder at index 0.
            if (imageUris.size() == 0) {
                imageUris.add(0, null);
            } else if (imageUris.size() < 3 && imageUris.get(0) != null) {
                imageUris.add(0, null);
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /* 选择服务网点 */
        if (resultCode == Activity.RESULT_OK && 11 == requestCode) {
            BranchItem branchItem = BranchActivity.getBranchItemExtra(data);

            selectedBranch = branchItem;
            tvBranchName.setText(selectedBranch.getBranchName());
        }

        // Image-picker result, matched on result code 1004 and request code 151. The extra holds
        // the whole selection, so both lists are rebuilt from scratch rather than appended.
        if (resultCode == 1004 && requestCode == 151) {
            // 图片选择器结果

            Object o = data.getSerializableExtra("extra_result_items");
            if (o == null) {
                return;
            }

            // add.
            @SuppressWarnings("unchecked")
            ArrayList<ImageItem> pickedImages = (ArrayList<ImageItem>) o;
            // Picked items are appended after the placeholder in picker order. With three or more,
            // the placeholder at index 0 is removed so the grid shows only images.
            if (pickedImages != null) {
                resetImages();

                int len = pickedImages.size();
                for (int i = 0; i < len; i++) {
                    ImageItem pickedImage = pickedImages.get(i);
                    imageUris.add(pickedImage.uri);
                    selectedImages.add(pickedImage);
                }
                if (len >= 3) {
                    imageUris.remove(0);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        // tmp static. free, unless the screen is recreated (turned): the new one reads it.
        if (!isChangingConfigurations()) {
            // During a configuration change the recreated instance reads the same static branch,
            // so it is kept. Otherwise it is cleared so a later launch does not inherit it.
            selectedBranch = null;
        }

        hideLoading();
        // Cancels an unfinished vehicle-info request so its callbacks never run against destroyed
        // views.
        if (disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }

        super.onDestroy();
    }

    /**
     * Accepts the yyyy/MM/dd display form or a dash form and returns yyyy-MM-dd. Parsing reads
     * only a leading date, so any trailing time is ignored. Empty text, text with neither
     * separator, or text that fails to parse all give "".
     */
    public static String formatDate(String time) {
        if (TextUtils.isEmpty(time)) return "";
        try {
            if (time.contains("/")) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
                Date date = simpleDateFormat.parse(time);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                return format.format(date);
            } else if (time.contains("-")) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = simpleDateFormat.parse(time);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                return format.format(date);
            } else {
                return "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Keeps the part before the first space, parses it as yyyy-MM-dd, and shows it as yyyy/MM/dd,
     * which is the form formatDate expects on submit. If parsing fails, the raw string is shown
     * instead.
     */
    public void setProductTime(String time) {
        try {
            String day = time;
            int index = time.indexOf(" ");
            if (index >= 0) {
                day = time.substring(0, index);
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = simpleDateFormat.parse(day);

            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            tvProductTimeValue.setText(simpleDateFormat2.format(date));
        } catch (ParseException e) {
            e.printStackTrace();

            // show origin.
            tvProductTimeValue.setText(time);
        }
    }
}
