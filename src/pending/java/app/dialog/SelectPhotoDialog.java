/*
 * Builds a photo source picker. onCreateView styles the window and inflates the binding, and
 * onViewCreated reads that binding to wire the three buttons. Two result launchers are registered
 * there, each paired with a PhotoResultCallback, and each option button hands its launcher to a
 * PhotoOptionListener. The take-photo result is a Boolean, and on success the image is read
 * through the lazily created photoUri; the select-photo result is a Uri or null.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.s_2;
import androidx.fragment.app.y0_2;

import com.drabetro.zett.databinding.DialogSelectPhotoBinding;

import app.click.ClickDispatcher;
import functions.BiAction;
import kotlin.Lazy;
import app.mine.LazyProviderFactory;
import result.ResultLauncher;

/**
 * Bottom sheet-style photo source picker. The chosen image Uri is passed to the callback with the
 * tag "takePhoto" or "selectPhoto".
 */
public final class SelectPhotoDialog extends s_2 {
    /**
     * May stay null. PhotoResultCallback checks it before invoking and otherwise skips reporting
     * the image.
     */
    public BiAction callback;
    public DialogSelectPhotoBinding binding;
    /**
     * The camera permission is required only for the take-photo option.
     */
    public final String[] permissions = {"android.permission.CAMERA"};
    /**
     * PhotoResultCallback reads this only after a successful camera result, and throws if getValue
     * returns null.
     */
    public final Lazy photoUri = kotlin.e_2.b(new LazyProviderFactory(this, 9));

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // getClass serves as the null check throughout this class, so a null argument throws
        // NullPointerException here.
        layoutInflater.getClass();
        // The four blocks re-read the dialog and its window each time and skip a step silently
        // when either is null.
        Dialog dialog = this.m;
        // The window is adjusted only if the dialog already exists: transparent, no padding, full
        // width (-1), and anchored to the bottom (gravity 80).
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        Dialog dialog2 = this.m;
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                View decorView = window2.getDecorView();
                if (decorView != null) {
                    decorView.setPadding(0, 0, 0, 0);
                }
            }
        }
        Dialog dialog3 = this.m;
        if (dialog3 != null) {
            Window window3 = dialog3.getWindow();
            if (window3 != null) {
                WindowManager.LayoutParams attributes = window3.getAttributes();
                if (attributes != null) {
                    attributes.width = -1;
                }
            }
        }
        Dialog dialog4 = this.m;
        if (dialog4 != null) {
            Window window4 = dialog4.getWindow();
            if (window4 != null) {
                WindowManager.LayoutParams attributes2 = window4.getAttributes();
                if (attributes2 != null) {
                    attributes2.gravity = 80;
                }
            }
        }
        // With attachToParent false, the returned root is not added to viewGroup here; the binding
        // is stored because onViewCreated needs it.
        DialogSelectPhotoBinding inflate = DialogSelectPhotoBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        inflate.getClass();
        LinearLayout root = inflate.getRoot();
        root.getClass();
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        // Launchers are registered in onViewCreated, before the fragment reaches STARTED, which
        // registerForActivityResult requires.
        ResultLauncher takePhotoLauncher = registerForActivityResult(new y0_2(4), new PhotoResultCallback(this, 0));
        takePhotoLauncher.getClass();
        // The launcher and callback share a type number: callback type 0 expects the camera's
        // Boolean, and type 1 the picker's Uri or null.
        ResultLauncher selectPhotoLauncher = registerForActivityResult(new y0_2(1), new PhotoResultCallback(this, 1));
        selectPhotoLauncher.getClass();
        DialogSelectPhotoBinding dialogSelectPhotoBinding = this.binding;
        dialogSelectPhotoBinding.getClass();
        // This listener hides the dialog and asks for the permissions array before the camera
        // launcher is used.
        dialogSelectPhotoBinding.tvTakePhoto.setOnClickListener(new PhotoOptionListener(this, takePhotoLauncher, 0));
        DialogSelectPhotoBinding dialogSelectPhotoBinding2 = this.binding;
        dialogSelectPhotoBinding2.getClass();
        dialogSelectPhotoBinding2.tvSelectPhoto.setOnClickListener(new PhotoOptionListener(this, selectPhotoLauncher, 1));
        DialogSelectPhotoBinding dialogSelectPhotoBinding3 = this.binding;
        dialogSelectPhotoBinding3.getClass();
        // The cancel button closes the dialog through the shared click dispatcher.
        dialogSelectPhotoBinding3.tvCancelDialog.setOnClickListener(new ClickDispatcher(this, 29));
    }
}
