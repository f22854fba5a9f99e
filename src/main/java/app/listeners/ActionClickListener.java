/*
 * Handles taps for three different screens, picked by mode. In the resource mode, it opens a
 * dialog that offers to open or save an attachment. In the product mode, it checks the number
 * typed in the host activity and then shows a ConfirmDialogFragment. In the bottom-sheet mode, it
 * builds a load command and hands it to ViewHelpers.sendSms. The owner and payload given to the
 * constructor must match the mode, because onClick casts them without checking and a wrong pair
 * fails with ClassCastException on the first tap.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.category.CategoryHolder;
import app.text.TextHelpers;
import app.util.ViewHelpers;

import com.talneren.mannapaylite.BottomSheetDenomConfirmFragment;
import com.talneren.mannapaylite.ConfirmDialogFragment;
import com.talneren.mannapaylite.CustomEloadProductsActivity;
import com.talneren.mannapaylite.EloadingProductsActivity;
import com.talneren.mannapaylite.FragmentEloadingCategory;
import com.talneren.mannapaylite.R;
import com.talneren.mannapaylite.SystemResourcesActivity;

/**
 * What owner and payload hold depends on mode. Mode 0 expects the bottom sheet and a CheckBox,
 * mode 1 a CategoryHolder and a ListItem, and any other mode the resources activity and an
 * Attachment.
 */
public final class ActionClickListener
        implements View.OnClickListener {

    public final int mode;
    public final Object owner;
    public final Object payload;

    public ActionClickListener(int mode, Object owner, Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // Default is written first but only runs for modes other than 0 and 1, because Java tries
        // every case label before it falls back to default.
        switch (this.mode) {
            default:
                final SystemResourcesActivity activity = (SystemResourcesActivity) this.owner;
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                final Attachment resource = (Attachment) this.payload;
                builder.setTitle(resource.fileName);
                // The order of the items matters: ResultDialogClickListener in mode 0 treats index
                // 0 as open and any other index as save.
                builder.setItems(new String[]{"Open", "Save to Downloads"}, new ResultDialogClickListener(0, activity, resource));
                builder.create().show();
                return;
            case 1:
                final CategoryHolder cat = (CategoryHolder) this.owner;
                // With a null holder the tap does nothing.
                if (cat != null) {
                    final FragmentEloadingCategory f = (FragmentEloadingCategory) cat.fragment;
                    // If the host activity is neither of the two types checked below, key and
                    // customerNumber stay empty and f.email keeps whatever it last held, yet the
                    // dialog is still shown.
                    String key = "";
                    final ListItem product = (ListItem) this.payload;
                    String customerNumber = "";
                    if (f.getActivity() instanceof EloadingProductsActivity) {
                        final EloadingProductsActivity eloadActivity = (EloadingProductsActivity) f.getActivity();
                        key = eloadActivity.key;
                        customerNumber = TextHelpers.getText(eloadActivity.telcoNumberEditText);
                        // The trimmed text must be "09" followed by exactly nine digits, so 11
                        // characters in all. Anything else shows a toast and returns before any
                        // dialog opens.
                        if (!eloadActivity.telcoNumberEditText.getText().toString().trim().matches("^09\\d{9}$")) {
                            Toast.makeText(f.getContext(), "Please enter a valid mobile number before selecting a product.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (f.getActivity() instanceof CustomEloadProductsActivity) {
                        final CustomEloadProductsActivity customAct = (CustomEloadProductsActivity) f.getActivity();
                        key = customAct.key;
                        customerNumber = TextHelpers.getText(customAct.recipientNumberInput);
                        // The email is passed only when its field exists and is VISIBLE;
                        // otherwise it is null. It is kept in f.email for the dialog.
                        f.email = ((customAct.emailInput != null && customAct.emailInput.getVisibility() == View.VISIBLE) ? TextHelpers.getText(customAct.emailInput) : null);
                        boolean matched = false;
                        final String number = TextHelpers.getText(customAct.recipientNumberInput);
                        // For this one key the number must be exactly 8 or 19 digits. Every other
                        // key uses the same 09-plus-nine-digits rule as the branch above.
                        if ("cignal".equals(customAct.key)) {
                            if (number.matches("^(\\d{8}|\\d{19})$")) {
                                matched = true;
                            } else {
                                matched = false;
                            }
                        } else
                            matched = number.matches("^09\\d{9}$");
                        if (!matched) {
                            Toast.makeText(f.getContext(), "Please enter a valid account number before selecting a product.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The dialog is added to the fragment's parent manager under the tag
                    // "confirmDialog".
                    ConfirmDialogFragment.newInstance(
                    product,
                    customerNumber,
                    key,
                    f.email /* may be null */
            ).show(f.getParentFragmentManager(), "confirmDialog");
                }
                return;
            case 0:
                final BottomSheetDenomConfirmFragment sheet = (BottomSheetDenomConfirmFragment) this.owner;
                // The saved value is only checked for presence here; sendSms receives just the
                // activity and the message.
                String savedNumber = sheet.requireActivity().getSharedPreferences("myAppPreferences", Context.MODE_PRIVATE).getString("selected_number", null);
                if (savedNumber != null && !savedNumber.isEmpty()) {
                    // The load template is filled with the sheet's denomination first and its
                    // customer number second.
                    final String command = sheet.getResources().getString(R.string.template_command_load, new Object[]{sheet.denomination, sheet.customerNumber});
                    // When the box is ticked, the confirm_command string and one space go in front
                    // of the command.
                    String message = (((CheckBox) this.payload).isChecked())
                            ? sheet.getString(R.string.confirm_command) + " " + command
                            : command;
                    ViewHelpers.sendSms(sheet.requireActivity(), message);
                } else {
                    Toast.makeText(sheet.requireContext(), "No gateway number saved!", Toast.LENGTH_SHORT).show();
                }

                // The sheet is dismissed both after sending and after the missing-gateway toast.
                sheet.dismiss();
        
        }
    }
}
