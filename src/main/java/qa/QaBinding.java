/*
 * Holds direct references to the views of one inflated question layout: a root ConstraintLayout
 * with two answer buttons, a title image, hint and question text, and three background views.
 * Callers get an instance from inflate, which builds the layout and then binds it, or from bind on
 * a view that is already inflated. Both paths end in bind, which looks up every child by id and
 * throws if any is absent, so a constructed binding never holds a null view.
 */
package qa;

import ZenmeTix.StringUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b.w.mobile.ui.qaresources.R;

public final class QaBinding implements ViewBinding {
    public final @NonNull ConstraintLayout rootView;

    public final @NonNull AppCompatButton answerButton0;

    public final @NonNull AppCompatButton answerButton1;

    public final @NonNull AppCompatImageView titleImage;

    public final @NonNull AppCompatTextView hintText;

    public final @NonNull AppCompatTextView questionText;

    public final @NonNull View questionBackground0;

    public final @NonNull View questionBackground1;

    public final @NonNull View questionBackground2;

    public QaBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton answerButton0,
            @NonNull AppCompatButton answerButton1, @NonNull AppCompatImageView titleImage,
            @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView questionText,
            @NonNull View questionBackground0, @NonNull View questionBackground1,
            @NonNull View questionBackground2) {
        this.rootView = rootView;
        this.answerButton0 = answerButton0;
        this.answerButton1 = answerButton1;
        this.titleImage = titleImage;
        this.hintText = hintText;
        this.questionText = questionText;
        this.questionBackground0 = questionBackground0;
        this.questionBackground1 = questionBackground1;
        this.questionBackground2 = questionBackground2;
    }

    @Override
    public @NonNull View getRoot() {
        // getRoot and getRootLayout return the same root, and the latter keeps the
        // ConstraintLayout type.
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static @NonNull QaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static @NonNull QaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here so the call returns the layout root itself rather than the
        // parent. When attachToParent is true the root is added by hand, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.qaQuestionLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull QaBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first child view that is missing.
        int id;
        missingId: {
            // id is assigned before each lookup, which is what lets the code after the block
            // report the name of the view that failed.
            id = R.id.qaIdAnswer0;
            AppCompatButton answerButton0 = ViewBindings.findChildViewById(rootView, id);
            if (answerButton0 == null) {
                break missingId;
            }

            id = R.id.qaIdAnswer1;
            AppCompatButton answerButton1 = ViewBindings.findChildViewById(rootView, id);
            if (answerButton1 == null) {
                break missingId;
            }

            id = R.id.qaIdTitle;
            AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
            if (titleImage == null) {
                break missingId;
            }

            id = R.id.qaIdHint;
            AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.qaIdQuestion;
            AppCompatTextView questionText = ViewBindings.findChildViewById(rootView, id);
            if (questionText == null) {
                break missingId;
            }

            id = R.id.qaIdQuestionBg0;
            View questionBackground0 = ViewBindings.findChildViewById(rootView, id);
            if (questionBackground0 == null) {
                break missingId;
            }

            id = R.id.qaIdQuestionBg1;
            View questionBackground1 = ViewBindings.findChildViewById(rootView, id);
            if (questionBackground1 == null) {
                break missingId;
            }

            id = R.id.qaIdQuestionBg2;
            View questionBackground2 = ViewBindings.findChildViewById(rootView, id);
            if (questionBackground2 == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed. The cast throws ClassCastException if
            // the root view is not a ConstraintLayout.
            return new QaBinding((ConstraintLayout) rootView, answerButton0, answerButton1,
                    titleImage, hintText, questionText, questionBackground0, questionBackground1,
                    questionBackground2);
        }
        // getResourceName turns the numeric id into its resource name. That name is appended to
        // the message prefix so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringUtils.process("", "").concat(missingId));
    }
}
