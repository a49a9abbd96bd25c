package com.drabetro.zett.mine.ui.system;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.drabetro.zett.R;
import com.drabetro.zett.base.BaseBindingActivity;
import com.drabetro.zett.databinding.ActivitySuggestBinding;
import com.drabetro.zett.mine.dialog.SelectItemDialog;

import java.util.List;

import app.click.IndexedObserver;
import handlers.SuggestClickListener;
import handlers.SuggestResponseHandler;
import handlers.SuggestViewModelSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import viewmodel.SystemViewModel;

/**
 * Feedback: a type from a short list, the text, a contact and a screenshot, sent to the feedback
 * endpoint.
 */
public final class SuggestActivity extends BaseBindingActivity<ActivitySuggestBinding> {
    /**
     * The second argument chooses what the supplier builds: 0 for this view model, 1 for the type
     * list below.
     */
    public final Lazy viewModel = LazyKt.lazy(new SuggestViewModelSupplier(this, 0));
    public final Lazy suggestTypes = LazyKt.lazy(new SuggestViewModelSupplier(this, 1));
    /**
     * -1 means no type has been chosen, and the title is then sent empty.
     */
    public int suggestType = -1;
    public Uri screenshot;
    /**
     * GetContent returns null when the user backs out, and uploadImage ignores that.
     */
    public final ActivityResultLauncher<String> imagePicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> uploadImage(this, uri));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(binding.getRoot());
        binding.include.tvTitle.setText(getString(R.string.suggest));
        binding.include.ivBack.setOnClickListener(new SuggestClickListener(this, 0));
        binding.clSuggest.setOnClickListener(new SuggestClickListener(this, 1));
        binding.clUploadScreen.setOnClickListener(new SuggestClickListener(this, 2));
        binding.tvSuggest.setOnClickListener(new SuggestClickListener(this, 3));
        ((SystemViewModel) viewModel.getValue()).feedbackResult.observe(this, new IndexedObserver(0, new SuggestResponseHandler(this, 0)));
    }

    public static void onSuggestTypeClick(SuggestActivity activity) {
        new SelectItemDialog(activity)
                .setList((List<String>) activity.suggestTypes.getValue())
                .callback(position -> {
                    new SuggestResponseHandler(activity, 1).invoke(position);
                    return Unit.INSTANCE;
                })
                .show();
    }

    public static void onSuggestTypeSelected(SuggestActivity activity, Integer position) {
        // The index is kept rather than the text, and on submit it is read back against the same
        // list.
        activity.suggestType = position;
        activity.binding.tvSuggestText.setText(((List<String>) activity.suggestTypes.getValue()).get(position));
    }

    /** The picked screenshot is shown and sent with the feedback. */
    public static void uploadImage(SuggestActivity activity, Uri uri) {
        if (uri == null) {
            return;
        }
        // The attachment that is sent is this URI's string form, not the image itself.
        activity.screenshot = uri;
        activity.binding.ivUploadScreen.setImageURI(uri);
        activity.binding.ivUploadScreenDone.setVisibility(View.VISIBLE);
    }

    public static void onSubmitClick(SuggestActivity activity) {
        // Nothing is checked before sending: empty content, type or contact all go out as empty
        // strings.
        String content = activity.binding.etSuggest.getText().toString().trim();
        String title = activity.suggestType < 0 ? "" : ((List<String>) activity.suggestTypes.getValue()).get(activity.suggestType);
        ((SystemViewModel) activity.viewModel.getValue()).feedbackTrigger.setValue(MapsKt.mapOf(
                new Pair<>("attachment", activity.screenshot != null ? activity.screenshot.toString() : ""),
                new Pair<>("contact", activity.binding.etConnect.getText().toString().trim()),
                new Pair<>("content", content),
                new Pair<>("title", title)));
    }
}
