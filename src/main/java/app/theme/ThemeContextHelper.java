package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.talneren.mannapaylite.R;

/**
 * Builds the context a view should inflate with, based on its style attributes. If no wrapper
 * style resolves, or the given context is already a ContextThemeWrapper built with that style, the
 * same context comes back unchanged.
 */
public abstract class ThemeContextHelper {
    public static final int[] THEME_ATTRS = {
            android.R.attr.theme,
            R.attr.theme
    };
    public static final int[] WRAPPER_ATTRS = {
            R.attr.materialThemeOverlay
    };

    /**
     * Same as wrapWithStyles with no extra style attributes.
     */
    public static Context wrap(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        return wrapWithStyles(context, attrs, defStyleAttr, defStyleRes, new int[0]);
    }

    /**
     * Layers are applied in a fixed order: the WRAPPER_ATTRS style, then each non-zero extra style
     * in array order, then the theme attribute. Each layer sits on top of the previous one, so
     * later layers take precedence.
     */
    public static Context wrapWithStyles(Context context, AttributeSet attrs,
                                         int defStyleAttr, int defStyleRes, int[] extraStyles) {
        int[] styles = new int[1];

        TypedArray ta = context.obtainStyledAttributes(attrs, WRAPPER_ATTRS, defStyleAttr, defStyleRes);
        styles[0] = ta.getResourceId(0, 0);
        ta.recycle();

        final int resId = styles[0];

        // Don't re-wrap a context already using the same theme.
        boolean shouldWrap = !(context instanceof ContextThemeWrapper)
                || ((ContextThemeWrapper) context).getThemeResId() != resId;

        if (resId != 0 && shouldWrap) {
            // Wrap with the resolved overlay theme.
            // If additional styles were passed, apply them onto this wrapper.
            ContextThemeWrapper newContext =
                    new ContextThemeWrapper(context, resId);

            // Slots for attributes that do not resolve stay 0 and are skipped below, so they add
            // no layer.
            final int[] extraStyleIds = new int[extraStyles.length];

            if (extraStyles.length > 0) {
                final TypedArray extraStyleArray =
                        context.obtainStyledAttributes(attrs, extraStyles, defStyleAttr, defStyleRes);
                for (int i = 0; i < extraStyles.length; i++) {
                    extraStyleIds[i] = extraStyleArray.getResourceId(i, 0);
                }
                extraStyleArray.recycle();
            }

            for (final int styleId : extraStyleIds) {
                if (styleId != 0) {
                    newContext = new ContextThemeWrapper(newContext, styleId);
                }
            }

            // No default style arguments are passed here, so these two values come only from the
            // attribute set or the context's theme.
            ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            final int theme = ta.getResourceId(0, 0);
            final int overlayThemeRes = ta.getResourceId(1, 0);
            ta.recycle();

            // The theme attribute wins over the second THEME_ATTRS entry. At most one of the two
            // is ever applied.
            if (theme != 0) {
                newContext.getTheme().applyStyle(theme, true);
            } else if (overlayThemeRes != 0) {
                newContext.getTheme().applyStyle(overlayThemeRes, true);
            }

            return newContext;
        } else {
            return context;
        }
    }
}
