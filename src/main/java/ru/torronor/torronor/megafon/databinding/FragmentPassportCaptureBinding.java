/*
 * Holds typed references to the twenty child views of the fragment_passport_capture layout and to
 * its ConstraintLayout root. Among them are a CameraX PreviewView, a PassportCaptureMaskView, two
 * MaterialCardView fields, a Toolbar and a ProgressBar. The two inflate methods build the tree and
 * pass it to bind, which checks every id in a fixed order before any instance exists. A single
 * missing view stops binding with a NullPointerException that names its resource, so a caller gets
 * either all twenty views or none. Fields are final and assigned once.
 */
package ru.torronor.torronor.megafon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.torronor.torronor.megafon.R;
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.common.components.PassportCaptureMaskView;

public final class FragmentPassportCaptureBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton backButton;

    /**
     * Typed as the CameraX PreviewView, so the layout must declare that class under
     * camera_preview. A plain View there makes bind fail with ClassCastException, not with the
     * missing-view error.
     */
    @NonNull
    public final PreviewView cameraPreview;

    @NonNull
    public final TextView checkDataInfoText;

    @NonNull
    public final LinearLayout checkDataInfoTextContainer;

    @NonNull
    public final TextView closeSection;

    @NonNull
    public final Button continueButton;

    @NonNull
    public final ImageView flashlightImage;

    @NonNull
    public final LinearLayout imageCaptureProgress;

    @NonNull
    public final ImageView imagePreview;

    @NonNull
    public final FrameLayout infoTextContainer;

    /**
     * Typed as the imported PassportCaptureMaskView, so the view under the mask id must be that
     * class or a subclass of it for the assignment in bind to succeed.
     */
    @NonNull
    public final PassportCaptureMaskView mask;

    @NonNull
    public final ImageView passportImageInfo;

    @NonNull
    public final LinearLayout passportSideInfoContainer;

    @NonNull
    public final TextView passportTextInfo;

    /**
     * A TextView, not a Button; bind accepts any TextView subclass found under repeat_btn, Button
     * included.
     */
    @NonNull
    public final TextView repeatBtn;

    /**
     * takePhoto and takePhotoInner are two separate lookups, so bind needs both ids present in the
     * tree, whatever their nesting.
     */
    @NonNull
    public final MaterialCardView takePhoto;

    @NonNull
    public final MaterialCardView takePhotoInner;

    @NonNull
    public final LinearLayout takedPhotoActions;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ProgressBar uploadPhotoProgressbar;

    /**
     * Private; only bind calls it, after all twenty lookups have returned non-null views.
     */
    private FragmentPassportCaptureBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton backButton, @NonNull PreviewView cameraPreview,
            @NonNull TextView checkDataInfoText, @NonNull LinearLayout checkDataInfoTextContainer,
            @NonNull TextView closeSection, @NonNull Button continueButton,
            @NonNull ImageView flashlightImage, @NonNull LinearLayout imageCaptureProgress,
            @NonNull ImageView imagePreview, @NonNull FrameLayout infoTextContainer,
            @NonNull PassportCaptureMaskView mask, @NonNull ImageView passportImageInfo,
            @NonNull LinearLayout passportSideInfoContainer, @NonNull TextView passportTextInfo,
            @NonNull TextView repeatBtn, @NonNull MaterialCardView takePhoto,
            @NonNull MaterialCardView takePhotoInner, @NonNull LinearLayout takedPhotoActions,
            @NonNull Toolbar toolbar, @NonNull ProgressBar uploadPhotoProgressbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.cameraPreview = cameraPreview;
        this.checkDataInfoText = checkDataInfoText;
        this.checkDataInfoTextContainer = checkDataInfoTextContainer;
        this.closeSection = closeSection;
        this.continueButton = continueButton;
        this.flashlightImage = flashlightImage;
        this.imageCaptureProgress = imageCaptureProgress;
        this.imagePreview = imagePreview;
        this.infoTextContainer = infoTextContainer;
        this.mask = mask;
        this.passportImageInfo = passportImageInfo;
        this.passportSideInfoContainer = passportSideInfoContainer;
        this.passportTextInfo = passportTextInfo;
        this.repeatBtn = repeatBtn;
        this.takePhoto = takePhoto;
        this.takePhotoInner = takePhotoInner;
        this.takedPhotoActions = takedPhotoActions;
        this.toolbar = toolbar;
        this.uploadPhotoProgressbar = uploadPhotoProgressbar;
    }

    /**
     * Returns the root exactly as given to bind, already cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and without attaching, so the caller must add the root to a
     * container, and the root gets no parent layout params.
     */
    @NonNull
    public static FragmentPassportCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because the root is added with
     * parent.addView.
     */
    @NonNull
    public static FragmentPassportCaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects. If
        // it were true and a parent were given, inflate would return the parent and bind would
        // cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_passport_capture, parent, false);
        // The root is added before bind runs, so if bind throws, parent already contains the
        // unbound root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each id among rootView's descendants with ViewBindings.findChildViewById and stops
     * at the first null. rootView itself is not matched, so none of the twenty ids may sit on the
     * root.
     */
    @NonNull
    public static FragmentPassportCaptureBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id left in "id".
        int id;
        missingId: {
            // Order matters only for which id is reported. Example: if both camera_preview and
            // mask are missing, the break after camera_preview fires first, id holds
            // R.id.camera_preview, and mask is never checked.
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.camera_preview;
            PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
            if (cameraPreview == null) {
                break missingId;
            }

            id = R.id.check_data_info_text;
            TextView checkDataInfoText = ViewBindings.findChildViewById(rootView, id);
            if (checkDataInfoText == null) {
                break missingId;
            }

            id = R.id.check_data_info_text_container;
            LinearLayout checkDataInfoTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (checkDataInfoTextContainer == null) {
                break missingId;
            }

            id = R.id.close_section;
            TextView closeSection = ViewBindings.findChildViewById(rootView, id);
            if (closeSection == null) {
                break missingId;
            }

            id = R.id.continue_button;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.flashlight_image;
            ImageView flashlightImage = ViewBindings.findChildViewById(rootView, id);
            if (flashlightImage == null) {
                break missingId;
            }

            id = R.id.image_capture_progress;
            LinearLayout imageCaptureProgress = ViewBindings.findChildViewById(rootView, id);
            if (imageCaptureProgress == null) {
                break missingId;
            }

            id = R.id.image_preview;
            ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
            if (imagePreview == null) {
                break missingId;
            }

            id = R.id.info_text_container;
            FrameLayout infoTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoTextContainer == null) {
                break missingId;
            }

            id = R.id.mask;
            PassportCaptureMaskView mask = ViewBindings.findChildViewById(rootView, id);
            if (mask == null) {
                break missingId;
            }

            id = R.id.passport_image_info;
            ImageView passportImageInfo = ViewBindings.findChildViewById(rootView, id);
            if (passportImageInfo == null) {
                break missingId;
            }

            id = R.id.passport_side_info_container;
            LinearLayout passportSideInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (passportSideInfoContainer == null) {
                break missingId;
            }

            id = R.id.passport_text_info;
            TextView passportTextInfo = ViewBindings.findChildViewById(rootView, id);
            if (passportTextInfo == null) {
                break missingId;
            }

            id = R.id.repeat_btn;
            TextView repeatBtn = ViewBindings.findChildViewById(rootView, id);
            if (repeatBtn == null) {
                break missingId;
            }

            id = R.id.take_photo;
            MaterialCardView takePhoto = ViewBindings.findChildViewById(rootView, id);
            if (takePhoto == null) {
                break missingId;
            }

            id = R.id.take_photo_inner;
            MaterialCardView takePhotoInner = ViewBindings.findChildViewById(rootView, id);
            if (takePhotoInner == null) {
                break missingId;
            }

            id = R.id.taked_photo_actions;
            LinearLayout takedPhotoActions = ViewBindings.findChildViewById(rootView, id);
            if (takedPhotoActions == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.upload_photo_progressbar;
            ProgressBar uploadPhotoProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (uploadPhotoProgressbar == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout only after all lookups pass, so a wrong root type
            // surfaces as ClassCastException rather than as a missing-view error.
            return new FragmentPassportCaptureBinding((ConstraintLayout) rootView, backButton,
                    cameraPreview, checkDataInfoText, checkDataInfoTextContainer, closeSection,
                    continueButton, flashlightImage, imageCaptureProgress, imagePreview,
                    infoTextContainer, mask, passportImageInfo, passportSideInfoContainer,
                    passportTextInfo, repeatBtn, takePhoto, takePhotoInner, takedPhotoActions,
                    toolbar, uploadPhotoProgressbar);
        }
        // id still names the failing lookup; getResourceName turns it into a package:type/entry
        // string, which for the example above ends in id/camera_preview.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is always this exception, never a null return, so callers never receive a partly
        // bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
