package picker.options;

import android.graphics.Typeface;
import android.view.View;

import com.bigkoo.pickerview.R;
import com.contrarywind.view.WheelView;

import java.util.List;

import app.picker.adapter.WheelAdapter;
import app.picker.listener.OptionsSelectListener;
import app.wheel.listener.ItemSelectedListener;

/**
 * Drives up to three WheelViews found in rootView as a cascading picker. options2Items is indexed
 * by the first wheel's position, and options3Items by the first and second positions.
 */
public class WheelOptions<T> {
    public View rootView;
    public WheelView wheelOptions1;
    public WheelView wheelOptions2;
    public WheelView wheelOptions3;
    public List<T> options1Items;
    public List<List<T>> options2Items;
    public List<List<List<T>>> options3Items;
    /**
     * When true, setCurrentItems rebuilds the lower wheels from the chosen branch and setItems
     * installs cascading listeners. When false, each wheel is positioned on its own.
     */
    public boolean linkage = true;
    // 为true时，上级滚轮变化后下级滚轮重置到第一项
    public boolean noLinkage;
    public ItemSelectedListener firstSelectListener;
    public ItemSelectedListener secondSelectListener;
    public OptionsSelectListener optionsSelectListener;
    
    public WheelOptions(View view, boolean z) {
        this.noLinkage = z;
        this.rootView = view;
        this.wheelOptions1 = (WheelView) view.findViewById(R.id.options1);
        this.wheelOptions2 = (WheelView) view.findViewById(R.id.options2);
        this.wheelOptions3 = (WheelView) view.findViewById(R.id.options3);
    }

    /**
     * Returns {first, second, third}. A lower position past the end of its current branch is
     * reported as 0, not clamped. For example, if the first wheel is at 2, options2Items.get(2)
     * has 3 entries and the second wheel is at 4, the second index is 0. With a null or empty
     * level list, the raw wheel position is returned.
     */
    public int[] getCurrentIndexes() {
        int[] iArr = new int[3];
        iArr[0] = this.wheelOptions1.getCurrentItem();
        List<List<T>> list = this.options2Items;
        int i = 0;
        if (list == null || list.size() <= 0) {
            iArr[1] = this.wheelOptions2.getCurrentItem();
        } else {
            // Indexes options2Items by the first position, so that position must lie inside
            // options2Items.
            iArr[1] = this.wheelOptions2.getCurrentItem() > this.options2Items.get(iArr[0]).size() - 1 ? 0 : this.wheelOptions2.getCurrentItem();
        }
        List<List<List<T>>> list2 = this.options3Items;
        if (list2 != null && list2.size() > 0) {
            if (this.wheelOptions3.getCurrentItem() <= this.options3Items.get(iArr[0]).get(iArr[1]).size() - 1) {
                i = this.wheelOptions3.getCurrentItem();
            }
            iArr[2] = i;
        } else {
            iArr[2] = this.wheelOptions3.getCurrentItem();
        }
        return iArr;
    }

    public void setEnabled(boolean z) {
        this.wheelOptions1.isCenterLabel(z);
        this.wheelOptions2.isCenterLabel(z);
        this.wheelOptions3.isCenterLabel(z);
    }

    /**
     * Order matters: the second adapter is built from options2Items.get(i) and the third from
     * options3Items.get(i).get(i2). Each index must be in range, or get throws.
     */
    public final void setLinkedItems(int i, int i2, int i3) {
        if (this.options1Items != null) {
            this.wheelOptions1.setCurrentItem(i);
        }
        if (this.options2Items != null) {
            this.wheelOptions2.setAdapter(new WheelAdapter<>(this.options2Items.get(i)));
            this.wheelOptions2.setCurrentItem(i2);
        }
        if (this.options3Items != null) {
            this.wheelOptions3.setAdapter(new WheelAdapter<>(this.options3Items.get(i).get(i2)));
            this.wheelOptions3.setCurrentItem(i3);
        }
    }

    public void setAlphaGradient(boolean z) {
        this.wheelOptions1.setAlphaGradient(z);
        this.wheelOptions2.setAlphaGradient(z);
        this.wheelOptions3.setAlphaGradient(z);
    }

    public void setCurrentItems(int i, int i2, int i3) {
        if (this.linkage) {
            setLinkedItems(i, i2, i3);
            return;
        }
        this.wheelOptions1.setCurrentItem(i);
        this.wheelOptions2.setCurrentItem(i2);
        this.wheelOptions3.setCurrentItem(i3);
    }

