/*
 * Static helpers shared by the app's screens, plus a set of instance callbacks that only
 * subclasses supply. The contact flow runs through pickContact, handleContactPermissionResult and
 * handleContactPickResult; request codes 1 and 100 tie these steps together. sendSms and
 * pickRandomGateway read saved preferences and the gateways.json asset, and the asset loaders feed
 * the gateway pick. The focus geometry methods build on each other: isBetterCandidate calls
 * isInBeamOverlap and getDirectionalDistance. The only shared mutable state is the NAVIGATOR_NAMES
 * cache used by getNavigatorName.
 */
package app.util;

import app.amount.AmountLimits;
import app.core.ActivityNavigator;
import app.core.Failure;
import app.core.FragmentNavigator;
import app.core.Navigator;
import app.core.NavigatorKind;
import app.core.NavigatorOptions;
import app.core.SheetNavigator;
import app.core.UnknownKindException;
import app.functions.KeyPredicate;
import app.functions.Provider;
import app.internal.Host;
import app.listeners.ResultDialogClickListener;
import app.metadata.MetadataItem;
import app.permissions.PermissionHelper;
import app.platform.VersionHolder;
import app.reflect.ReflectionHolder;
import app.results.LoadResult;
import app.support.AnimatedTarget;
import app.tasks.DialogShowRunnable;
import app.watchers.AmountObserver;
import app.watchers.AmountTextWatcher;
import app.watchers.ButtonStateWatcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.provider.FontRequest;
import androidx.core.util.Preconditions;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgument;
import androidx.navigation.NavType;

import com.talneren.mannapaylite.R;
import com.talneren.mannapaylite.viewmodel.AmountViewModel;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Abstract only because of the instance methods at the end; every static helper is called directly
 * on the class and needs no subclass.
 */
