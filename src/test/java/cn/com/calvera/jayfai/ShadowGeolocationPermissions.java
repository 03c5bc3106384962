package cn.com.calvera.jayfai;

import android.webkit.GeolocationPermissions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host has no web engine behind GeolocationPermissions; the base class, whose methods keep
 * nothing, stands in for the provider's (no page here asks for the location).
 */
@Implements(GeolocationPermissions.class)
public class ShadowGeolocationPermissions {

    private static final GeolocationPermissions NONE = ReflectionHelpers.callConstructor(GeolocationPermissions.class);

    @Implementation
    protected static GeolocationPermissions getInstance() {
        return NONE;
    }
}
