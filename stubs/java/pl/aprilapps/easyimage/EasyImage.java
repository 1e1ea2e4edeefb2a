// Stand-in for the EasyImage image picker (pl.aprilapps:easyimage), which no served package has.
// Only the members the post editor calls: the chooser intent (gallery, with the camera offered),
// and reading back what the chooser or the camera returned as a real image file.
package pl.aprilapps.easyimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public final class EasyImage {
    /** Where the camera's output file path is kept between the chooser and its result. */
    static final String KEY_LAST_CAMERA_PHOTO = "pl.aprilapps.easyphotopicker.last_photo";

    public enum ImageSource { GALLERY, DOCUMENTS, CAMERA }

    public interface Callbacks {
        void onImagePicked(File imageFile, ImageSource source);

        void onImagePickerError(Exception e, ImageSource source);

        void onCanceled(ImageSource source);
    }

    private EasyImage() {
    }

    /**
     * A chooser for an image from the gallery, offering the camera too; the camera writes to a new
     * file whose path is remembered for {@link #onPictureReturnedFromCamera}.
     */
    public static Intent createChooserIntent(Activity activity) throws IOException {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = activity.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        File photo = File.createTempFile("camera_", ".jpg", dir);
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(KEY_LAST_CAMERA_PHOTO, photo.getAbsolutePath()).commit();
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        Intent chooser = Intent.createChooser(gallery, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        return chooser;
    }

    /** The picked content, copied to a file. */
    public static void onPictureReturnedFromDocuments(Intent data, Activity activity, Callbacks callbacks) {
        try {
            File file = EasyImageFiles.pickedExistingPicture(activity, data.getData());
            callbacks.onImagePicked(file, ImageSource.DOCUMENTS);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, ImageSource.DOCUMENTS);
        }
    }

    /** The file the camera wrote (see {@link #createChooserIntent}). */
    public static void onPictureReturnedFromCamera(Activity activity, Callbacks callbacks) {
        String path = PreferenceManager.getDefaultSharedPreferences(activity).getString(KEY_LAST_CAMERA_PHOTO, null);
        File file = path == null ? null : new File(path);
        if (file != null && file.length() > 0) {
            callbacks.onImagePicked(file, ImageSource.CAMERA);
        } else {
            callbacks.onImagePickerError(new IllegalStateException("Unable to get the picture returned from camera"), ImageSource.CAMERA);
        }
    }

    /** Deletes the camera's output file when it stayed empty, and forgets its path. */
    public static void clearTempCameraFile(Context context) {
        String path = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_LAST_CAMERA_PHOTO, null);
        if (path != null) {
            File file = new File(path);
            if (file.exists() && file.length() == 0) file.delete();
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_LAST_CAMERA_PHOTO).commit();
        }
    }
}