public abstract class ViewHelpers {
        
    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so checked throwables escape
        // without a throws clause. The declared RuntimeException return type lets callers write
        // throw sneakyThrow(th), so the compiler treats that branch as ending.
        throw (T) thrown;
    }
    
    /**
     * Acts only on a successful pick with request code 100 and non-null data. It reads the phone
     * number column of the picked row and fills editText with the cleaned number. The cursor is
     * closed whether or not it had a row.
     */
    public static void handleContactPickResult(final AppCompatActivity activity, final int requestCode, final int resultCode, final Intent data, final EditText editText) {
        // 100 matches the request code used by pickContact.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            final Uri contactUri = data.getData();
            final String[] projection = { ContactsContract.CommonDataKinds.Phone.NUMBER };
            final Cursor cursor = activity.getContentResolver().query(contactUri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String contactNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                if (contactNumber != null) {
                    // Every non-digit is stripped first, then a leading "63" becomes "0": "+63
                    // 912-345-6789" gives "639123456789", which gives "09123456789".
                    contactNumber = contactNumber.replaceAll("[^\\d]", "");
                    if (contactNumber.startsWith("63")) {
                        contactNumber = "0" + contactNumber.substring(2);
                    }
                }
                // A null number clears the field instead of leaving the old text.
                editText.setText(contactNumber != null ? contactNumber : "");
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    /**
     * Only request code 1 is handled. A grant calls pickContact again, which checks the permission
     * a second time before launching the picker; a denial only shows a toast.
     */
    public static void handleContactPermissionResult(final AppCompatActivity activity, final int requestCode, final int[] grantResults) {
        if (requestCode == 1) {
            // An empty result array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickContact(activity);
            }
            else {
                Toast.makeText(activity, "Contacts permission is required", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * With the permission held, it opens the phone-number picker with request code 100, which
     * handleContactPickResult matches. Otherwise it asks for READ_CONTACTS, whose answer is
     * handled by handleContactPermissionResult.
     */
    public static void pickContact(final Activity activity) {
        if (PermissionHelper.checkContactsPermission(activity) == PackageManager.PERMISSION_GRANTED) {
            final Intent intent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            activity.startActivityForResult(intent, 100);
        }
        else {
            PermissionHelper.requestPermissions(activity, new String[] { "android.permission.READ_CONTACTS" });
        }
    }
    
    /**
     * Reads the gateway number and gateway type from the "myAppPreferences" store. It opens the
     * SMS app with the message prefilled rather than sending it directly. A missing or empty
     * number shows a toast and returns before any intent is built.
     */
    public static void sendSms(final Context context, final String smsMessage) {
        final SharedPreferences prefs = context.getSharedPreferences("myAppPreferences", Context.MODE_PRIVATE);
        final String selectedNumber = prefs.getString("selected_number", null);
        String gatewayType = prefs.getString("selected_gateway_type", null);
        if (selectedNumber == null || selectedNumber.isEmpty()) {
            Toast.makeText(context, "No gateway number saved!", Toast.LENGTH_SHORT).show();
            return;
        }
        String finalMessage = smsMessage;
        // The prefix is added at most once: with number "555000", "BAL" becomes "LMI BAL", and
        // "LMI BAL" stays as it is.
        if ("LM Gateway".equals(gatewayType) || "555000".equals(selectedNumber)) {
            if (!finalMessage.startsWith("LMI ")) {
                finalMessage = "LMI " + finalMessage;
            }
        }
        // Starting the activity can fail, for example when no app handles smsto; the catch turns
        // that into a toast instead of a crash.
        try {
            final Uri smsUri = Uri.parse("smsto:" + selectedNumber);
            final Intent intent = new Intent("android.intent.action.SENDTO", smsUri);
            intent.putExtra("sms_body", finalMessage);
            context.startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Failed to open SMS app", Toast.LENGTH_SHORT).show();
        }
    }
    
    public static void openExternalLink(final Activity activity, final String link) {
        final String url = (link.startsWith("http://") || link.startsWith("https://")) ? link : ("https://" + link);
        final String appName = activity.getString(R.string.app_name);
        final String message = "You're about to leave " + appName + " and open an external website.\n\n" +
                "This action requires internet access and may incur data charges.\n\n" +
                "Do you want to continue?";
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Leaving " + appName + "?");
        builder.setMessage(message);
        // The positive button hands the normalized url and the activity to
        // ResultDialogClickListener with code 1; Cancel has no listener, so it only dismisses the
        // dialog.
        final ResultDialogClickListener continueListener = new ResultDialogClickListener(1, url, activity);
        builder.setPositiveButton("Continue", continueListener);
        builder.setNegativeButton("Cancel", null);
        final Dialog dialog = builder.create();
        dialog.show();
        // Posting to the decor view queues the runnable on the UI thread, so it runs only after
        // show() has returned and the dialog window exists.
        dialog.getWindow().getDecorView().post(new DialogShowRunnable(1, dialog, activity));
    }
    
    /**
     * Parses the font mapped in map by walking its table directory and then the meta table's map
     * entries. It returns the first entry whose tag matches and throws IOException when no such
     * entry is found. The parse works on a duplicate, so the caller's buffer position and byte
     * order stay unchanged.
     */
    public static MetadataItem readEmojiMetadata(final MappedByteBuffer map) throws IOException {
        final ByteBuffer attrs = map.duplicate();
        attrs.order(ByteOrder.BIG_ENDIAN);
        // Skips the 4-byte header field ahead of the unsigned 16-bit table count; a count above
        // 100 is rejected.
        attrs.position(attrs.position() + 4);
        final int numTables = attrs.getShort() & 0xFFFF;
        if (numTables > 100) {
            throw new IOException("Cannot read metadata.");
        }
        // Skips the remaining 6 header bytes, leaving the buffer at the first 16-byte table
        // record.
        attrs.position(attrs.position() + 6);
        long metaTable = -1L;
        for (int i = 0; i < numTables; ++i) {
            // Each table record is read as tag, skipped 4 bytes, unsigned 32-bit offset and
            // skipped 4 bytes, so the loop always advances 16 bytes per record.
            final int tag = attrs.getInt();
            attrs.position(attrs.position() + 4);
            final long offset = attrs.getInt() & 0xFFFFFFFFL;
            attrs.position(attrs.position() + 4);
            // 'meta' table tag
            if (1835365473 == tag) {
                metaTable = offset;
                break;
            }
        }
        if (metaTable != -1L) {
            final long nextTable = metaTable;
            // Adding the difference to the current position moves the buffer to the absolute meta
            // table offset, the same as position(metaTable).
            attrs.position(attrs.position() + (int)(nextTable - attrs.position()));
            // Skips 12 bytes to reach the unsigned count of map entries; each entry that follows
            // is 12 bytes: tag, offset and an ignored third int.
            attrs.position(attrs.position() + 12);
            final long mapSize = attrs.getInt() & 0xFFFFFFFFL;
            for (int j = 0; j < mapSize; ++j) {
                final int key = attrs.getInt();
                final long val = attrs.getInt() & 0xFFFFFFFFL;
                attrs.getInt();
                // 'Emji' or 'emji' metadata tag
                if (1164798569 == key || 1701669481 == key) {
                    // Entry offsets are relative to the meta table, so the data starts at
                    // metaTable + val.
                    attrs.position((int)(val + metaTable));
                    final MetadataItem item = new MetadataItem();
                    // The data under the matched tag is read little-endian, unlike the big-endian
                    // font tables before it.
                    attrs.order(ByteOrder.LITTLE_ENDIAN);
                    final int pos = attrs.position();
                    // Absolute getInt does not move the position. The int at pos is a forward
                    // offset, so item.start = pos + that int.
                    final int jumpValue = attrs.getInt(attrs.position());
                    final int skip = pos + jumpValue;
                    item.buffer = attrs;
                    item.start = skip;
                    // The int at start is subtracted to find index, and value is the 16-bit short
                    // there: with start 200 and the int at 200 being 10, index is 190 and value is
                    // the short at 190.
                    final int t = item.start - attrs.getInt(item.start);
                    item.index = t;
                    item.value = ((ByteBuffer)item.buffer).getShort(t);
                    return item;
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }
    
    /**
     * Reads the whole asset into a buffer sized by available(), decodes it as UTF-8 and parses a
     * JSON array. An IOException or JSONException is printed and null is returned, so callers must
     * handle null.
     */
    public static JSONArray loadJsonArrayFromAssets(final AppCompatActivity activity, final String fileName) {
        try {
            final InputStream is = activity.getAssets().open(fileName);
            final int size = is.available();
            final byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            final String json = new String(buffer, "UTF-8");
            return new JSONArray(json);
        }
        catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Same read as loadJsonArrayFromAssets, but it parses an object and catches every Exception,
     * returning null for each failure; pickRandomGateway depends on this null.
     */
    public static JSONObject loadJsonObjectFromAssets(final Context context, final String fileName) {
        try {
            final InputStream is = context.getAssets().open(fileName);
            final int size = is.available();
            final byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            final String json = new String(buffer, StandardCharsets.UTF_8);
            return new JSONObject(json);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * With no previous type it takes navType, and a previous type equal to navType is kept. Any
     * other previous type throws XmlPullParserException naming both types and value.data.
     */
    public static NavType resolveNavType(final TypedValue value, final NavType previousArgType, final NavType navType, final String argType, final String previousArgTypeName) throws XmlPullParserException {
        if (previousArgType == null || previousArgType == navType) {
            return (previousArgType == null) ? navType : previousArgType;
        }
        throw new XmlPullParserException("Type is " + argType + " but found " + previousArgTypeName + ": " + value.data);
    }
    
    /**
     * Chooses the navigator by the enum's ordinal, so the declaration order of NavigatorKind
     * decides the result: 0 is activity, 1 is fragment and 2 is sheet. Kinds 1 and 2 cast provider
     * to Host, so for those kinds provider must be a Host or a ClassCastException follows.
     */
    public static Navigator createNavigator(final NavigatorKind kind, final Provider provider) {
        switch (kind.ordinal()) {
            case 0: {
                return new ActivityNavigator(provider);
            }
            case 1: {
                final Host fragmentManager = (Host)provider;
                final NavigatorOptions options = NavigatorOptions.DEFAULT;
                final FragmentNavigator navigator = new FragmentNavigator();
                navigator.provider = fragmentManager;
                navigator.options = options;
                return navigator;
            }
            case 2: {
                final Host fragmentManager = (Host)provider;
                final NavigatorOptions options = NavigatorOptions.DEFAULT;
                final SheetNavigator navigator2 = new SheetNavigator();
                navigator2.provider = fragmentManager;
                navigator2.options = options;
                return navigator2;
            }
            default: {
                throw new UnknownKindException();
            }
        }
    }
    
    /**
     * Finds content providers for the emoji font action and keeps the first one whose application
     * has FLAG_SYSTEM set. It builds a FontRequest from that provider's authority, package and
     * signing signatures. It returns null when no such provider exists or its package cannot be
     * found; the second case is logged through Log.wtf.
     */
    public static FontRequestEmojiCompatConfig createDefaultEmojiConfig(final Context context) {
        DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper holder;
        // From API 28 a different helper subclass reads the signatures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            holder = new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28();
        }
        else {
            holder = new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper();
        }
        final PackageManager packageManager = context.getPackageManager();
        // Throws NullPointerException with this message when the context gives no package manager.
        Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        final Intent fontProviderIntent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        final List<ResolveInfo> resolveInfos = packageManager.queryIntentContentProviders(fontProviderIntent, 0);
        ProviderInfo providerInfo = null;
        for (final ResolveInfo resolveInfo : resolveInfos) {
            final ProviderInfo tmpProvider = resolveInfo.providerInfo;
            if (tmpProvider != null) {
                if (tmpProvider.applicationInfo != null) {
                    // only providers from system apps are accepted
                    if ((tmpProvider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                        providerInfo = tmpProvider;
                        break;
                    }
                }
            }
        }
        FontRequest request = null;
        if (providerInfo != null) {
            try {
                final String packageName = providerInfo.packageName;
                final String authority = providerInfo.authority;
                final Signature[] signatures = holder.getSigningSignatures(packageManager, packageName);
                final List<byte[]> signatureList = new ArrayList<byte[]>();
                for (final Signature signature : signatures) {
                    signatureList.add(signature.toByteArray());
                }
                // FontRequest takes a list of certificate sets; all the provider's signatures go
                // into one set.
                final List<List<byte[]>> set = Collections.singletonList(signatureList);
                request = new FontRequest(authority, packageName, "emojicompat-emoji-font", (List)set);
            }
            catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
            }
        }
        if (request != null) {
            return new FontRequestEmojiCompatConfig(context, request);
        }
        return null;
    }
    
    /**
     * Wraps the throwable so it can travel as a plain result object; throwIfFailure unwraps it and
     * throws it again.
     */
    public static Failure toFailure(final Throwable exception) {
        return new Failure(exception);
    }
    
    /**
     * A single ButtonStateWatcher receives every given button; passing no buttons gives it an
     * empty array.
     */
    public static void addAmountTextWatcher(final EditText input, final RelativeLayout layout, final TextView message, final Button... actionButtons) {
        input.addTextChangedListener(new ButtonStateWatcher(input, layout, message, actionButtons));
    }
    
    /**
     * ViewModelProvider returns the same AmountViewModel for the same owner, so repeated calls
     * share state. Both LiveData observers are bound to the activity's lifecycle.
     */
    public static void observeAmountViewModel(final AppCompatActivity activity, final ViewModelProvider modelProvider, final EditText input, final TextView messageTextView, final View messageLayout, final AmountLimits limits) {
        final AmountViewModel viewModel = modelProvider.get(AmountViewModel.class);
        // A one-element array serves as a mutable flag shared by reference: AmountTextWatcher and
        // AmountObserver receive the same array, so a change made by one is seen by the other.
        final boolean[] isAutoAdjusting = { false };
        input.addTextChangedListener(new AmountTextWatcher(isAutoAdjusting, viewModel, input));
        final AmountObserver amountObserver = new AmountObserver(messageTextView, limits, messageLayout, isAutoAdjusting);
        viewModel.amountLiveData.observe(activity, amountObserver);
        // Message updates are written straight into messageTextView, with no check on the value.
        viewModel.messageLiveData.observe(activity, value -> messageTextView.setText(value));
    }
    
    /**
     * Ids at or below 16777215, negative ids included, are returned as decimal text without any
     * lookup. Larger ids are resolved to their full resource name, falling back to decimal text
     * when the lookup throws NotFoundException.
     */
    public static String getResourceNameOrId(final Context context, final int id) {
        if (id <= 16777215) {
            return String.valueOf(id);
        }
        String result = null;
        try {
            result = context.getResources().getResourceName(id);
        }
        catch (Resources.NotFoundException e) {
            result = String.valueOf(id);
        }
        return result;
    }
    
    /**
     * Calls the platform's static getEmojiConsistencySet by reflection. Any throwable, such as a
     * missing class or method, yields the empty set, and so does a null result.
     */
    public static Set getEmojiConsistencySet() {
        try {
            final Class<?> clazz = Class.forName("android.text.EmojiConsistency");
            final Method method = clazz.getMethod("getEmojiConsistencySet", (Class<?>[])new Class[0]);
            final Object result = method.invoke(null, new Object[0]);
            if (result != null) {
                // every entry must be an int[] code point sequence
                for (final Object item : (Set)result) {
                    if (!(item instanceof int[])) {
                        // A single entry of the wrong type rejects the whole set rather than
                        // filtering it.
                        return Collections.EMPTY_SET;
                    }
                }
                return (Set)result;
            }
        }
        catch (Throwable t) {}
        return Collections.EMPTY_SET;
    }
    
    /**
     * Stores owner as a tag on view under this id key, replacing any owner set earlier on the same
     * view.
     */
    public static final void setViewTreeOwner(final View view, final OnBackPressedDispatcherOwner owner) {
        view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, owner);
    }
    
    /**
     * Measures the gap from current's edge to candidate's nearer edge in the given direction and
     * clamps overlap to 0. For FOCUS_RIGHT with current.right 100, candidate.left 130 gives 30 and
     * candidate.left 90 gives 0.
     */
    public static int getDirectionalDistance(final int direction, final Rect current, final Rect candidate) {
        int distance = 0;
        switch (direction) {
            case View.FOCUS_RIGHT: {
                distance = candidate.left - current.right;
                break;
            }
            case View.FOCUS_LEFT: {
                distance = current.left - candidate.right;
                break;
            }
            case View.FOCUS_UP: {
                distance = current.top - candidate.bottom;
                break;
            }
            case View.FOCUS_DOWN: {
                distance = candidate.top - current.bottom;
                break;
            }
            default: {
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
        }
        return Math.max(0, distance);
    }
    
    /**
     * Measures how far apart the two centres are on the axis across the move, using integer
     * division for the centres. For FOCUS_LEFT, current top 0 height 100 (centre 50) and candidate
     * top 80 height 40 (centre 100) give 50.
     */
    public static int getCenterDistanceInDirection(final int direction, final Rect current, final Rect candidate) {
        switch (direction) {
            case View.FOCUS_RIGHT:
            case View.FOCUS_LEFT: {
                final int curCenterY = current.top + current.height() / 2;
                final int candidateCenterY = candidate.top + candidate.height() / 2;
                return Math.abs(curCenterY - candidateCenterY);
            }
            case View.FOCUS_UP:
            case View.FOCUS_DOWN: {
                final int curCenterX = current.left + current.width() / 2;
                final int candidateCenterX = candidate.left + candidate.width() / 2;
                return Math.abs(curCenterX - candidateCenterX);
            }
            default: {
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
        }
    }
    
    /**
     * The candidate must start beyond current's trailing edge, or at or past its leading edge, and
     * must also reach past current's leading edge. For FOCUS_RIGHT with current 0..100, candidate
     * 50..150 passes, while 50..90 fails because 90 is not beyond 100.
     */
    public static boolean isFullyInDirection(final int direction, final Rect current, final Rect candidate) {
        switch (direction) {
            case View.FOCUS_RIGHT: {
                return (current.left < candidate.left || current.right <= candidate.left) && current.right < candidate.right;
            }
            case View.FOCUS_LEFT: {
                return (current.right > candidate.right || current.left >= candidate.right) && current.left > candidate.left;
            }
            case View.FOCUS_UP: {
                return (current.bottom > candidate.bottom || current.top >= candidate.bottom) && current.top > candidate.top;
            }
            case View.FOCUS_DOWN: {
                return (current.top < candidate.top || current.bottom <= candidate.top) && current.bottom < candidate.bottom;
            }
            default: {
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
        }
    }
    
    /**
     * First keeps only entries whose NavArgument is non-nullable and has no default value, in the
     * map's iteration order through LinkedHashMap. It then returns those keys that keysToInclude
     * accepts, in the same order. Values must be NavArgument and keys String, or the casts throw
     * ClassCastException.
     */
    public static final ArrayList filterMapKeys(final Map map, final KeyPredicate keysToInclude) {
        final LinkedHashMap filtered = new LinkedHashMap();
        for (final Map.Entry element : (Set<Map.Entry>)map.entrySet()) {
            final NavArgument argument = (NavArgument)element.getValue();
            final Boolean isNullable = (argument != null) ? Boolean.valueOf(argument.isNullable()) : null;
            if (!isNullable && !argument.isDefaultValuePresent()) {
                filtered.put(element.getKey(), element.getValue());
            }
        }
        final Iterable keys = filtered.keySet();
        final ArrayList destination = new ArrayList();
        for (final Object element2 : keys) {
            final String key = (String)element2;
            if (((Boolean)keysToInclude.invoke(key)).booleanValue()) {
                destination.add(element2);
            }
        }
        return destination;
    }
    
    /**
     * Does nothing when both arguments are the same object, since Throwable.addSuppressed rejects
     * self-suppression. A known SDK below KITKAT goes through the reflected method and is skipped
     * when that method is null. A null SDK_INT, or any newer level, calls addSuppressed directly.
     * Whatever is thrown is rethrown unchecked.
     */
    public static void addSuppressedException(final Throwable exception, final Throwable suppressed) {
        try {
            if (exception != suppressed) {
                final Integer sdkInt = VersionHolder.SDK_INT;
                if (sdkInt != null && sdkInt < Build.VERSION_CODES.KITKAT) {
                    final Method addSuppressed = ReflectionHolder.ADD_SUPPRESSED;
                    if (addSuppressed != null) {
                        addSuppressed.invoke(exception, suppressed);
                    }
                }
                else {
                    exception.addSuppressed(suppressed);
                }
            }
        }
        catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }
    
    /**
     * A Failure has its stored exception thrown unchecked; any other value, null included, returns
     * normally.
     */
    public static final void throwIfFailure(final Object result) {
        try {
            if (result instanceof Failure) {
                throw ((Failure)result).exception;
            }
        }
        catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }
    
    /**
     * Returns true when rejectRect should be preferred over candidate for a move in direction, one
     * of the four values the error text names. Any other direction throws IllegalArgumentException.
     */
    public static boolean isBetterCandidate(final int direction, final Rect source, final Rect rejectRect, final Rect candidate) {
        // Both rects are tested against source's beam. The method answers false unless rejectRect
        // lies in the beam and candidate does not.
        final boolean inBeamRect = isInBeamOverlap(direction, source, rejectRect);
        final boolean inBeamCandidate = isInBeamOverlap(direction, source, candidate);
        if (inBeamCandidate || !inBeamRect) {
            return false;
        }
        // a candidate that is not fully in the direction loses to a rect in the beam
        switch (direction) {
            case View.FOCUS_LEFT: {
                if (source.left < candidate.right) {
                    return true;
                }
                break;
            }
            case View.FOCUS_UP: {
                if (source.top < candidate.bottom) {
                    return true;
                }
                break;
            }
            case View.FOCUS_RIGHT: {
                if (source.right > candidate.left) {
                    return true;
                }
                break;
            }
            case View.FOCUS_DOWN: {
                if (source.bottom > candidate.top) {
                    return true;
                }
                break;
            }
            default: {
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
        }
        // Only FOCUS_UP and FOCUS_DOWN reach this distance test; left and right moves that pass
        // the edge checks return true at once. For FOCUS_DOWN with source.bottom 100 and
        // rejectRect.top 150, the gap is 50. A candidate bottom of 140 gives a far distance of 40,
        // and since 50 >= 40 the result is false. A candidate bottom of 200 gives 100, so the
        // result is true.
        if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
            final int rect1Dist = getDirectionalDistance(direction, source, rejectRect);
            int farEdgeDistance;
            switch (direction) {
                case View.FOCUS_LEFT: {
                    farEdgeDistance = source.left - candidate.left;
                    break;
                }
                case View.FOCUS_UP: {
                    farEdgeDistance = source.top - candidate.top;
                    break;
                }
                case View.FOCUS_RIGHT: {
                    farEdgeDistance = candidate.right - source.right;
                    break;
                }
                case View.FOCUS_DOWN: {
                    farEdgeDistance = candidate.bottom - source.bottom;
                    break;
                }
                default: {
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                }
            }
            // Math.max(1, ...) keeps a zero or negative far distance from letting a gap of 0 win.
            if (rect1Dist >= Math.max(1, farEdgeDistance)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Checks whether rect2's span on the axis across the move overlaps rect1's span. Edges are
     * inclusive, so touching counts: for FOCUS_LEFT, rect1 rows 0..100 and rect2 rows 100..150
     * overlap.
     */
    public static boolean isInBeamOverlap(final int direction, final Rect rect1, final Rect rect2) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT: {
                return rect2.bottom >= rect1.top && rect2.top <= rect1.bottom;
            }
            case View.FOCUS_UP:
            case View.FOCUS_DOWN: {
                return rect2.right >= rect1.left && rect2.left <= rect1.right;
            }
            default: {
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
        }
    }
    
    /**
     * Five known keys each yield a title, the key itself and a desc name ending in _desc. Any
     * other string yields all three as empty strings, and a null info throws NullPointerException
     * from the String switch.
     */
    public static HashMap getConversionInfo(final String info) {
        final HashMap<String, String> map = new HashMap<String, String>();
        switch (info) {
            case "unilevel_to_load": {
                map.put("title", "Convert Unilevel to Loadwallet");
                map.put("key", "unilevel_to_load");
                map.put("desc", "unilevel_to_load_desc");
                break;
            }
            case "manna_to_load": {
                map.put("title", "Convert Coinpurse to Loadwallet");
                map.put("key", "manna_to_load");
                map.put("desc", "manna_to_load_desc");
                break;
            }
            case "smp_to_manna": {
                map.put("title", "Convert LM Wallet to Coinpurse");
                map.put("key", "smp_to_manna");
                map.put("desc", "smp_to_manna_desc");
                break;
            }
            case "manna_to_smp": {
                map.put("title", "Convert Coinpurse to LM Wallet");
                map.put("key", "manna_to_smp");
                map.put("desc", "manna_to_smp_desc");
                break;
            }
            case "redeem_mp": {
                map.put("title", "Redeem StarPoints");
                map.put("key", "redeem_mp");
                map.put("desc", "redeem_mp_desc");
                break;
            }
            default: {
                map.put("title", "");
                map.put("key", "");
                map.put("desc", "");
                break;
            }
        }
        return map;
    }
    
    /**
     * Reads attrResId from the system Animation_Activity style and returns the resource id, or -1
     * when the attribute is absent. The TypedArray is recycled right after the read, so it must
     * not be used afterwards.
     */
    public static int resolveResourceId(final Context context, int attrResId) {
        final TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[] { attrResId });
        attrResId = array.getResourceId(0, -1);
        array.recycle();
        return attrResId;
    }
    
    /**
     * Loads gateways.json, reads the array under networkKey and returns one entry chosen uniformly
     * at random. With three entries and Math.random() at 0.7, the index is (int) 2.1, which is 2.
     * It returns null when the asset fails to load or networkKey is missing or is not an array.
     */
    public static String pickRandomGateway(final Context context, final String networkKey) {
        final JSONObject jsonData = loadJsonObjectFromAssets(context, "gateways.json");
        if (jsonData != null) {
            try {
                final JSONArray gatewayArray = jsonData.getJSONArray(networkKey);
                final List<String> gateways = new ArrayList<String>();
                for (int i = 0; i < gatewayArray.length(); ++i) {
                    gateways.add(gatewayArray.getString(i));
                }
                final int randomIndex = (int)(Math.random() * gateways.size());
                return gateways.get(randomIndex);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * Several options set only "key", so for them get("title") and get("desc") return null.
     * retailerpins adds "pins", and the two wallet2wallet options add "transactionDesc". An
     * unknown option falls back to "Send" and "undefined" for the other three fields.
     */
    public static HashMap getSendOptionInfo(final String option) {
        final HashMap<String, String> map = new HashMap<String, String>();
        switch (option) {
            case "sendpay": {
                map.put("title", "Send Payment to Merchant");
                map.put("key", "send_payment");
                map.put("desc", "send_payment_desc");
                break;
            }
            case "konsulta": {
                map.put("key", "konsulta");
                break;
            }
            case "retailerpins": {
                map.put("title", "Send Retailer Pins");
                map.put("key", "send_retailerpins");
                map.put("desc", "send_retailerpins_desc");
                map.put("pins", "Activation Pins Quantity");
                break;
            }
            case "sendw2w": {
                map.put("title", "Send Wallet2Wallet");
                map.put("key", "sendw2w");
                map.put("desc", "send_wallet2");
                map.put("transactionDesc", "send_wallet2_desc");
                break;
            }
            case "claimw2w": {
                map.put("title", "Claim Wallet2Wallet");
                map.put("key", "claimw2w");
                map.put("desc", "claim_wallet2");
                map.put("transactionDesc", "claim_wallet2_desc");
                break;
            }
            case "universallw": {
                map.put("title", "Send Universal Loadwallet");
                map.put("key", "send_universal");
                map.put("desc", "send_universal_desc");
                break;
            }
            case "traditionallw": {
                map.put("title", "Send Traditional Loadwallet");
                map.put("key", "send_traditional");
                map.put("desc", "send_traditional_desc");
                break;
            }
            case "sendmw": {
                map.put("title", "Send Coinpurse Balance");
                map.put("key", "send_mannawallet");
                map.put("desc", "send_mannawallet_desc");
                break;
            }
            case "pcode_mobile_load": {
                map.put("key", "pcode_mobile_load");
                break;
            }
            case "kuryenteload": {
                map.put("key", "kuryenteload");
                break;
            }
            case "gameclub": {
                map.put("key", "gameclub");
                break;
            }
            case "cignal": {
                map.put("key", "cignal");
                break;
            }
            case "garena": {
                map.put("key", "garena");
                break;
            }
            case "gsat": {
                map.put("key", "gsat");
                break;
            }
            case "steam": {
                map.put("key", "steam");
                break;
            }
            case "vivamax": {
                map.put("key", "vivamax");
                break;
            }
            case "pldtprepaid": {
                map.put("key", "pldt_prepaid_wifi");
                break;
            }
            default: {
                map.put("title", "Send");
                map.put("key", "undefined");
                map.put("desc", "undefined");
                map.put("transactionDesc", "undefined");
                break;
            }
        }
        return map;
    }
    
    // Navigator names already read from their @Navigator.Name annotation, keyed by class.
    private static final LinkedHashMap<Class, String> NAVIGATOR_NAMES = new LinkedHashMap<>();

    public static String getNavigatorName(final Class clazz) {
        final LinkedHashMap names = NAVIGATOR_NAMES;
        String name = (String)names.get(clazz);
        // Names are cached per class in NAVIGATOR_NAMES. A class is stored only after its
        // annotation passes the check, so a failing class is inspected again on every call.
        if (name == null) {
            // The annotation's value is the name; a missing annotation is treated the same as an
            // empty value.
            final androidx.navigation.Navigator.Name annotation = (androidx.navigation.Navigator.Name)clazz.getAnnotation(androidx.navigation.Navigator.Name.class);
            name = ((annotation != null) ? annotation.value() : null);
            // A missing or empty name throws IllegalArgumentException naming the class's simple
            // name, and nothing is cached.
            if (name == null || name.length() <= 0) {
                final StringBuilder sb = new StringBuilder();
                sb.append("No @Navigator.Name annotation found for ");
                sb.append(clazz.getSimpleName());
                throw new IllegalArgumentException(sb.toString());
            }
            names.put(clazz, name);
        }
        return name;
    }

    /**
     * Default hooks do nothing here; a subclass overrides only those it needs.
     */
    public void onEdgeTouched(int edge) {}

    public void onEdgeDragStarted(int edge) {}

    public void onViewCaptured(View child, int pointerId) {}

    public void adjustLayoutInDisplayCutoutMode(Window window) {}

    /**
     * Both drag ranges default to 0 unless a subclass overrides them.
     */
    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public int getViewVerticalDragRange() {
        return 0;
    }

    /**
     * The abstract callbacks from here to the end must all be implemented by every concrete
     * subclass.
     */
    public abstract void onFailed(Throwable throwable);

    public abstract View onFindViewById(int id);

    public abstract boolean onHasView();

    public abstract void onLoaded(LoadResult result);

    public abstract void onViewDragStateChanged(int state);

    public abstract void onViewPositionChanged(View child, int left, int top);

    public abstract void onViewReleased(View child, float xVelocity, float yVelocity);

    public abstract void setAllCaps(boolean allCaps);

    public abstract void setEnabled(boolean enabled);

    public abstract void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark);

    /**
     * setValue and getValue act on the same AnimatedTarget, one writing the float and the other
     * reading it.
     */
    public abstract void setValue(AnimatedTarget target, float value);

    public abstract boolean tryCaptureView(View child, int pointerId);

    public abstract int clampViewPositionHorizontal(View child, int left);

    public abstract int clampViewPositionVertical(View child, int top);

    /**
     * Takes the current filters and returns the array to use in their place.
     */
    public abstract InputFilter[] getFilters(InputFilter[] filters);

    public abstract float getValue(AnimatedTarget target);
}
