/*
 * Binds the activity_station_search layout: a back button, a text input and three RecyclerViews.
 * inflate builds the layout and hands its root to bind. bind finds each view by id in a fixed
 * order, then either returns a binding with every field set or throws with the first id it could
 * not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ZenmeTix.StringUtils;
import neo.android.ctscroge.tjb.R;

public final class ActivityStationSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final RecyclerView favoriteList;

  @NonNull
  public final EditText searchInput;

  /**
   * Three arguments share the RecyclerView type, so only their order tells searchList, resultList
   * and favoriteList apart. The compiler will not catch a swap here or in the call from bind.
   */
  private ActivityStationSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull RecyclerView searchList, @NonNull RecyclerView resultList, @NonNull RecyclerView favoriteList, @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchList = searchList;
    this.resultList = resultList;
    this.favoriteList = favoriteList;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is added to none.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_station_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStationSearchBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the first view that was not found.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.favorite_list;
      RecyclerView favoriteList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteList == null) {
        break missingId;
      }

      id = R.id.search_input;
      // The lookup's type follows the local variable. A view under search_input that is not an
      // EditText fails here with ClassCastException instead of reaching the missing-view path.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new ActivityStationSearchBinding((ConstraintLayout) rootView, backButton, searchList, resultList, favoriteList, searchInput);
    }
    // For example, if result_list and search_input are both absent, lookup stops at result_list,
    // so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringUtils.process("", "").concat(missingId));
  }
}
