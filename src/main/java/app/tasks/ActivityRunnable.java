/*
 * Runs one of two deferred screen actions, chosen by mode. The activity is cast to the screen type
 * the mode needs, so a mismatched pair throws ClassCastException when the runnable runs.
 */
package app.tasks;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.talneren.mannapaylite.CustomEloadProductsActivity;
import com.talneren.mannapaylite.MainActivity;

/**
 * Mode 7 shows the first product of the custom e-load screen once its spinner has the list. Any
 * other mode (the splash uses 8) goes on to MainActivity and closes the current screen.
 */
public final class ActivityRunnable implements Runnable {
    public final int mode;
    public final AppCompatActivity activity;

    public ActivityRunnable(int mode, AppCompatActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 7:
                CustomEloadProductsActivity products = (CustomEloadProductsActivity) this.activity;
                // The empty check keeps get(0) from throwing while the product list is still
                // empty.
                if (!products.products.isEmpty()) {
                    products.bindProduct(products.products.get(0));
                }
                return;
            default:
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                // finish removes the current screen from the back stack, so pressing Back in
                // MainActivity does not return to it.
                this.activity.finish();
        }
    }
}
