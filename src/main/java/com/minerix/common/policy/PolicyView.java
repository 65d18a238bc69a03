package com.minerix.common.policy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minerix.common.R;
import com.minerix.common.bean.policy.AgreementPolicyDetailsConfig;

import app.policy.PolicyUtils;
import app.density.DensityUtils;

    public class PolicyView extends LinearLayout {
        /**
         * Both configs are read at click time, so replacing one through a setter affects the next
         * tap.
         */
        public AgreementPolicyDetailsConfig userAgreementConfig = AgreementPolicyDetailsConfig.getDefaultUserAgreementConfig();
        public AgreementPolicyDetailsConfig policyConfig = AgreementPolicyDetailsConfig.getDefaultPolicyConfig();

        /**
         * Mirrors the last mode passed to setAlignScreen or read from XML.
         */
        public boolean alignScreen;

        public PolicyView(Context context) {
            super(context);
            initView(context, null, -1, -1);
        }

        public PolicyView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            initView(context, attrs, -1, -1);
        }

        @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
        public PolicyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context, attrs, defStyleAttr, -1);
        }

        /**
         * Field initializers, clickListener included, run before this is called from a
         * constructor, so the listener is already set when attached here.
         */
        public final void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            View rootView =
                    LayoutInflater.from(context).inflate(R.layout.layout_policy_copyright, null, true);
            addView(rootView);
            setGravity(Gravity.CENTER);
            btnUseAgreement = findViewById(R.id.btnUseAgreement);
            btnPolicy = findViewById(R.id.btnPolicy);
            splitLine = findViewById(R.id.splitLine);
            tvCopyRight = findViewById(R.id.tvCopyRight);
            btnUseAgreement.setOnClickListener(clickListener);
            btnPolicy.setOnClickListener(clickListener);
            // Only attrs is used to resolve the styled attributes here.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PolicyView);

            alignScreen = typedArray.getBoolean(R.styleable.PolicyView_policyAlignScreen, false);
            MarginLayoutParams layoutParams = (MarginLayoutParams) tvCopyRight.getLayoutParams();
            layoutParams.topMargin = typedArray.getDimensionPixelOffset(R.styleable.PolicyView_policyBottomTextMarginTop, DensityUtils.dpToPx(4f));
            tvCopyRight.setLayoutParams(layoutParams);

            CharSequence agreementStr = typedArray.getText(R.styleable.PolicyView_policyLeftStr);
            if (agreementStr == null) {
                agreementStr = context.getText(R.string.strAgreement);
            }
            btnUseAgreement.setText(agreementStr);

            CharSequence policyStr = typedArray.getText(R.styleable.PolicyView_policyRightStr);
            if (policyStr == null) {
                policyStr = context.getText(R.string.strPolicy);
            }
            btnPolicy.setText(policyStr);

            CharSequence copyRight = typedArray.getText(R.styleable.PolicyView_policyBottomStr);
            if (copyRight == null) {
                copyRight = context.getText(R.string.strCopyRight);
            }
            tvCopyRight.setText(copyRight);

            int topTextColor = Color.parseColor("#088AFF");
            // Each size is read in pixels and applied with COMPLEX_UNIT_PX, so no second scaling
            // happens; defaults are 13dp.
            int topTextSize = typedArray.getDimensionPixelSize(R.styleable.PolicyView_policyTopTextSize, DensityUtils.dpToPx(13));
            topTextColor = typedArray.getColor(R.styleable.PolicyView_policyTopTextColor, topTextColor);
            btnUseAgreement.setTextSize(TypedValue.COMPLEX_UNIT_PX, topTextSize);
            btnPolicy.setTextSize(TypedValue.COMPLEX_UNIT_PX, topTextSize);
            btnUseAgreement.setTextColor(topTextColor);
            btnPolicy.setTextColor(topTextColor);

            // One value sets the gap on both sides of the divider, as the agreement label's right
            // margin and the policy label's left margin.
            int sm = typedArray.getDimensionPixelOffset(R.styleable.PolicyView_policyDivideMarginLeftAndRight, DensityUtils.dpToPx(4));
            MarginLayoutParams params = (MarginLayoutParams) btnUseAgreement.getLayoutParams();
            params.rightMargin = sm;
            btnUseAgreement.setLayoutParams(params);
            params = (MarginLayoutParams) btnPolicy.getLayoutParams();
            params.leftMargin = sm;
            btnPolicy.setLayoutParams(params);

            int minHeight = typedArray.getDimensionPixelOffset(R.styleable.PolicyView_policyTopMinHeight, DensityUtils.dpToPx(19));

            // A negative policyTopMinHeight keeps the labels' own minimum heights; the default is
            // 19dp.
            if (minHeight >= 0) {
                btnUseAgreement.setMinHeight(minHeight);
                btnPolicy.setMinHeight(minHeight);
            }

            int splitTextSize = DensityUtils.dpToPx(13);
            int splitTextColor = Color.parseColor("#088AFF");
            splitTextSize = typedArray.getDimensionPixelSize(R.styleable.PolicyView_policyDivideTextSize, splitTextSize);
            splitTextColor = typedArray.getColor(R.styleable.PolicyView_policyDivideTextColor, splitTextColor);
            splitLine.setTextSize(TypedValue.COMPLEX_UNIT_PX, splitTextSize);
            splitLine.setTextColor(splitTextColor);

            int bottomTextSize = DensityUtils.dpToPx(13);
            int bottomTextColor = Color.parseColor("#666666");
            bottomTextSize = typedArray.getDimensionPixelSize(R.styleable.PolicyView_policyBottomTextSize, bottomTextSize);
            bottomTextColor = typedArray.getColor(R.styleable.PolicyView_policyBottomTextColor, bottomTextColor);
            tvCopyRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomTextSize);
            tvCopyRight.setTextColor(bottomTextColor);

            int textLineSpaceExtra = typedArray.getDimensionPixelOffset(R.styleable.PolicyView_policyBottomTextLineSpacingExtra, 0);
            // Extra line spacing is only applied for positive values, with a multiplier of 1.
            if (textLineSpaceExtra > 0) {
                tvCopyRight.setLineSpacing(textLineSpaceExtra, 1.0F);
            }
            // Recycled before any further work, so no attribute is read after this point.
            typedArray.recycle();
            // Constraints are only rewritten when XML asks for screen alignment; otherwise the
            // inflated ones stay.
            if (alignScreen) {
                setAlignScreen(alignScreen);
            }
        }

        /**
         * The casts require the labels and divider to sit directly in a ConstraintLayout, or a
         * ClassCastException follows.
         */
        public void setAlignScreen(boolean alignScreen) {
            this.alignScreen = alignScreen;
            if (alignScreen) {
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) btnUseAgreement.getLayoutParams();
                // Agreement pinned to the parent's left, policy to its right, divider placed
                // between the two labels.
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                btnUseAgreement.setLayoutParams(layoutParams);
                layoutParams = (ConstraintLayout.LayoutParams) splitLine.getLayoutParams();
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.leftToRight = R.id.btnUseAgreement;
                layoutParams.rightToLeft = R.id.btnPolicy;
                splitLine.setLayoutParams(layoutParams);
                layoutParams = (ConstraintLayout.LayoutParams) btnPolicy.getLayoutParams();
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                btnPolicy.setLayoutParams(layoutParams);
            } else {
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) btnUseAgreement.getLayoutParams();
                // Labels freed from the parent edges and the divider constrained to both parent
                // edges, which centres it.
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                btnUseAgreement.setLayoutParams(layoutParams);
                layoutParams = (ConstraintLayout.LayoutParams) splitLine.getLayoutParams();
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.leftToRight = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
                splitLine.setLayoutParams(layoutParams);
                layoutParams = (ConstraintLayout.LayoutParams) btnPolicy.getLayoutParams();
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                btnPolicy.setLayoutParams(layoutParams);
            }
        }

        public View.OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views other than the two labels leave config null, so nothing starts.
                int id = v.getId();
                AgreementPolicyDetailsConfig config = null;
                if (id == R.id.btnUseAgreement) {
                    config = userAgreementConfig;
                } else if (id == R.id.btnPolicy) {
                    config = policyConfig;
                }
                if (config != null && config.detailsActivity != null) {
                    // Called before the launch, so whatever it applies is in place when the
                    // details activity starts.
                    PolicyUtils.applyDetailsConfig(config.detailsActivity, config);
                    startActivityOf(config.detailsActivity);
                }

            }
        };


        public TextView btnUseAgreement;
        public TextView btnPolicy;
        public TextView splitLine;
        public TextView tvCopyRight;

        /**
         * Starts the activity with this view's context; a null class does nothing.
         */
        public final void startActivityOf(Class<? extends Activity> activity) {
            if (activity == null) {
                return;
            }
            getContext().startActivity(new Intent(getContext(), activity));
        }


        public AgreementPolicyDetailsConfig getPolicyConfig() {
            return policyConfig;
        }

        public AgreementPolicyDetailsConfig getUserAgreementConfig() {
            return userAgreementConfig;
        }

        public void setPolicyConfig(AgreementPolicyDetailsConfig policyConfig) {
            this.policyConfig = policyConfig;
        }

        public void setUserAgreementConfig(AgreementPolicyDetailsConfig userAgreementConfig) {
            this.userAgreementConfig = userAgreementConfig;
        }
    }