    public void setCyclic(boolean z, boolean z2, boolean z3) {
        this.wheelOptions1.setCyclic(z);
        this.wheelOptions2.setCyclic(z2);
        this.wheelOptions3.setCyclic(z3);
    }

    public void setDividerColor(int i) {
        this.wheelOptions1.setDividerColor(i);
        this.wheelOptions2.setDividerColor(i);
        this.wheelOptions3.setDividerColor(i);
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        this.wheelOptions1.setDividerType(dividerType);
        this.wheelOptions2.setDividerType(dividerType);
        this.wheelOptions3.setDividerType(dividerType);
    }

    public void setItemsVisibleCount(int i) {
        this.wheelOptions1.setItemsVisibleCount(i);
        this.wheelOptions2.setItemsVisibleCount(i);
        this.wheelOptions3.setItemsVisibleCount(i);
    }

    public void setLabels(String str, String str2, String str3) {
        if (str != null) {
            this.wheelOptions1.setLabel(str);
        }
        if (str2 != null) {
            this.wheelOptions2.setLabel(str2);
        }
        if (str3 != null) {
            this.wheelOptions3.setLabel(str3);
        }
    }

    public void setLineSpacingMultiplier(float f) {
        this.wheelOptions1.setLineSpacingMultiplier(f);
        this.wheelOptions2.setLineSpacingMultiplier(f);
        this.wheelOptions3.setLineSpacingMultiplier(f);
    }

