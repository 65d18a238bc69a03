/*
 * Drives a three-wheel cascading picker in which each wheel's items depend on the selections above
 * it. setItems stores up to three nested lists, fills each wheel with its first branch and hides
 * the wheels of null levels. When linkage is on, setItems also attaches listeners. A change on
 * wheel one rebuilds wheel two from the new branch and, if a third level exists, hands off to the
 * wheel-two listener, which rebuilds wheel three and reports all three indexes to
 * optionsSelectListener. getCurrentIndexes and setCurrentItems read and restore positions against
 * the same nested lists, and the remaining setters apply one style to all three wheels.
 */
package picker.options;

import android.graphics.Typeface;
import android.view.View;

import com.bigkoo.pickerview.R;
import com.contrarywind.view.WheelView;

import java.util.List;

import app.picker.adapter.WheelAdapter;
import app.picker.listener.OptionsSelectListener;
import app.wheel.listener.ItemSelectedListener;

public class WheelOptions<T> {
    public View rootView;
    public WheelView wheelOptions1;
    public WheelView wheelOptions2;
    public WheelView wheelOptions3;
    public List<T> options1Items;
    /**
     * options2Items.get(i) is the branch shown on wheel two when wheel one is at i, and
     * options3Items.get(i).get(j) is the branch for wheel three.
     */
    public List<List<T>> options2Items;
    public List<List<List<T>>> options3Items;
    /**
     * setCurrentItems routes through setLinkedItems, and setItems attaches listeners, only while
     * this is true. setItems reads it at attach time, so flipping it later leaves attached
     * listeners in place.
     */
    public boolean linkage = true;
    // 为true时，上级滚轮变化后下级滚轮重置到第一项
    public boolean noLinkage;
    public ItemSelectedListener firstSelectListener;
    /**
     * Kept as a field because the wheel-one listener calls it directly to cascade into wheel
     * three.
     */
    public ItemSelectedListener secondSelectListener;
    public OptionsSelectListener optionsSelectListener;
    
    /**
     * The view must hold the options1, options2 and options3 wheels found by id.
     */
    public WheelOptions(View view, boolean noLinkage) {
        this.noLinkage = noLinkage;
        this.rootView = view;
        this.wheelOptions1 = view.findViewById(R.id.options1);
        this.wheelOptions2 = view.findViewById(R.id.options2);
        this.wheelOptions3 = view.findViewById(R.id.options3);
    }

    /**
     * An out-of-range index on wheel two or three is reported as 0, not clamped: with
     * options2Items.get(i0) of size 3 and wheel two at 5, index 1 is 0. When a level's list is
     * null or empty, the wheel's raw position is returned.
     */
    public int[] getCurrentIndexes() {
        int[] indexes = new int[3];
        indexes[0] = this.wheelOptions1.getCurrentItem();
        int third = 0;
        if (this.options2Items == null || this.options2Items.size() <= 0) {
            indexes[1] = this.wheelOptions2.getCurrentItem();
        } else {
            indexes[1] = this.wheelOptions2.getCurrentItem() > this.options2Items.get(indexes[0]).size() - 1 ? 0 : this.wheelOptions2.getCurrentItem();
        }
        if (this.options3Items != null && this.options3Items.size() > 0) {
            if (this.wheelOptions3.getCurrentItem() <= this.options3Items.get(indexes[0]).get(indexes[1]).size() - 1) {
                third = this.wheelOptions3.getCurrentItem();
            }
            indexes[2] = third;
        } else {
            indexes[2] = this.wheelOptions3.getCurrentItem();
        }
        return indexes;
    }

    /**
     * Passes the flag to isCenterLabel on all three wheels.
     */
    public void setEnabled(boolean centerLabel) {
        this.wheelOptions1.isCenterLabel(centerLabel);
        this.wheelOptions2.isCenterLabel(centerLabel);
        this.wheelOptions3.isCenterLabel(centerLabel);
    }

    /**
     * Order matters: the second adapter is built from options2Items.get(option1) and the third from
     * options3Items.get(option1).get(option2). Each index must be in range, or get throws.
     */
    public final void setLinkedItems(int option1, int option2, int option3) {
        // A null options1Items leaves wheel one where it is, but options2Items and options3Items
        // are still indexed with option1.
        if (this.options1Items != null) {
            this.wheelOptions1.setCurrentItem(option1);
        }
        if (this.options2Items != null) {
            this.wheelOptions2.setAdapter(new WheelAdapter<>(this.options2Items.get(option1)));
            this.wheelOptions2.setCurrentItem(option2);
        }
        if (this.options3Items != null) {
            this.wheelOptions3.setAdapter(new WheelAdapter<>(this.options3Items.get(option1).get(option2)));
            this.wheelOptions3.setCurrentItem(option3);
        }
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.wheelOptions1.setAlphaGradient(alphaGradient);
        this.wheelOptions2.setAlphaGradient(alphaGradient);
        this.wheelOptions3.setAlphaGradient(alphaGradient);
    }

