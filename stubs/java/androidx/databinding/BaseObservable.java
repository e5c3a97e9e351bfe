// Stand-in for androidx.databinding:databinding-runtime (not served here): BaseObservable, not the
// real library. Observable and its callback come from the served databinding-common.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/** Keeps property-changed callbacks and tells them when a property changes. */
public class BaseObservable implements Observable {
  private final List<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();

  @Override
  public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    synchronized (this) {
      // A callback added twice is kept and called twice here; the library's registry keeps it
      // once.
      mCallbacks.add(callback);
    }
  }

  @Override
  public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    synchronized (this) {
      mCallbacks.remove(callback);
    }
  }

  /** Tells every registered callback that the property with this BR id changed. */
  public void notifyPropertyChanged(int fieldId) {
    List<OnPropertyChangedCallback> callbacks;
    synchronized (this) {
      callbacks = new ArrayList<>(mCallbacks);
    }
    for (OnPropertyChangedCallback callback : callbacks) {
      callback.onPropertyChanged(this, fieldId);
    }
  }
}
