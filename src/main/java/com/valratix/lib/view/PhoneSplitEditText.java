/*
 * Phone-number input that accepts only digits and, unless splitting is disabled, shows them as
 * groups of 3-4-4 divided by a configurable character. The constructor reads the separator mode
 * from attributes and installs an Editable factory, so each Editable the view builds is a
 * SplitSpannableBuilder holding a reference back to the view. Edits go through the builder's
 * five-argument replace, which runs the filters, applies the change and then rebuilds the grouping
 * over the whole text. The builder reads the owner's splitChar and splitDisabled on each call, and
 * getPhoneNum strips the separators back out.
 */
package com.valratix.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.valratix.lib.R;

/**
 * <p>
 * 分割符默认为空格的手机号输入框
 * </p>
 */
public class PhoneSplitEditText extends AppCompatEditText {
    /**
     * 分割符
     */
    public char splitChar = ' ';
    /**
     * 禁用分割符
     */
    public boolean splitDisabled = false;
    /**
     * 允许输入的字符,过滤 规则，只允许数字,即 `0-9`
     */
    public final InputFilter digitsFilter = new InputFilter() {
        // The whole source is tested, ignoring start and end: it is returned unchanged only when
        // every character is a digit, otherwise nothing is inserted, so pasting "138-1" adds
        // nothing. Empty input also yields "", which lets deletions through.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source == null) {
                return "";
            }
            if (source.toString().matches("^\\d+$")) {
                return source;
            }
            return "";
        }
    };

    /**
     * Copies every character except splitChar, so "138 1234 5678" gives "13812345678"; with
     * splitting disabled the text is returned as is, and an empty field gives "" rather than null.
     */
    public String getPhoneNum() {
        String numberStr = null;
        int length = length();
        if (length <= 0) {
            return "";
        }
        Editable editable = getEditableText();
        if (editable != null && !splitDisabled) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < length; i++) {
                char c = editable.charAt(i);
                if (splitChar != c) {
                    builder.append(c);
                }
            }

            numberStr = builder.toString();
        } else if (getText() != null) {
            numberStr = getText().toString();
        }

        if (numberStr == null) {
            numberStr = "";
        }
        return numberStr;
    }


    /**
     * Last Editable made by the factory installed in the constructor; null until the view first
     * creates one.
     */
    public Editable editable;

    public static class SplitSpannableBuilder extends SpannableStringBuilder {

        /**
         * Must not be null, since the constructor dereferences it at once.
         */
        public volatile PhoneSplitEditText owner;
        public volatile InputFilter[] filters;

        public SplitSpannableBuilder(PhoneSplitEditText owner, CharSequence source) {
            this(owner, source, 0, source.length());
        }

        /**
         * Filters are set before the replace at the end, which loops over them. With splitting
         * enabled the copied text is stripped of separators and written back through replace, so
         * it is filtered and regrouped like typed input; if any non-digit remains, digitsFilter
         * rejects it and the buffer ends up empty.
         */
        public SplitSpannableBuilder(PhoneSplitEditText owner, CharSequence source, int start, int end) {
            super(source, start, end);
            this.owner = owner;
            filters = new InputFilter[]{owner.digitsFilter};
            if (isSplitDisabled(owner)) {
                return;
            }
            StringBuilder digits = new StringBuilder();
            for (int i = 0; i < length(); i++) {
                if (owner.splitChar != charAt(i)) {
                    digits.append(charAt(i));
                }
            }
            replace(0, length(), digits);
        }

        /**
         * Checks end before start, then a bound past the length, then a negative bound, e.g.
         * "replace (5 ... 2) has end before start".
         */
        public final void checkRange(final String operation, int start, int end)
        {
            if (end < start)
            {
                throw new IndexOutOfBoundsException(operation + " " +
                        formatRange(start, end) + " has end before start");
            }

            int len = length();

            if (start > len || end > len)
            {
                throw new IndexOutOfBoundsException(operation + " " +
                        formatRange(start, end) + " ends beyond length " +
                        len);
            }

            if (start < 0 || end < 0)
            {
                throw new IndexOutOfBoundsException(operation + " " +
                        formatRange(start, end) + " starts before 0");
            }
        }

        @Override
        public void clear() {
            super.clear();
        }

        /**
         * A null array keeps the current filters. With splitting enabled the owner's digitsFilter
         * is appended last; with it disabled the given array is used as is, without digitsFilter.
         */
        @Override
        public void setFilters(InputFilter[] filters) {
            if (filters == null) {
                return;
            }
            if (isSplitDisabled(owner)) {
                this.filters = filters;
                return;
            }
            this.filters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, this.filters, 0, filters.length);
            this.filters[this.filters.length - 1] = owner.digitsFilter;
        }

        /**
         * If the range starts on a separator the start moves back one, so the digit before it goes
         * too; deleting the separator alone would be put back by the regrouping. For "138 1",
         * deleting 3 to 4 removes 2 to 4, leaving "131".
         */
        @Override
        public SpannableStringBuilder delete(int st, int en) {
            if (isSplitDisabled(owner)) {
                return super.delete(st, en);
            }
            int start = st;
            int end = en;
            if (end > start && start < length()) {
                if (owner.splitChar == charAt(start)) {
                    start--;
                    if (start < 0) {
                        start = 0;
                    }
                }
            }
            return super.delete(start, end);
        }

        @Override
        public SpannableStringBuilder insert(int where, CharSequence tb, int start, int end) {
            return super.insert(where, tb, start, end);
        }

        @Override
        public SpannableStringBuilder append(CharSequence text) {
            return super.append(text);
        }

        @Override
        public SpannableStringBuilder append(CharSequence text, Object what, int flags) {
            return super.append(text, what, flags);
        }

        @Override
        public SpannableStringBuilder append(CharSequence text, int start, int end) {
            return super.append(text, start, end);
        }

        @Override
        public SpannableStringBuilder append(char text) {
            return super.append(text);
        }

        @Override
        public SpannableStringBuilder insert(int where, CharSequence tb) {
            return super.insert(where, tb);
        }

        @Override
        public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
            checkRange("replace", start, end);
            // Each filter gets the previous result; null keeps the current text, any other result,
            // even empty, replaces it and resets the range to its full length.
            for (InputFilter filter : filters) {
                CharSequence charSequence = filter.filter(tb, tbstart, tbend, this, start, end);
                if (null != charSequence) {
                    tb = charSequence;
                    tbstart = 0;
                    tbend = charSequence.length();
                }
            }
            if (isSplitDisabled(owner)) {
                return super.replace(start, end, tb, tbstart, tbend);
            }
            SpannableStringBuilder replace = super.replace(start, end, tb, tbstart, tbend);
            int length = length();
            // The length counts separators, so deleting the last digit of "138 4" leaves "138 ",
            // which is regrouped to "138".
            if (length > 3) {
                // 重新排版为 3-4-4 的分组，分组之间插入分割符
                StringBuilder local = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    char c = charAt(i);
                    if (owner.splitChar == c) {
                        continue;
                    }
                    // local.length() includes separators already added, so 3 and 8 fall before the
                    // fourth and eighth digit: "13812345678" becomes "138 1234 5678", and digits
                    // past the eleventh join the last group.
                    if (local.length() == 3 || local.length() == 8) {
                        local.append(owner.splitChar);
                    }
                    local.append(c);
                }
                // Goes straight to the superclass, so the filter loop above, which would reject
                // the separator, is not run.
                replace = super.replace(0, length(), local, 0, local.length());
            }
            return replace;
        }

        @Override
        public SpannableStringBuilder replace(int start, int end, CharSequence tb) {
            return super.replace(start, end, tb);
        }
    }

    public PhoneSplitEditText(@NonNull Context context) {
        this(context, null);
    }

    public PhoneSplitEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }


    public PhoneSplitEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.PhoneSplitEditText);
        // Mode 1 gives '-', 2 '_', 3 '/', -1 disables splitting and leaves the separator a space,
        // anything else gives a space.
        int mode = tArray.getInt(R.styleable.PhoneSplitEditText_splitChar, 0);
        tArray.recycle();

        switch (mode) {
            case 3:
                splitChar = '/';
                break;
            case 2:
                splitChar = '_';
                break;
            case 1:
                splitChar = '-';
                break;
            case -1:
                splitDisabled = true;
                break;
            default:
                splitChar = ' ';
        }


        setEditableFactory(new Editable.Factory() {
            @Override
            public Editable newEditable(CharSequence source) {
                editable = new SplitSpannableBuilder(PhoneSplitEditText.this, source);
                return editable;
            }
        });
    }

    public static boolean isSplitDisabled(PhoneSplitEditText text) {
        return text.splitDisabled;
    }

    public static String formatRange(int start, int end) {
        return describeRange(start, end);
    }

    public static String describeRange(int start, int end) {
        return "(" + start + " ... " + end + ")";
    }
}
