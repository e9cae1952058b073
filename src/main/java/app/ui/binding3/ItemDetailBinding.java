/*
 * Gives typed access to the LinearLayout root and the tv_text TextView of an inflated item_detail
 * layout. Both inflate overloads funnel into bind, which throws if tv_text is missing; the
 * constructor itself performs no validation.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import util.Strings;

/**
 * ViewBinding 类 - 对应布局 R.layout.item_detail
 * 
 * 用于直接在 XML 布局中的 View 引用，实现安全的类型化访问
 * 
 * 使用方式：
 *   View view = inflater.inflate(R.layout.xxx, parent, false);
 *   ItemDetailBinding binding = ItemDetailBinding.bind(view);
 *   binding.textView.setText("...");
 */
public final class ItemDetailBinding implements ViewBinding {

    /**
     * bind casts its argument to LinearLayout, so a layout with a different root type throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView textView;

    /**
     * 构造函数
     */
    public ItemDetailBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvText) {
        this.root = rootView;
        this.textView = tvText;
    }

    /**
     * 从已有 View 绑定
     */
    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        // Searches the views under rootView for tv_text; a null result means that id is not in the
        // layout.
        TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tv_text);
        if (tvText == null) {
            // The thrown message ends with the full resource name of the missing id, showing which
            // view was expected.
            String missingId = rootView.getResources().getResourceName(R.id.tv_text);
            throw new NullPointerException(Strings.decode("",
                    "").concat(missingId));
        }

        return new ItemDetailBinding((LinearLayout) rootView, tvText);
    }

    /**
     * 从 LayoutInflater 绑定
     */
    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 从 LayoutInflater 绑定（带父 ViewGroup）
     */
    @NonNull
    public static ItemDetailBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing attachToRoot false returns the layout's own root instead of parent, while parent
        // can still shape its layout params.
        View root = inflater.inflate(R.layout.item_detail, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * 获取根布局
     */
    @NonNull
    public LinearLayout getLayout() {
        // Returns the same object as getRoot, typed as LinearLayout.
        return root;
    }
}