    public void setOptionsSelectListener(OptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    /**
     * A non-null list2 must have a first branch, and a non-null list3 must have
     * list3.get(0).get(0), because the initial adapters read them.
     */
    public void setItems(List<T> list, List<List<T>> list2, List<List<List<T>>> list3) {
        this.options1Items = list;
        this.options2Items = list2;
        this.options3Items = list3;
        this.wheelOptions1.setAdapter(new WheelAdapter<>(list));
        this.wheelOptions1.setCurrentItem(0);
        if (list2 != null) {
            this.wheelOptions2.setAdapter(new WheelAdapter<>(list2.get(0)));
        }
        this.wheelOptions2.setCurrentItem(this.wheelOptions2.getCurrentItem());
        if (list3 != null) {
            this.wheelOptions3.setAdapter(new WheelAdapter<>(list3.get(0).get(0)));
        }
        this.wheelOptions3.setCurrentItem(this.wheelOptions3.getCurrentItem());
        this.wheelOptions1.setIsOptions(true);
        this.wheelOptions2.setIsOptions(true);
        this.wheelOptions3.setIsOptions(true);
        if (this.options2Items == null) {
            // 8 is View.GONE and 0 is View.VISIBLE, so a null level hides its wheel.
            this.wheelOptions2.setVisibility(8);
        } else {
            this.wheelOptions2.setVisibility(0);
        }
        if (this.options3Items == null) {
            this.wheelOptions3.setVisibility(8);
        } else {
            this.wheelOptions3.setVisibility(0);
        }
        // On a first-wheel change this rebuilds the second wheel from the new branch. It keeps the
        // old second position clamped to the branch's last entry (position 5 on a 3-entry branch
        // gives 2), or uses 0 when noLinkage is set.
        this.firstSelectListener = new ItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                int currentItem;
                if (WheelOptions.this.options2Items == null) {
                    if (WheelOptions.this.optionsSelectListener != null) {
                        WheelOptions.this.optionsSelectListener.onOptionsSelected(WheelOptions.this.wheelOptions1.getCurrentItem(), 0, 0);
                    }
                    return;
                    
                }else{
                    if (!WheelOptions.this.noLinkage) {
                        currentItem = WheelOptions.this.wheelOptions2.getCurrentItem();
                        if (currentItem >= WheelOptions.this.options2Items.get(i).size() - 1) {
                            currentItem = WheelOptions.this.options2Items.get(i).size() - 1;
                        }
                    } else {
                        currentItem = 0;
                    }
                }


                WheelOptions.this.wheelOptions2.setAdapter(new WheelAdapter<>(WheelOptions.this.options2Items.get(i)));
                WheelOptions.this.wheelOptions2.setCurrentItem(currentItem);
                // 有第三级时交给第二级监听器继续联动
                if (WheelOptions.this.options3Items != null) {
                    // secondSelectListener is assigned further down in setItems, before any
                    // listener is attached, so it is set when this runs.
                    WheelOptions.this.secondSelectListener.onItemSelected(currentItem);
                } else if (WheelOptions.this.optionsSelectListener != null) {
                    WheelOptions.this.optionsSelectListener.onOptionsSelected(i, currentItem, 0);
                }

            
            }
        };
        // Clamps the first position against options3Items and the second against its branch. It
        // then rebuilds the third wheel and reports all three positions. The third position is
        // kept and clamped to the last entry, or is 0 under noLinkage.
        this.secondSelectListener = new ItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                if (WheelOptions.this.options3Items != null) {
                    int currentItem = WheelOptions.this.wheelOptions1.getCurrentItem();
                    if (currentItem >= WheelOptions.this.options3Items.size() - 1) {
                        currentItem = WheelOptions.this.options3Items.size() - 1;
                    }
                    if (i >= WheelOptions.this.options2Items.get(currentItem).size() - 1) {
                        i = WheelOptions.this.options2Items.get(currentItem).size() - 1;
                    }
                    int thirdItem = 0;
                    if (!WheelOptions.this.noLinkage) {
                        if (WheelOptions.this.wheelOptions3.getCurrentItem() >= WheelOptions.this.options3Items.get(currentItem).get(i).size() - 1) {
                            thirdItem = WheelOptions.this.options3Items.get(currentItem).get(i).size() - 1;
                        } else {
                            thirdItem = WheelOptions.this.wheelOptions3.getCurrentItem();
                        }
                    }
                    WheelOptions.this.wheelOptions3.setAdapter(new WheelAdapter<>(WheelOptions.this.options3Items.get(WheelOptions.this.wheelOptions1.getCurrentItem()).get(i)));
                    WheelOptions.this.wheelOptions3.setCurrentItem(thirdItem);
                    if (WheelOptions.this.optionsSelectListener != null) {
                        WheelOptions.this.optionsSelectListener.onOptionsSelected(WheelOptions.this.wheelOptions1.getCurrentItem(), i, thirdItem);
                    }
                } else if (WheelOptions.this.optionsSelectListener != null) {
                    WheelOptions.this.optionsSelectListener.onOptionsSelected(WheelOptions.this.wheelOptions1.getCurrentItem(), i, 0);
                }
            }
        };

        // Cascading listeners are attached only when linkage is on and that level is present.
        if (list != null && this.linkage) {
            this.wheelOptions1.setOnItemSelectedListener(this.firstSelectListener);
        }
        if (list2 != null && this.linkage) {
            this.wheelOptions2.setOnItemSelectedListener(this.secondSelectListener);
        }
        // The third wheel reports only if optionsSelectListener was set before setItems. Setting
        // it afterwards leaves this wheel without a listener.
        if (list3 != null && this.linkage && this.optionsSelectListener != null) {
            this.wheelOptions3.setOnItemSelectedListener(new ItemSelectedListener() {
                @Override
                public void onItemSelected(int i) {
                    WheelOptions.this.optionsSelectListener.onOptionsSelected(WheelOptions.this.wheelOptions1.getCurrentItem(), WheelOptions.this.wheelOptions2.getCurrentItem(), i);
                }
            });
        }
    }

    public void setTextColorCenter(int i) {
        this.wheelOptions1.setTextColorCenter(i);
        this.wheelOptions2.setTextColorCenter(i);
        this.wheelOptions3.setTextColorCenter(i);
    }

    public void setTextColorOut(int i) {
        this.wheelOptions1.setTextColorOut(i);
        this.wheelOptions2.setTextColorOut(i);
        this.wheelOptions3.setTextColorOut(i);
    }

    public void setTextSize(int i) {
        float f = (float) i;
        this.wheelOptions1.setTextSize(f);
        this.wheelOptions2.setTextSize(f);
        this.wheelOptions3.setTextSize(f);
    }

    public void setTextXOffsets(int i, int i2, int i3) {
        this.wheelOptions1.setTextXOffset(i);
        this.wheelOptions2.setTextXOffset(i2);
        this.wheelOptions3.setTextXOffset(i3);
    }

    public void setTypeface(Typeface typeface) {
        this.wheelOptions1.setTypeface(typeface);
        this.wheelOptions2.setTypeface(typeface);
        this.wheelOptions3.setTypeface(typeface);
    }
}
