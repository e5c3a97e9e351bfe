/*
 * Data binding for a settings screen whose LinearLayout root includes five switch rows and one
 * text row. The constructor maps the seven tagged views, hands the six included bindings to
 * StandardSettingsBinding and marks everything dirty. After that, invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each pass on to the six children.
 * Changes are tracked as bits in mDirtyFlags: onFieldChange routes each observed local field to a
 * handler that sets its bit. executeBindings clears the bits and runs the children, since this
 * layout binds no expressions of its own.
 */
package com.tellerel.core.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tellerel.core.BR;

public class SettingsBinding extends StandardSettingsBinding {

    /**
     * Include table built in the static block; it tells mapBindings which binding slots hold which
     * included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 1 through 32 stand for local fields 0 to 5, and 64 stands for a full invalidation; zero
     * means nothing is pending. Every read and write is done while synchronized on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills a seven-slot array: slot 0 is the root layout
        // and slots 1 to 6 are the included rows, as laid out in sIncludes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable local fields, matching cases 0 to 5 of onFieldChange. The
        // indices follow sIncludes, so slot 6 is the only text row and the others are switch rows;
        // reordering these arguments would assign rows to the wrong fields.
        super(bindingComponent, root, 6
            , (ItemSettingsSwitchBinding) bindings[4]
            , (ItemSettingsTextBinding) bindings[6]
            , (ItemSettingsSwitchBinding) bindings[2]
            , (ItemSettingsSwitchBinding) bindings[3]
            , (ItemSettingsSwitchBinding) bindings[1]
            , (ItemSettingsSwitchBinding) bindings[5]
            );
        // -1 sets every bit as the starting state; the invalidateAll call at the end then replaces
        // it with 64.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used on the root so that it does not
        // stay on the view.
        this.rootLayout.setTag(null);
        // Each included binding is registered as contained so that it takes part in this binding's
        // rebind cycle.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        setContainedBinding(this.fourthItem);
        setContainedBinding(this.fifthItem);
        setContainedBinding(this.sixthItem);
        // setRootTag stores this binding on the root view so it can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to each included row so their observers follow the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.fifthItem.setLifecycleOwner(lifecycleOwner);
        this.thirdItem.setLifecycleOwner(lifecycleOwner);
        this.fourthItem.setLifecycleOwner(lifecycleOwner);
        this.firstItem.setLifecycleOwner(lifecycleOwner);
        this.sixthItem.setLifecycleOwner(lifecycleOwner);
        this.secondItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are read under the lock and the children are asked afterwards,
        // outside it; the first child with pending work makes the result true.
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.fifthItem.hasPendingBindings()) {
            return true;
        }
        if (this.thirdItem.hasPendingBindings()) {
            return true;
        }
        if (this.fourthItem.hasPendingBindings()) {
            return true;
        }
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        if (this.sixthItem.hasPendingBindings()) {
            return true;
        }
        if (this.secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 64 overwrites any field bits, so an earlier 16 becomes 64, because a full
            // invalidation covers them.
            this.mDirtyFlags = 64L;
        }
        this.fifthItem.invalidateAll();
        this.thirdItem.invalidateAll();
        this.fourthItem.invalidateAll();
        this.firstItem.invalidateAll();
        this.sixthItem.invalidateAll();
        this.secondItem.invalidateAll();
        // requestRebind schedules executeBindings to run later rather than running it at once.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is handled as the text row and fields 1 to 5 as switch rows; any id
        // outside 0 to 5 is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemSettingsTextBinding) object, fieldId);
            case 1 :
                return onChangeItem1((ItemSettingsSwitchBinding) object, fieldId);
            case 2 :
                return onChangeItem2((ItemSettingsSwitchBinding) object, fieldId);
            case 3 :
                return onChangeItem3((ItemSettingsSwitchBinding) object, fieldId);
            case 4 :
                return onChangeItem4((ItemSettingsSwitchBinding) object, fieldId);
            case 5 :
                return onChangeItem5((ItemSettingsSwitchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ItemSettingsTextBinding viewModel, int fieldId) {
        // Only a BR._all notification marks the field dirty; a specific property id returns false
        // and leaves the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem1(ItemSettingsSwitchBinding item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem2(ItemSettingsSwitchBinding item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem3(ItemSettingsSwitchBinding item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem4(ItemSettingsSwitchBinding item, int fieldId) {
        // With the flags at 0, a BR._all change on field 4 sets them to 16, which makes
        // hasPendingBindings return true.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem5(ItemSettingsSwitchBinding item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run, so a change arriving during execution
            // sets a new bit and is not lost.
            this.mDirtyFlags = 0L;
        }
        // Each child runs its own pending bindings here, in the same order used by invalidateAll
        // and hasPendingBindings.
        ViewDataBinding.executeBindingsOn(this.fifthItem);
        ViewDataBinding.executeBindingsOn(this.thirdItem);
        ViewDataBinding.executeBindingsOn(this.fourthItem);
        ViewDataBinding.executeBindingsOn(this.firstItem);
        ViewDataBinding.executeBindingsOn(this.sixthItem);
        ViewDataBinding.executeBindingsOn(this.secondItem);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding declares no variables, so every id is accepted without being stored and
        // reported as handled.
        return true;
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Root slot 0 includes six layouts placed at binding slots 1 to 6: five
        // item_settings_switch rows followed by one item_settings_text row.
        sIncludes.setIncludes(
            0, new String[] {"item_settings_switch", "item_settings_switch", "item_settings_switch", "item_settings_switch", "item_settings_switch", "item_settings_text"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {com.tellerel.core.R.layout.item_settings_switch, com.tellerel.core.R.layout.item_settings_switch, com.tellerel.core.R.layout.item_settings_switch, com.tellerel.core.R.layout.item_settings_switch, com.tellerel.core.R.layout.item_settings_switch, com.tellerel.core.R.layout.item_settings_text});
        // Null means no views with ids are captured beyond the root and the included rows.
        sViewsWithIds = null;
    }
}