    /**
     * With linkage, lower wheels are refilled from the branch of option1 before positioning;
     * without it, the three positions are set independently on the current adapters.
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        if (this.linkage) {
            setLinkedItems(option1, option2, option3);
            return;
        }
        this.wheelOptions1.setCurrentItem(option1);
        this.wheelOptions2.setCurrentItem(option2);
        this.wheelOptions3.setCurrentItem(option3);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.wheelOptions1.setCyclic(cyclic1);
        this.wheelOptions2.setCyclic(cyclic2);
        this.wheelOptions3.setCyclic(cyclic3);
    }

    public void setDividerColor(int dividerColor) {
        this.wheelOptions1.setDividerColor(dividerColor);
        this.wheelOptions2.setDividerColor(dividerColor);
        this.wheelOptions3.setDividerColor(dividerColor);
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        this.wheelOptions1.setDividerType(dividerType);
        this.wheelOptions2.setDividerType(dividerType);
        this.wheelOptions3.setDividerType(dividerType);
    }

    public void setItemsVisibleCount(int count) {
        this.wheelOptions1.setItemsVisibleCount(count);
        this.wheelOptions2.setItemsVisibleCount(count);
        this.wheelOptions3.setItemsVisibleCount(count);
    }

    /**
     * A null label leaves that wheel's existing label.
     */
    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null) {
            this.wheelOptions1.setLabel(label1);
        }
        if (label2 != null) {
            this.wheelOptions2.setLabel(label2);
        }
        if (label3 != null) {
            this.wheelOptions3.setLabel(label3);
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.wheelOptions1.setLineSpacingMultiplier(lineSpacingMultiplier);
        this.wheelOptions2.setLineSpacingMultiplier(lineSpacingMultiplier);
        this.wheelOptions3.setLineSpacingMultiplier(lineSpacingMultiplier);
    }

    /**
     * Must be set before setItems for wheel three's own selections to be reported, because that
     * listener is attached only when this is non-null at that moment.
     */
    public void setOptionsSelectListener(OptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    /**
     * A non-null items2 must have a first branch, and a non-null items3 must have
     * items3.get(0).get(0), because the initial adapters read them.
     */
    public void setItems(List<T> items1, List<List<T>> items2, List<List<List<T>>> items3) {
        // The lists are stored by reference and read later by the listeners and getCurrentIndexes,
        // so editing them afterwards changes what selections resolve to.
        this.options1Items = items1;
        this.options2Items = items2;
        this.options3Items = items3;
        // Wheel one is always reset to index 0, while wheels two and three keep their prior
        // positions on the new first-branch adapters.
        this.wheelOptions1.setAdapter(new WheelAdapter<>(items1));
        this.wheelOptions1.setCurrentItem(0);
        if (items2 != null) {
            this.wheelOptions2.setAdapter(new WheelAdapter<>(items2.get(0)));
        }
        this.wheelOptions2.setCurrentItem(this.wheelOptions2.getCurrentItem());
        if (items3 != null) {
            this.wheelOptions3.setAdapter(new WheelAdapter<>(items3.get(0).get(0)));
        }
        this.wheelOptions3.setCurrentItem(this.wheelOptions3.getCurrentItem());
        this.wheelOptions1.setIsOptions(true);
        this.wheelOptions2.setIsOptions(true);
        this.wheelOptions3.setIsOptions(true);
        if (this.options2Items == null) {
            // A null level hides its wheel.
            this.wheelOptions2.setVisibility(View.GONE);
        } else {
            this.wheelOptions2.setVisibility(View.VISIBLE);
        }
        if (this.options3Items == null) {
            this.wheelOptions3.setVisibility(View.GONE);
        } else {
            this.wheelOptions3.setVisibility(View.VISIBLE);
        }
        this.firstSelectListener = new ItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int currentItem;
                // Without a second level only wheel one matters, so the report uses 0 for the
                // others.
                if (WheelOptions.this.options2Items == null) {
                    if (WheelOptions.this.optionsSelectListener != null) {
                        WheelOptions.this.optionsSelectListener.onOptionsSelected(WheelOptions.this.wheelOptions1.getCurrentItem(), 0, 0);
                    }
                    return;
                    
                }else{
                    if (!WheelOptions.this.noLinkage) {
                        currentItem = WheelOptions.this.wheelOptions2.getCurrentItem();
                        // Keeps wheel two's position but clamps it to the new branch's last index:
                        // at position 4 with a new branch of 3 items, it becomes 2.
                        if (currentItem >= WheelOptions.this.options2Items.get(index).size() - 1) {
                            currentItem = WheelOptions.this.options2Items.get(index).size() - 1;
                        }
                    } else {
                        currentItem = 0;
                    }
                }


                // The adapter swap must come before setCurrentItem so the clamped index refers to
                // the new branch.
                WheelOptions.this.wheelOptions2.setAdapter(new WheelAdapter<>(WheelOptions.this.options2Items.get(index)));
                WheelOptions.this.wheelOptions2.setCurrentItem(currentItem);
                // 有第三级时交给第二级监听器继续联动
                if (WheelOptions.this.options3Items != null) {
                    // secondSelectListener is assigned in this same setItems call before any
                    // listener is attached, so it is set by the time a selection arrives.
                    WheelOptions.this.secondSelectListener.onItemSelected(currentItem);
                } else if (WheelOptions.this.optionsSelectListener != null) {
                    WheelOptions.this.optionsSelectListener.onOptionsSelected(index, currentItem, 0);
                }

            
            }
        };
        // Handles a wheel-two change, either directly or through the wheel-one listener. It clamps
        // wheel one's index to the third level's size and the given index to its branch. It keeps
        // wheel three's position clamped to the new branch unless noLinkage resets it to 0, then
        // reports all three.
        this.secondSelectListener = new ItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (WheelOptions.this.options3Items != null) {
                    int currentItem = WheelOptions.this.wheelOptions1.getCurrentItem();
                    if (currentItem >= WheelOptions.this.options3Items.size() - 1) {
                        currentItem = WheelOptions.this.options3Items.size() - 1;
                    }
                    if (index >= WheelOptions.this.options2Items.get(currentItem).size() - 1) {
                        index = WheelOptions.this.options2Items.get(currentItem).size() - 1;
                    }
                    int thirdItem = 0;
                    if (!WheelOptions.this.noLinkage) {
                        // With wheel three at 6 and a branch of 4 items, thirdItem becomes 3.
                        if (WheelOptions.this.wheelOptions3.getCurrentItem() >= WheelOptions.this.options3Items.get(currentItem).get(index).size() - 1) {
                            thirdItem = WheelOptions.this.options3Items.get(currentItem).get(index).size() - 1;
                        } else {
                            thirdItem = WheelOptions.this.wheelOptions3.getCurrentItem();
                        }
                    }
                    WheelOptions.this.wheelOptions3.setAdapter(new WheelAdapter<>(WheelOptions.this.options3Items.get(WheelOptions.this.wheelOptions1.getCurrentItem()).get(index)));
                    WheelOptions.this.wheelOptions3.setCurrentItem(thirdItem);
                    if (WheelOptions.this.optionsSelectListener != null) {
                        WheelOptions.this.optionsSelectListener.onOptionsSelected(WheelOptions.this.wheelOptions1.getCurrentItem(), index, thirdItem);
                    }
                } else if (WheelOptions.this.optionsSelectListener != null) {
                    // Without a third level, the report uses 0 for wheel three.
                    WheelOptions.this.optionsSelectListener.onOptionsSelected(WheelOptions.this.wheelOptions1.getCurrentItem(), index, 0);
                }
            }
        };

        // Listeners attach only for non-null levels while linkage is on.
        if (items1 != null && this.linkage) {
            this.wheelOptions1.setOnItemSelectedListener(this.firstSelectListener);
        }
        if (items2 != null && this.linkage) {
            this.wheelOptions2.setOnItemSelectedListener(this.secondSelectListener);
        }
        // Wheel three reports directly, reading wheels one and two from their current positions.
        if (items3 != null && this.linkage && this.optionsSelectListener != null) {
            this.wheelOptions3.setOnItemSelectedListener(new ItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    WheelOptions.this.optionsSelectListener.onOptionsSelected(WheelOptions.this.wheelOptions1.getCurrentItem(), WheelOptions.this.wheelOptions2.getCurrentItem(), index);
                }
            });
        }
    }

    /**
     * These style setters also reach hidden wheels, so a level shown later keeps the same look.
     */
    public void setTextColorCenter(int textColorCenter) {
        this.wheelOptions1.setTextColorCenter(textColorCenter);
        this.wheelOptions2.setTextColorCenter(textColorCenter);
        this.wheelOptions3.setTextColorCenter(textColorCenter);
    }

    public void setTextColorOut(int textColorOut) {
        this.wheelOptions1.setTextColorOut(textColorOut);
        this.wheelOptions2.setTextColorOut(textColorOut);
        this.wheelOptions3.setTextColorOut(textColorOut);
    }

    public void setTextSize(int size) {
        this.wheelOptions1.setTextSize(size);
        this.wheelOptions2.setTextSize(size);
        this.wheelOptions3.setTextSize(size);
    }

    /**
     * Unlike the shared style setters, each wheel gets its own horizontal text offset.
     */
    public void setTextXOffsets(int xOffset1, int xOffset2, int xOffset3) {
        this.wheelOptions1.setTextXOffset(xOffset1);
        this.wheelOptions2.setTextXOffset(xOffset2);
        this.wheelOptions3.setTextXOffset(xOffset3);
    }

    public void setTypeface(Typeface typeface) {
        this.wheelOptions1.setTypeface(typeface);
        this.wheelOptions2.setTypeface(typeface);
        this.wheelOptions3.setTypeface(typeface);
    }
}
