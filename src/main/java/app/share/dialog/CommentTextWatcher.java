package app.share.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.translate.TranslateFragment;

import com.drabetro.zett.databinding.FragmentTranslateBinding;

import kotlin.text.StringsKt;

/**
 * Text watchers of the input boxes; type 1 is the translate screen's input.
 */
public final class CommentTextWatcher implements TextWatcher {

	// selects which input box this instance watches
	public final int type;

	/**
	 * Cast to the type the chosen case expects; type 1 needs a TranslateFragment.
	 */
	public final Object target;

	public CommentTextWatcher(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
	}

	/**
	 * Type 1: the trimmed input shows or hides the clear icon; empty input also hides and resets
	 * the last result and its copy button.
	 */
	@Override
	public final void afterTextChanged(Editable editable) {
		switch (this.type) {
			case 1:
				FragmentTranslateBinding binding = TranslateFragment.accessBinding((TranslateFragment) this.target);
				// Trimming makes whitespace-only input count as empty; for example, "  " hides the
				// clear icon.
				boolean empty = StringsKt.trim((CharSequence) binding.etTranslateInput.getText().toString()).toString().length() == 0;
				binding.ivEditClear.setVisibility(empty ? View.GONE : View.VISIBLE);
				// Non-empty input leaves the result views as they are; only emptying the box hides
				// and clears them.
				if (empty) {
					binding.viewEdit.setVisibility(View.GONE);
					binding.tvTranslateTarget.setVisibility(View.GONE);
					binding.tvTranslateTarget.setText("");
					binding.ivTranslateCopy.setVisibility(View.GONE);
				}
				return;
			// Any other type ignores text changes.
			default:
				return;
		}
	}
}
