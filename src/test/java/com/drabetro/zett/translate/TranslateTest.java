package com.drabetro.zett.translate;

import static com.drabetro.zett.testing.Ui.shows;
import static com.drabetro.zett.testing.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.drabetro.zett.R;
import com.drabetro.zett.login.ui.LoginActivity;
import com.drabetro.zett.main.MainActivity;
import com.drabetro.zett.testing.BackendRule;
import com.drabetro.zett.translate.dialog.TranslateResultDialog;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The translate tab: text goes to the stand-in's word list, the result shows and lands in the history;
 * a photo's text (the stand-in reads a photo that is a text file as its text) shows in the result dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // a phone in Chinese: the app follows the system language
public class TranslateTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void translatingShowsTheResultKeepsItAndSwappingTranslatesBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // tvBottom3 opens the translate tab.
        activity.binding.tvBottom3.performClick();
        // Searches from the input's root view, which also holds the target and history views.
        View tab = activity.findViewById(R.id.et_translateInput).getRootView();
        EditText input = tab.findViewById(R.id.et_translateInput);
        input.setText("你好朋友");
        // The done key sends the text, as on a phone.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the Russian", () -> shows(tab.findViewById(R.id.tv_translateTarget), "здравствуйте друг"));
        waitFor("the history", () -> shows(tab.findViewById(R.id.rv_translateHistory), "你好朋友"));

        // The swap makes Russian the source language; the call check below relies on this.
        tab.findViewById(R.id.iv_switch).performClick();
        // The same input field is reused after the swap.
        input.setText("спасибо друг");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the Chinese", () -> shows(tab.findViewById(R.id.tv_translateTarget), "谢谢朋友"));
        assertTrue(backend.get().calls.stream().anyMatch(c -> c.path.equals("translate/text") && "ru".equals(c.string("source"))));
    }

    /** Picks a photo holding text from the tab's photo dialog (gallery or camera); returns the photo screen it opens. */
    private TranslateImgActivity pickPhoto(boolean camera, String text) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.tvBottom3.performClick();
        main.findViewById(R.id.tv_translateImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Granted before the camera option is tapped, so launching the camera is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(camera ? R.id.tv_take_photo : R.id.tv_select_photo).performClick();
        ShadowActivity shadow = shadowOf(main);
        // This is the gallery or camera intent the app launched; its result is fed back below.
        Intent asked = shadow.getNextStartedActivity();
        Intent picked = new Intent();
        if (camera) { // the camera writes to the file the app gave it
            // EXTRA_OUTPUT is the uri the app handed to the camera. Writing there stands in for
            // the photo, so the result intent stays empty.
            try (OutputStream out = main.getContentResolver().openOutputStream(asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
        } else {
            // On the gallery path the picked file's uri comes back as the result's data.
            File photo = new File(main.getFilesDir(), "menu.jpg");
            Files.write(photo.toPath(), text.getBytes(StandardCharsets.UTF_8));
            picked.setData(Uri.fromFile(photo));
        }
        // Returns the result as if the picker had finished with RESULT_OK.
        shadow.receiveResult(asked, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        // The photo screen is the next intent started after the result is handled.
        return Robolectric.buildActivity(TranslateImgActivity.class, shadow.getNextStartedActivity()).setup().get();
    }

    @Test
    public void aLoggedInUsersPhotoIsTranslatedInTheResultDialog() throws Exception {
        // Logs in before any screen opens, so the submit goes to the backend.
        backend.logIn("reader");
        TranslateImgActivity activity = pickPhoto(false, "今天天气很好");
        activity.binding.tvSubmit.performClick();
        waitFor("the result dialog", () -> ShadowDialog.getLatestDialog() instanceof TranslateResultDialog);
        assertTrue(shows(ShadowDialog.getLatestDialog().findViewById(R.id.tv_translate_target), "сегодня погода хорошая"));
    }

    @Test
    public void aLoggedOutUsersPhotoSendsThemToLogin() throws Exception {
        // The camera path while logged out: submit must lead to login.
        TranslateImgActivity activity = pickPhoto(true, "谢谢");
        activity.binding.tvSubmit.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.get().calls.stream().noneMatch(c -> c.path.startsWith("translate/image")));
    }
}
