/*
 * Binds the entry_json layout to its ConstraintLayout root and two text views for a title and
 * content. inflate creates the tree and calls bind. bind resolves both ids and builds the binding
 * only if both are present. A missing one causes a NullPointerException naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class EntryJson implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout to fill this field, so the layout root must be
   * that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * titleText and contentText share the TextView type, so exchanging them in bind or the
   * constructor compiles but shows text in the wrong place.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  private EntryJson(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntryJson inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntryJson inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the view, so the returned value is the entry_json root even
    // when parent is given.
    View root = inflater.inflate(R.layout.entry_json, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null, since attachToParent is true only on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntryJson bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.title_text;
      // title_text is checked first, so if both views are missing the message names title_text.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null.
      return new EntryJson((ConstraintLayout) rootView, titleText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the id that failed.
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
