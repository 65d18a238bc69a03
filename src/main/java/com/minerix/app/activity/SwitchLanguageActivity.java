/*
 * Lists the offered languages with a mark on the current one and, when a different row is tapped,
 * stores that language tag and restarts the app's task from MainActivity. initViews builds the
 * list from LANGUAGES and LANGUAGE_NAMES, which are matched by index, and the click listener hands
 * the chosen tag to switchLanguage.
 */
package com.minerix.app.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minerix.base.R;
import com.minerix.base.databinding.ActivitySwitchLanguageBinding;
import com.xt.common.activity.BaseActivity;
import com.xt.common.utils.MyRecyclerViewUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import app.util.LocaleUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Chooses the app's language. The choice is stored through LocaleUtils and the app starts again
 * on its main screen, so every screen shows the chosen language's strings.
 */
public class SwitchLanguageActivity extends BaseActivity {
    /** The languages offered, as language tags, each with its name in that language. */
    public static final List<String> LANGUAGES = Arrays.asList("zh", "en");
    /**
     * Entry i is the name shown for LANGUAGES.get(i), so both arrays must keep the same length and
     * order. Adding a language means adding to both.
     */
    public static final int[] LANGUAGE_NAMES = {R.string.string_language_chinese, R.string.string_language_english};

    public ActivitySwitchLanguageBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch_language;
    }

    @Override
    public void initViews() {
        setTitleRes(R.string.string_language_setting);
        binding = ActivitySwitchLanguageBinding.bind(getContentContainer().getChildAt(0));
        MyRecyclerViewUtils.addDivider(binding.recyclerView, 1f, R.color.colorWhiteF2F2F2).setShowLastDivider(false);
        // Read once: any language that LocaleUtils does not call English is treated as "zh". The
        // mark in convert and the test in the click listener both compare against this fixed
        // value.
        final String current = LocaleUtils.isEnglishLanguage(this) ? "en" : "zh";
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.layout_item_text_text1, LANGUAGES) {
            @Override
            public void convert(ViewHolder holder, String language, int position) {
                // position indexes LANGUAGE_NAMES directly, which is why that array must match
                // LANGUAGES.
                holder.setText(R.id.textViewTitle, getString(LANGUAGE_NAMES[position]));
                holder.setVisible(R.id.imageViewMore, false);
                holder.setBackgroundRes(R.id.imageViewSwitch,
                        language.equals(current) ? R.mipmap.icon_choose_blue : R.mipmap.icon_nochoose_gray);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping the row already chosen does nothing, so choosing the current language
                // never restarts the app.
                if (!LANGUAGES.get(position).equals(current)) {
                    switchLanguage(LANGUAGES.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    /**
     * The tag is stored before MainActivity starts, so the new screens read the new language.
     * NEW_TASK with CLEAR_TASK drops every activity of the old task, so none of them keeps the old
     * strings. finish closes this screen as well.
     */
    public final void switchLanguage(String language) {
        LocaleUtils.setLanguageTag(this, language);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
