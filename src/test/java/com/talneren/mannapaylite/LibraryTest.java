/*
 * Robolectric tests for library-level helpers: context combination, ActivityResult parceling,
 * theme overlay wrapping, focus geometry, emoji font metadata, navigation helpers, failure
 * rethrowing, resource lookup and popup list selection. Most tests call the static ViewHelpers
 * methods directly with hand-built inputs, such as rects, a synthetic font file or a faked package
 * manager entry. Some tests change shared Robolectric state, such as installed packages and
 * providers.
 */
package com.talneren.mannapaylite;

import static org.junit.Assert.*;
import static app.util.ViewHelpers.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.*;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.activity.ComponentActivity;
import androidx.activity.ViewTreeOnBackPressedDispatcherOwner;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.navigation.*;

import app.context.*;
import app.core.*;
import app.internal.Host;
import app.listeners.ProductSpinnerListener;
import app.metadata.MetadataItem;
import app.result.*;
import app.theme.ThemeContextHelper;

import java.io.*;
import java.lang.reflect.Field;
import java.nio.*;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Library-level public calls: context algebra, activity results, theme wrapping and ViewHelpers statics.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Anonymous keys compare by identity, so two elements share a key only when they use the same
     * object.
     */
    private static final Key KEY_A = new Key() {};
    private static final Key KEY_B = new Key() {};
    private static final int LEFT = View.FOCUS_LEFT, UP = View.FOCUS_UP, RIGHT = View.FOCUS_RIGHT, DOWN = View.FOCUS_DOWN;

    /**
     * Minimal element with a printable name, so fold output shows which elements a context holds
     * and in what order.
     */
    private static class Named extends AbstractElement {
        final String name;
        Named(Key key, String name) { super(key); this.name = name; }
        @Override public String toString() { return name; }
    }

    /**
     * Uses the interceptor key, so context combination treats it as the interceptor.
     */
    private static final class Interceptor extends Named implements ContinuationInterceptor {
        Interceptor() { super(CoroutineKey.INSTANCE, "I"); }
    }

    private static String joined(CoroutineContext context) {
        // Folds from the empty string with the library's joiner. The tests show elements separated
        // by a comma and a space, as in A, B.
        return (String) context.fold("", ContextFolder.STRING_JOINER);
    }

    @Test
    public void contextsCombineFoldFindAndRemoveByKey() {
        Named a = new Named(KEY_A, "A"), b = new Named(KEY_B, "B");
        CoroutineContext both = a.plus(b);

        assertEquals("A, B", joined(both));
        assertSame(a, both.get(KEY_A));
        assertSame(b, both.get(KEY_B));
        // Removing one key from a two-element context leaves the other element itself, not a
        // wrapper. Removing both keys gives the empty singleton.
        assertSame(b, both.minusKey(KEY_A));
        assertSame(EmptyCoroutineContext.INSTANCE, both.minusKey(KEY_A).minusKey(KEY_B));
    }

    @Test
    public void plusReplacesSameKeyAndKeepsTheInterceptorOutermost() {
        Named a = new Named(KEY_A, "A"), a2 = new Named(KEY_A, "A2"), b = new Named(KEY_B, "B");
        Interceptor i = new Interceptor();

        // Adding an element with an existing key replaces it, so a plus a2 is just a2. In a, b, a2
        // the replacement moves to the end, giving B, A2.
        assertSame(a2, a.plus(a2));
        CoroutineContext replaced = a.plus(b).plus(a2);
        assertEquals("B, A2", joined(replaced));
        assertSame(a2, replaced.get(KEY_A));

        CoroutineContext withInterceptor = i.plus(a).plus(b);
        // The interceptor is kept outermost wherever it was added, so it folds last: adding I,
        // then A, then B prints A, B, I.
        assertEquals("A, B, I", joined(withInterceptor));
        assertSame(i, ((CombinedContext) withInterceptor).element);
        assertSame(i, ((CombinedContext) i.plus(a)).element);
        assertEquals("A, B", joined(withInterceptor.minusKey(CoroutineKey.INSTANCE)));

        assertSame(a, EmptyCoroutineContext.INSTANCE.plus(a));
        // Removing a key that is not present returns the same instance.
        assertSame(withInterceptor, withInterceptor.minusKey(new Key() {}));
    }

    /**
     * Rewinds to position 0 before reading back, because reading starts at the parcel's current
     * position.
     */
    private static ActivityResult parcelled(ActivityResult result) {
        Parcel p = Parcel.obtain();
        result.writeToParcel(p, 0);
        p.setDataPosition(0);
        return ActivityResult.CREATOR.createFromParcel(p);
    }

    @Test
    public void activityResultParcelsAndPrints() {
        ActivityResult back = parcelled(new ActivityResult(new Intent("pick").putExtra("n", 7), Activity.RESULT_OK));
        assertEquals(Activity.RESULT_OK, back.resultCode);
        assertEquals("pick", back.data.getAction());
        assertEquals(7, back.data.getIntExtra("n", 0));
        ActivityResult empty = parcelled(new ActivityResult(null, 3));
        assertEquals(3, empty.resultCode);
        assertNull(empty.data);

        // toString names -1 and 0 by their constants and prints other codes as plain numbers.
        assertEquals("ActivityResult{resultCode=RESULT_OK, data=null}", new ActivityResult(null, -1).toString());
        assertTrue(new ActivityResult(null, 0).toString().contains("=RESULT_CANCELED,"));
        assertTrue(new ActivityResult(null, 5).toString().contains("=5,"));
        // Samples the generator many times to check that every code is at least 65536.
        for (int n = 0; n < 1000; n++) {
            int code = (Integer) RequestCodeGenerator.INSTANCE.invoke();
            assertTrue(String.valueOf(code), code >= 65536);
        }
    }

    @Test
    public void themeOverlayWrapsOnlyWhenNamedAndNotYetApplied() {
        Context app = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.Material3.Button").build();

        // A materialThemeOverlay attribute wraps the context in a ContextThemeWrapper with that
        // style. With no attribute the context comes back unchanged, and a context already wrapped
        // with that overlay is not wrapped again.
        Context wrapped = ThemeContextHelper.wrap(app, attrs, 0, 0);
        assertEquals(R.style.ThemeOverlay_Material3_Button, ((ContextThemeWrapper) wrapped).getThemeResId());
        assertSame(app, ThemeContextHelper.wrap(app, Robolectric.buildAttributeSet().build(), 0, 0));
        assertSame(wrapped, ThemeContextHelper.wrap(wrapped, attrs, 0, 0));
    }

    @Test
    public void focusGeometryMeasuresAndRanksCandidates() {
        Rect source = new Rect(0, 0, 100, 40), right = new Rect(130, 50, 200, 70);
        // Source right edge 100 and candidate left edge 130 give a gap of 30; going left, the gap
        // is clamped to 0. The center distance is the offset across the direction: centers (50,20)
        // and (165,60) give 40 for RIGHT and 115 for DOWN.
        assertEquals(30, getDirectionalDistance(RIGHT, source, right));
        assertEquals(0, getDirectionalDistance(LEFT, source, right));
        assertEquals(40, getCenterDistanceInDirection(RIGHT, source, right));
        assertEquals(115, getCenterDistanceInDirection(DOWN, source, right));
        assertTrue(isFullyInDirection(RIGHT, source, right));
        assertFalse(isFullyInDirection(LEFT, source, right));
        // For RIGHT, the beam is the source's vertical range 0 to 40. A rect from 50 to 70 misses
        // it, while one from 40 to 60 counts because it touches at 40.
        assertFalse(isInBeamOverlap(RIGHT, source, right));
        assertTrue(isInBeamOverlap(RIGHT, source, new Rect(130, 40, 200, 60)));

        Rect inBeam = new Rect(300, 10, 400, 30);
        // A candidate in the beam beats one outside it, even when it is farther away (left edge
        // 300 against 130).
        assertTrue(isBetterCandidate(RIGHT, source, inBeam, right));
        assertFalse(isBetterCandidate(RIGHT, source, right, inBeam));
        Rect aside = new Rect(200, 60, 300, 80);
        // Going down, an in-beam rect at y 200 loses to the out-of-beam rect at y 60, while an
        // in-beam one at y 60 wins. So distance can outweigh the beam.
        assertFalse(isBetterCandidate(DOWN, source, new Rect(0, 200, 100, 240), aside));
        assertTrue(isBetterCandidate(DOWN, source, new Rect(0, 60, 100, 70), aside));
        // A candidate not above the source loses to any rect in the beam, however far.
        assertTrue(isBetterCandidate(UP, new Rect(0, 300, 100, 340), new Rect(0, 0, 100, 10), new Rect(200, 320, 300, 400)));

        // FOCUS_FORWARD is not one of the four directions, so each geometry helper throws
        // IllegalArgumentException.
        int bad = View.FOCUS_FORWARD;
        Class<IllegalArgumentException> iae = IllegalArgumentException.class;
        assertThrows(iae, () -> getDirectionalDistance(bad, source, right));
        assertThrows(iae, () -> getCenterDistanceInDirection(bad, source, right));
        assertThrows(iae, () -> isFullyInDirection(bad, source, right));
        assertThrows(iae, () -> isInBeamOverlap(bad, source, right));
    }

    private static final int META = 0x6D657461, EMJI = 0x456D6A69;

    /**
     * Writes an 80-byte font to a temp file and maps it read-only, because the reader takes a
     * MappedByteBuffer. The expected start, index and value depend on the little-endian fields
     * written at offsets 68 to 76.
     */
    private static MappedByteBuffer font(int tableCount, int metaTag, int emojiTag) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(80);
        b.putInt(0x00010000).putShort((short) tableCount).position(12);
        b.putInt(0x68656164).putInt(0).putInt(0).putInt(0);  // 'head'
        b.putInt(metaTag).putInt(0).putInt(44).putInt(36);  // 'meta' at 44
        b.position(56);
        b.putInt(1).putInt(emojiTag).putInt(24).putInt(12); // one map, its data at 44 + 24
        b.order(ByteOrder.LITTLE_ENDIAN).putInt(68, 8).putInt(76, 4).putShort(72, (short) 10);
        File file = File.createTempFile("font", ".ttf");
        file.deleteOnExit();
        Files.write(file.toPath(), b.array());
        try (FileChannel channel = FileChannel.open(file.toPath())) {
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, 80);
        }
    }

    @Test
    public void emojiMetadataIsReadFromTheFontsMetaTable() throws IOException {
        MappedByteBuffer map = font(2, META, EMJI);
        MetadataItem item = readEmojiMetadata(map);
        assertEquals(76, item.start);
        assertEquals(72, item.index);
        assertEquals(10, item.value);
        // After reading, the reader leaves the buffer at position 0 and in big-endian order.
        assertEquals(0, map.position());
        assertEquals(ByteOrder.BIG_ENDIAN, map.order());
        // The 0x656D6A69 map tag is accepted as well as EMJI.
        assertEquals(10, readEmojiMetadata(font(2, META, 0x656D6A69)).value);

        // A table count of 101, a directory without the META tag, or a map with another tag each
        // make the reader throw IOException.
        assertThrows(IOException.class, () -> readEmojiMetadata(font(101, META, EMJI)));
        assertThrows(IOException.class, () -> readEmojiMetadata(font(2, 0x6E616D65, EMJI)));
        assertThrows(IOException.class, () -> readEmojiMetadata(font(2, META, 0x6E616D65)));
    }

    @Test
    public void defaultEmojiConfigNeedsASystemFontProvider() {
        Context app = RuntimeEnvironment.getApplication();
        // With no provider installed there is no config.
        assertNull(createDefaultEmojiConfig(app));

        // The package gets a signature and the provider an intent filter for the emoji font
        // action. Only the system flag then differs between the last two calls, and only the
        // flagged provider yields a config.
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "fonts";
        pkg.applicationInfo = new ApplicationInfo();
        pkg.signatures = new Signature[] {new Signature("abcd")};
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = provider.name = provider.authority = "fonts";
        provider.applicationInfo = pkg.applicationInfo;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(pkg);
        pm.addOrUpdateProvider(provider);
        pm.addIntentFilterForProvider(new ComponentName("fonts", "fonts"), new IntentFilter("androidx.content.action.LOAD_EMOJI_FONT"));
        assertNull(createDefaultEmojiConfig(app));

        provider.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        pm.addOrUpdateProvider(provider);
        assertNotNull(createDefaultEmojiConfig(app));
    }

    @Test
    public void navigationHelpersTypeFilterNameAndBuild() throws XmlPullParserException {
        TypedValue value = new TypedValue();
        value.data = 5;
        // With no found type, the expected type is returned. A found type that differs throws a
        // message naming both types and the value data.
        assertSame(NavType.IntType, resolveNavType(value, null, NavType.IntType, "integer", "float"));
        XmlPullParserException e = assertThrows(XmlPullParserException.class,
                () -> resolveNavType(value, NavType.FloatType, NavType.IntType, "integer", "float"));
        assertTrue(e.getMessage(), e.getMessage().startsWith("Type is integer but found float: 5"));

        NavArgument required = new NavArgument.Builder().setType(NavType.IntType).build();
        Map<String, NavArgument> args = new LinkedHashMap<>();
        args.put("z", required);
        args.put("nullable", new NavArgument.Builder().setType(NavType.StringType).setIsNullable(true).build());
        args.put("defaulted", new NavArgument.Builder().setType(NavType.IntType).setDefaultValue(1).build());
        args.put("a", required);
        args.put("given", required);
        // Keeps, in insertion order, the keys that pass the filter and whose argument is neither
        // nullable nor defaulted. That leaves z and a, since the predicate removes given.
        assertEquals(Arrays.asList("z", "a"), filterMapKeys(args, key -> !key.equals("given")));

        // Reads the Navigator.Name annotation value. A class without the annotation throws, with
        // its simple name in the message.
        assertEquals("navigation", getNavigatorName(NavGraphNavigator.class));
        IllegalArgumentException missing = assertThrows(IllegalArgumentException.class, () -> getNavigatorName(String.class));
        assertEquals("No @Navigator.Name annotation found for String", missing.getMessage());

        Host host = new Host() {};
        // Each kind yields its own navigator type holding the given host as provider.
        assertSame(host, ((ActivityNavigator) createNavigator(NavigatorKind.ACTIVITY, host)).provider);
        FragmentNavigator fragments = (FragmentNavigator) createNavigator(NavigatorKind.FRAGMENT, host);
        assertSame(host, fragments.provider);
        assertSame(host, ((SheetNavigator) createNavigator(NavigatorKind.SHEET, host)).provider);
    }

    @Test
    public void failuresRethrowAndSuppressedExceptionsAttach() {
        IOException cause = new IOException("disk");
        Failure failure = toFailure(cause);
        // A Failure is rethrown as the same exception instance. Any other value, including null,
        // passes without throwing.
        assertSame(cause, assertThrows(IOException.class, () -> throwIfFailure(failure)));
        throwIfFailure("value");
        throwIfFailure(null);

        RuntimeException main = new RuntimeException("main");
        addSuppressedException(main, cause);
        // Adding an exception to itself is skipped, so only cause is attached.
        addSuppressedException(main, main);
        assertEquals(Collections.singletonList(cause), Arrays.asList(main.getSuppressed()));
    }

    @Test
    public void resourceAndViewTreeHelpers() {
        Context app = RuntimeEnvironment.getApplication();
        // A defined id prints as package:type/name. A value that is not a defined resource,
        // whether small or in the app range, falls back to its decimal string.
        assertEquals("com.talneren.mannapaylite:string/app_name", getResourceNameOrId(app, R.string.app_name));
        assertEquals("12", getResourceNameOrId(app, 12));
        assertEquals(String.valueOf(0x7f7fffff), getResourceNameOrId(app, 0x7f7fffff));

        int anim = resolveResourceId(app, android.R.attr.activityOpenEnterAnimation);
        assertEquals("android:anim/activity_open_enter", app.getResources().getResourceName(anim));
        // activityOpenEnterAnimation resolves to an animation resource id, while textColor yields
        // -1.
        assertEquals(-1, resolveResourceId(app, android.R.attr.textColor));
        // Android's own set is empty (this SDK's EmojiConsistency returns emptySet()).
        assertEquals(Collections.emptySet(), getEmojiConsistencySet());

        ComponentActivity owner = Robolectric.buildActivity(ComponentActivity.class).get();
        View view = new View(app);
        // After the view tree owner is set, the back-pressed dispatcher owner lookup on the view
        // returns the activity.
        setViewTreeOwner(view, owner);
        assertSame(owner, ViewTreeOnBackPressedDispatcherOwner.get(view));
    }

    @Test
    public void popupListSelectionShowsAgainOnSelection() throws ReflectiveOperationException {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a"}));
        popup.setAnchorView(activity.findViewById(android.R.id.content));
        popup.show();
        popup.clearListSelection();
        // Reads the list view's private hidden-selection flag by reflection, since it has no
        // public getter.
        Field hidden = popup.getListView().getClass().getDeclaredField("mListSelectionHidden");
        hidden.setAccessible(true);
        // Position -1 hides the list selection, and a real position shows it again.
        ProductSpinnerListener listener = new ProductSpinnerListener(1, popup);
        listener.onItemSelected(null, null, -1, 0);
        assertTrue(hidden.getBoolean(popup.getListView()));
        listener.onItemSelected(null, null, 0, 0);
        assertFalse(hidden.getBoolean(popup.getListView()));
    }
}
