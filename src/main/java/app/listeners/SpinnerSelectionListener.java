/*
 * Drives a cascade of address spinners on RetailerStandardActivity: picking a region refills the
 * provinces, a province refills the cities or municipalities, and a city refills the barangays.
 * Modes 0, 1 and 2 are the listeners for those three spinners. Each turns the selected display
 * name into a code through the activity's code map, keeps the JSON entries whose parent code
 * matches, and installs a new adapter on the next spinner. Setting an adapter makes a Spinner
 * select its first item, which fires that spinner's listener, so one change ripples down the
 * chain.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.talneren.mannapaylite.R;
import com.talneren.mannapaylite.RetailerStandardActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final RetailerStandardActivity activity;

    public SpinnerSelectionListener(RetailerStandardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.mode) {
            case 0: {
                RetailerStandardActivity act = this.activity;
                // The selection is read from the spinner rather than from position; regionCodes
                // maps the display name to a region code, and a name missing from the map gives
                // null, which matches no province because equals(null) is false.
                String selName = act.regionSpinner.getSelectedItem().toString();
                String regCode = act.regionCodes.get(selName);
                // A fresh list replaces the old names, but provinceCodes is only added to, so
                // codes from earlier regions stay in that map.
                act.provinceNames = new ArrayList<>();

                for (int i = 0; i < act.provincesArray.length(); i++) {
                    // A malformed entry or a missing key throws JSONException, which is printed
                    // and skipped, so the rest of the array is still scanned.
                    try {
                        JSONObject obj = act.provincesArray.getJSONObject(i);
                        String provDesc = obj.getString("provDesc");
                        String provCode = obj.getString("provCode");
                        String pRegCode = obj.getString("regCode");

                        // Example: with a selected region code of "01", only provinces whose
                        // regCode is also "01" are added, in array order.
                        if (pRegCode.equals(regCode)) {
                            act.provinceNames.add(provDesc);
                            act.provinceCodes.put(provDesc, provCode);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // The same layout serves for the closed spinner and its dropdown. With no matching
                // provinces the list is empty and the province spinner has no selected item.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(act, R.layout.spinner_item, act.provinceNames);
                adapter.setDropDownViewResource(R.layout.spinner_item);
                act.provinceSpinner.setAdapter(adapter);
                break;
            }
            case 1: {
                RetailerStandardActivity act = this.activity;
                // One level down: provinceCodes turns the selected name into a province code,
                // which is matched against each city entry's provCode.
                String selName = act.provinceSpinner.getSelectedItem().toString();
                String provCode = act.provinceCodes.get(selName);
                act.cityMunNames = new ArrayList<>();

                for (int i = 0; i < act.cityMunArray.length(); i++) {
                    try {
                        JSONObject obj = act.cityMunArray.getJSONObject(i);
                        String cityMunDesc = obj.getString("citymunDesc");
                        String cPCode = obj.getString("provCode");
                        String cityMunCode = obj.getString("citymunCode");

                        if (cPCode.equals(provCode)) {
                            act.cityMunNames.add(cityMunDesc);
                            act.cityMunCodes.put(cityMunDesc, cityMunCode);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(act, R.layout.spinner_item, act.cityMunNames);
                adapter.setDropDownViewResource(R.layout.spinner_item);
                act.cityMunSpinner.setAdapter(adapter);
                break;
            }
            case 2: {
                RetailerStandardActivity act = this.activity;
                // One more level down: cityMunCodes gives the code matched against each barangay
                // entry's citymunCode, and the results fill barangayNames and barangayCodes.
                String selName = act.cityMunSpinner.getSelectedItem().toString();
                String cityMunCode = act.cityMunCodes.get(selName);
                act.barangayNames = new ArrayList<>();

                for (int i = 0; i < act.barangaysArray.length(); i++) {
                    try {
                        JSONObject obj = act.barangaysArray.getJSONObject(i);
                        String brgyDesc = obj.getString("brgyDesc");
                        String cMCode = obj.getString("citymunCode");
                        String brgyCode = obj.getString("brgyCode");

                        if (cMCode.equals(cityMunCode)) {
                            act.barangayNames.add(brgyDesc);
                            act.barangayCodes.put(brgyDesc, brgyCode);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(act, R.layout.spinner_item, act.barangayNames);
                adapter.setDropDownViewResource(R.layout.spinner_item);
                act.barangaySpinner.setAdapter(adapter);
                break;
            }
            default: {
                RetailerStandardActivity act = this.activity;
                act.barangaySpinner.getSelectedItem().toString();
            }
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
        }
    }
}
