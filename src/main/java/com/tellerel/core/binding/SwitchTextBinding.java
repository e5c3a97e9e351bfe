/*
 * Keeps a title and a subtitle string in sync with two TextViews of a layout that also holds a
 * switch, tracking pending work in a bit mask. Each setter stores its value, sets its bit,
 * notifies listeners and requests a rebind. executeBindings later takes and clears the mask under
 * the lock and writes only the texts whose bit, or the full-rebind bit 4, is set.
 */
package com.tellerel.core.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.R;

public class SwitchTextBinding extends BaseSwitchTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 3 of the mapped array is kept for the sw1 switch, which gets a field but no bound
        // text; mapBindings is asked for four slots, 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sw1, 3);
    }

    // Bit 1: title changed, bit 2: subtitle changed, bit 4: full rebind.
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;

    public SwitchTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SwitchTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the switch and slot 1 the subtitle view held by the base class; slot 0 is
        // the root and slot 2 the title.
        super(bindingComponent, root, 0, (Switch) bindings[3], (TextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Sets the mask to the full-rebind bit, so the first executeBindings writes both texts
        // even if no setter was called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for unknown variable ids; a value that is not a String throws
        // ClassCastException at the cast.
        if (com.tellerel.core.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.tellerel.core.BR.subtitle == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(com.tellerel.core.BR.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(com.tellerel.core.BR.subtitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Because the mask is read and cleared under the lock, a setter that runs after this
            // point sets its bit again, and that change is applied on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Title = this.mTitle;
        String Subtitle = this.mSubtitle;
        long dirtyFlagsForSubtitle = dirtyFlags & 6;
        // Bit 4 is in both masks, so a full rebind updates both views, since 4&5 and 4&6 are
        // nonzero. After only setTitle the mask is 1, which gives 1&5=1 and 1&6=0, leaving the
        // subtitle untouched.
        if ((dirtyFlags & 5) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter
                    .setText(this.titleText, Title);
        }
        if (dirtyFlagsForSubtitle != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter
                    .setText(this.subtitleText, Subtitle);
        }
    }
}
