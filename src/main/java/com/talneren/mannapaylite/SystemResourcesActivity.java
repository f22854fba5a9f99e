/*
 * Offers bundled reference files, PDFs and PNGs stored under the assets folder system_resources,
 * each behind its own button. onCreate walks RESOURCES, finds each entry's button by id and gives
 * it an ActionClickListener with 2, this activity and that entry. copyResourceToCache copies an
 * entry's asset into the app cache so it exists as a real file. The listener can reach that method
 * through the activity it holds.
 */
package com.talneren.mannapaylite;

import navigation.NavigationClickListener;

import app.listeners.ActionClickListener;
import app.listeners.Attachment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SystemResourcesActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_system_resources);

        Toolbar toolbar = findViewById(R.id.toolbar_system_resources);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        ImageView navButton = findViewById(R.id.nav_back);
        navButton.setOnClickListener(new NavigationClickListener(13, this));

        // Each RESOURCES id must exist in activity_system_resources. Otherwise findViewById
        // returns null and setOnClickListener throws.
        for (final Attachment resource : RESOURCES) {
            final Button button = findViewById(resource.id);
            button.setOnClickListener(new ActionClickListener(2, this, resource));
        }
    }

    /**
     * Copies assets/system_resources/<assetName> to <cache>/system_resources/<assetName> and
     * returns that file. An existing file with the same name is overwritten, because
     * FileOutputStream truncates it. Any read or write failure propagates as an IOException, and
     * try-with-resources closes both streams either way.
     */
    public final File copyResourceToCache(final Attachment resourceInfo) throws IOException {
        final File cacheDir = new File(getCacheDir(), "system_resources");

        // Ensure cache directory exists
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            // mkdirs is only tried when the folder is absent, so a false return here means the
            // folder could not be created.
            throw new IOException("Unable to create cache directory");
        }

        final File cachedFile = new File(cacheDir, resourceInfo.assetName);

        try (InputStream is = getAssets().open("system_resources/" + resourceInfo.assetName);
             OutputStream os = new FileOutputStream(cachedFile)) {

            byte[] buffer = new byte[8192];
            int bytesRead;

            // read returns -1 only at the end of the stream. Writing just bytesRead bytes keeps a
            // short last chunk from copying stale buffer bytes. For example, a 20000-byte asset
            // may arrive as 8192 + 8192 + 3616.
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
        }

        return cachedFile;
    }

    /**
     * Each entry holds a button id, the asset file name under system_resources, a second file name
     * and a MIME type. copyResourceToCache uses only the asset name.
     */
    public static final Attachment[] RESOURCES = {
            new Attachment(R.id.a4_dealer_form,
                    "a4_talneren_dealer_application_form.pdf",
                    "A4 SIZE - Northwind Dealer Application Form.pdf",
                    "application/pdf"),

            new Attachment(R.id.lm_e_loading,
                    "lm_e_loading_product_codes_list.pdf",
                    "LM_E-loading_Product_Codes_List.pdf",
                    "application/pdf"),

            new Attachment(R.id.dealer_tarp_1,
                    "dealer_tarp_v1.png",
                    "Dealer Tarp - v1.png",
                    "image/png"),

            new Attachment(R.id.dealer_tarp_2,
                    "dealer_tarp_v2.png",
                    "Dealer Tarp - v2.png",
                    "image/png"),

            new Attachment(R.id.dealer_tarp_3,
                    "dealer_tarp_v3.png",
                    "Dealer Tarp - v3.png",
                    "image/png"),

            new Attachment(R.id.rtl_logo,
                    "retailer_tarp_v1.png",
                    "Retailer Tarp v1.png",
                    "image/png")
    };
}
