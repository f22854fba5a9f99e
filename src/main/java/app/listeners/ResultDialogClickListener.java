/*
 * Reacts to a choice in a list dialog, with mode deciding what owner and payload are. Mode 0 comes
 * from the attachment dialog built by ActionClickListener. There, index 0 shares a cached copy of
 * the attachment through FileProvider, and any other index copies the asset into a Downloads
 * folder. Every other mode opens a URL in an external browser and falls back to WebViewActivity if
 * that fails. All failures end in a toast instead of an exception.
 */
package app.listeners;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.talneren.mannapaylite.SystemResourcesActivity;
import com.talneren.mannapaylite.WebViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ResultDialogClickListener
        implements DialogInterface.OnClickListener {

    /**
     * In mode 0 owner is the activity and payload the attachment. In every other mode owner is the
     * URL string and payload the activity, the reverse order.
     */
    public final int mode;
    public final Object owner;
    public final Object payload;

    public ResultDialogClickListener(int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            default:
                final String url = (String) this.owner;
                final Activity context = (Activity) this.payload;
                try {
                    Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    // The BROWSABLE category keeps the chooser to apps that accept links opened
                    // from a browser.
                    i.addCategory("android.intent.category.BROWSABLE");


                    Intent chooser = Intent.createChooser(i, "Choose a browser");

                    context.startActivity(chooser);

                } catch (Exception e) {

                    // Any exception from starting the chooser, such as ActivityNotFoundException,
                    // lands here. The same URL is then opened inside the app under the "url"
                    // extra.
                    Toast.makeText(context, "Could not open browser. Opening inside app.", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
                return;
            case 0:
                final SystemResourcesActivity activity = (SystemResourcesActivity) this.owner;
                final Attachment resource = (Attachment) this.payload;
                String mimeType = resource.mimeType;
                // Index 0 is "Open" in the item array that ActionClickListener builds.
                if (which == 0) {
                    try {
                        // FileProvider can only share a real file, so the asset is copied into the
                        // cache first.
                        File file = activity.copyResourceToCache(resource);
                        // The authority must match a provider declared for this package. A file
                        // outside that provider's configured paths makes getUriForFile throw,
                        // which ends in the same toast below.
                        Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                        Intent viewIntent = new Intent("android.intent.action.VIEW");
                        viewIntent.setDataAndType(contentUri, mimeType);
                        // The read grant lets the receiving app read the content URI.
                        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activity.startActivity(viewIntent);
                    } catch (Exception e) {
                        Toast.makeText(activity, "No app is available to open this file", Toast.LENGTH_LONG).show();
                    }
                }
                else {

                    try {
                        // From Android 10 (Q) onward the file goes through MediaStore into the
                        // shared Downloads collection.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, resource.fileName);
                            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/Example App");
                            Uri destination = activity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                            // A failed insert becomes an IOException, so the outer catch shows the
                            // save-failed toast.
                            if (destination == null) {
                                throw new IOException("Unable to create download destination");
                            }
                            // try-with-resources closes both streams even when a read or write
                            // throws midway.
                            try (InputStream assetStream = activity.getAssets().open("system_resources/" + resource.assetName);
                                 OutputStream o = activity.getContentResolver().openOutputStream(destination)) {
                                byte[] buffer = new byte[8192];
                                // read returns -1 at end of stream. Only bytesRead bytes are
                                // written each time, so a last chunk of 100 bytes writes 100, not
                                // 8192.
                                for (int bytesRead = assetStream.read(buffer); bytesRead != -1; bytesRead = assetStream.read(buffer)) {
                                    o.write(buffer, 0, bytesRead);
                                }
                            }

                            Toast.makeText(activity, "Saved to Downloads/Example App", Toast.LENGTH_LONG).show();
                            // Returning here skips the pre-Q path below.
                            return;
                        }

                        // Before Q the copy goes to the app's own external files directory, not
                        // the shared Downloads folder, yet the toast shows the same text.
                        File downloadFolder = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Example App");

                        // mkdirs returning false while the folder is still missing becomes an
                        // IOException, which the catch below turns into the save-failed toast.
                        if (!downloadFolder.exists() && !downloadFolder.mkdirs()) {
                            throw new IOException("Unable to create download directory");
                        }

                        File destination = new File(downloadFolder, resource.fileName);
                        try (InputStream assetStream = activity.getAssets().open("system_resources/" + resource.assetName);
                             OutputStream o = new FileOutputStream(destination)) {
                            byte[] buffer = new byte[8192];
                            for (int bytesRead = assetStream.read(buffer); bytesRead != -1; bytesRead = assetStream.read(buffer)) {
                                o.write(buffer, 0, bytesRead);
                            }
                        }

                        Toast.makeText(activity, "Saved to Downloads/Example App", Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        // Any failure in either save path, including a missing asset, ends here.
                        Toast.makeText(activity, "Unable to save this file", Toast.LENGTH_LONG).show();
                    }
                }
                return;
        }
    }
}
