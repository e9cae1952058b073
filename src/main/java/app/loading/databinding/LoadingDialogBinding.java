/*
 * Binds the loading_dialog layout: a percentage text, a step list, a progress bar and a spinner
 * image under a ConstraintLayout root. inflate creates the views and hands the root to bind. bind
 * looks up the four children in a fixed order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package app.loading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final RecyclerView stepList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView spinner;

  private LoadingDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView percentText, @NonNull RecyclerView stepList, @NonNull ProgressBar progressBar, @NonNull ImageView spinner) {
    this.rootView = rootView;
    this.percentText = percentText;
    this.stepList = stepList;
    this.progressBar = progressBar;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is not told to attach, so parent affects only layout parameters. Attaching
    // happens by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    // Lookups run in declaration order and the first null breaks out with id set to it. For
    // example, with percent_text and step_list present but progress_bar missing, the error names
    // progress_bar and spinner is never looked up.
    missingId: {
      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.step_list;
      RecyclerView stepList = ViewBindings.findChildViewById(rootView, id);
      if (stepList == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinner;
      ImageView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Reached only when all four views exist. The root must be a ConstraintLayout, or this cast
      // throws.
      return new LoadingDialogBinding((ConstraintLayout) rootView, percentText, stepList, progressBar, spinner);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
