package com.talneren.mannapaylite;

import app.tasks.ActivityRunnable;

import app.insets.InsetsListener;
import app.permissions.PermissionHelper;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

/**
 * Custom Loading Screen.
 *
 */
public class CustomSplashScreenActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

/**
 * The night mode is set before the layout. The screen then either continues after 2 s or
 * first requests the contacts permission.
 */
@Override
public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);

    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

    // Set content view
    setContentView(R.layout.activity_splash);

    // Apply insets
    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new InsetsListener(8));

    // Find ProgressBar
    final ProgressBar progressBar = findViewById(R.id.progressBar);

    // Continue after a delay, or ask for the contacts permission first
    if (PermissionHelper.checkContactsPermission(this) == PackageManager.PERMISSION_GRANTED) {
        // Start 2-second delay
        new Handler().postDelayed(new ActivityRunnable(8, this), 2000); // 2 seconds delay
        // When the permission is granted, only the delayed continue is scheduled and no permission is
        // requested.
        return;
    }
    final int sdkVersion = Build.VERSION.SDK_INT;

    final String perms = "android.permission.READ_CONTACTS";
    // perms is fixed to READ_CONTACTS, so the POST_NOTIFICATIONS comparison is always false. The
    // check class then depends on SDK level: API 32 and up, exactly 31, or lower. Both outcomes
    // request the same permission.
    if ((sdkVersion < Build.VERSION_CODES.TIRAMISU
            && TextUtils.equals("android.permission.POST_NOTIFICATIONS", perms))
            ? false
            : sdkVersion >= Build.VERSION_CODES.S_V2 ? ActivityCompat.shouldShowRequestPermissionRationale(this, perms)
            : sdkVersion == Build.VERSION_CODES.S ? ActivityCompat.shouldShowRequestPermissionRationale(this, perms)
            : ActivityCompat.shouldShowRequestPermissionRationale(this, perms)) {
        PermissionHelper.requestPermissions(this, new String[]{perms});
        return;
    }
    PermissionHelper.requestPermissions(this, new String[]{perms});
}


@Override
public final void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                             final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request code 1 continues. The 2 s delay runs whether or not the permission was granted.
    if (requestCode == 1) {
        new Handler().postDelayed(new ActivityRunnable(8, this), 2000); // 2 seconds delay
    }
}

}
