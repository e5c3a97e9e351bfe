// Stand-in for androidx.databinding:databinding-runtime (not served here): ViewDataBinding, not the
// real library. It finds a layout's views by their tags and ids, binds the layouts included in it,
// and writes pending bindings on the main looper.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

/** Base class of the generated data-binding classes. */
public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
  /** A layout's root is tagged "layout/<name>_<slot>". */
  private static final String ROOT_TAG = "layout/";
  /** A view that an expression writes to is tagged "binding_<slot>". */
  private static final String WRITTEN_VIEW_TAG = "binding_";
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private final View root;
  private final Runnable queuedWrite = this::runQueuedWrite;
  private boolean queued;
  /** The binding of the layout that includes this one, or null. */
  private ViewDataBinding outer;
  private LifecycleOwner owner;

  /**
   * The component and localFieldCount are dropped. The library keeps the component and one
   * observer per local field, but nothing here registers observers or calls onFieldChange.
   */
  protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    this.root = root;
  }

  /** Marks every expression dirty and requests a rebind. */
  public abstract void invalidateAll();

  /** True while some expression of this binding (or an included one) is not yet written. */
  public abstract boolean hasPendingBindings();

  /** Called when an observed local field changes; true if that needs a rebind. */
  protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

  /** Sets the layout variable with this BR id; false if the layout has no such variable. */
  public abstract boolean setVariable(int variableId, @Nullable Object value);

  /** Writes the dirty expressions into the views. */
  protected abstract void executeBindings();

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  /** Keeps the owner; bindings are written when asked, whatever the owner's state. */
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    owner = lifecycleOwner;
  }

  /** Writes an included binding's pending expressions as part of its outer binding's pass. */
  protected static void executeBindingsOn(ViewDataBinding other) {
    other.writeIfPending();
  }

  /**
   * Posts one write of the pending expressions to the main looper. An included binding asks the
   * binding that includes it, so the whole layout is written in one pass.
   */
  protected void requestRebind() {
    if (outer != null) {
      outer.requestRebind();
      return;
    }
    synchronized (this) {
      if (queued) {
        return;
      }
      queued = true;
    }
    // The library schedules this write on the next Choreographer frame, and while the root is
    // detached from a window it waits for the root to attach. This stub posts to the main looper
    // whether the root is attached or not.
    MAIN.post(queuedWrite);
  }

  private void runQueuedWrite() {
    synchronized (this) {
      queued = false;
    }
    writeIfPending();
  }

  private void writeIfPending() {
    if (hasPendingBindings()) {
      executeBindings();
    }
  }

  /** Sends included's rebind requests to this binding. */
  protected void setContainedBinding(ViewDataBinding included) {
    if (included != null) {
      included.outer = this;
    }
  }

  /** Keeps this binding in the root view's tag. */
  protected void setRootTag(View view) {
    // The library stores the binding under the R.id.dataBinding tag key, leaving the plain tag
    // free. Here the binding takes the plain tag, which fill also reads.
    view.setTag(this);
  }

  protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
      int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {
    return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
        (DataBindingComponent) bindingComponent);
  }

  protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
    return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
  }

  /**
   * The layout's views in numBindings slots: the root by the slot in its "layout/" tag, a view
   * tagged "binding_<slot>" in that slot, another view whose id viewsWithIds maps to a slot in that
   * slot, and a layout included under a tagged view (one that includes lists for that view's slot)
   * as the binding made for it.
   */
  protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
      int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    Object[] slots = new Object[numBindings];
    fill(slots, bindingComponent, root, true, includes, viewsWithIds);
    return slots;
  }

  private static void fill(Object[] slots, DataBindingComponent component, View view,
      boolean isRoot, IncludedLayouts includes, SparseIntArray viewsWithIds) {
    if (view.getTag() instanceof ViewDataBinding) {
      // Bound already, by a binding of its own.
      return;
    }
    int slot = isRoot ? slotAfter(view, ROOT_TAG, tagText(view).lastIndexOf('_') + 1) : -1;
    if (slot < 0) {
      slot = slotAfter(view, WRITTEN_VIEW_TAG, WRITTEN_VIEW_TAG.length());
    }
    int idSlot = slot < 0 && viewsWithIds != null ? viewsWithIds.get(view.getId(), -1) : -1;
    int into = slot >= 0 ? slot : idSlot;
    if (into >= 0 && slots[into] == null) {
      slots[into] = view;
    }
    if (!(view instanceof ViewGroup)) {
      return;
    }
    ViewGroup group = (ViewGroup) view;
    String[] included = slot >= 0 && includes != null ? includes.names[slot] : null;
    int nextInclude = 0;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      int include = included == null ? -1 : includeIndex(child, included, nextInclude);
      if (include < 0) {
        fill(slots, component, child, false, includes, viewsWithIds);
        continue;
      }
      // One layout may be included several times: each match fills the next listed slot.
      nextInclude = include + 1;
      // Only a child whose tag ends in _0 is matched. An included layout whose root is a merge
      // therefore gets just its first view bound, where the library binds all its views together.
      slots[includes.slots[slot][include]] =
          DataBindingUtil.bind(component, child, includes.layoutIds[slot][include]);
    }
  }

  private static String tagText(View view) {
    return view.getTag() instanceof String ? (String) view.getTag() : "";
  }

  /**
   * The slot number in the view's tag when the tag starts with prefix and holds only digits from
   * digitsAt on; -1 otherwise.
   */
  private static int slotAfter(View view, String prefix, int digitsAt) {
    String tag = tagText(view);
    if (!tag.startsWith(prefix) || digitsAt < prefix.length() || digitsAt >= tag.length()) {
      return -1;
    }
    for (int i = digitsAt; i < tag.length(); i++) {
      if (!Character.isDigit(tag.charAt(i))) {
        return -1;
      }
    }
    return Integer.parseInt(tag.substring(digitsAt));
  }

  /**
   * Which of names, from the from-th on, the child's layout is: an included layout's root is
   * tagged "layout/<name>_0". -1 when it is none of them.
   */
  private static int includeIndex(View child, String[] names, int from) {
    String tag = tagText(child);
    if (!tag.startsWith(ROOT_TAG) || !tag.endsWith("_0")) {
      return -1;
    }
    String name = tag.substring(ROOT_TAG.length(), tag.length() - 2);
    for (int i = from; i < names.length; i++) {
      if (name.equals(names[i])) {
        return i;
      }
    }
    return -1;
  }

  /**
   * The includes of a layout: for the view in a slot, the names, slots and layout ids of the
   * layouts included directly under it, in layout order.
   */
  protected static class IncludedLayouts {
    private final String[][] names;
    private final int[][] slots;
    private final int[][] layoutIds;

    public IncludedLayouts(int bindingCount) {
      names = new String[bindingCount][];
      slots = new int[bindingCount][];
      layoutIds = new int[bindingCount][];
    }

    public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
      this.names[index] = layouts;
      this.slots[index] = indexes;
      this.layoutIds[index] = layoutIds;
    }
  }
}
