/*
 * Robolectric shadows for MapView, SupportMapFragment and MapsInitializer hand the program a
 * GoogleMap whose delegate is a dynamic proxy built by remote. Each proxy keeps its own state map:
 * values it was given, stored under their class name, plus a "camera" entry. The camera-update
 * factory proxy turns each call into a method name and its arguments, and move applies that pair
 * to the stored CameraPosition. Every marker the program adds also goes into the static markers
 * list. Map callbacks are posted to the main looper, so they run only when a test idles it.
 */
package tj.itservice.banking.start;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host stand-in for Google Play services' map renderer, which this host lacks (the library's
 * MapView shows only "won't run without Google Play services" and never hands out a map): the
 * MapView stays blank and hands its callback a GoogleMap whose delegate keeps the camera and the
 * markers that the program adds, and draws nothing. MapsInitializer sets up the camera-update and
 * icon factories as Play services would. Registered in robolectric.properties.
 */
public final class GoogleMapStandIn {

    /** The markers on the maps made since the process started (title and position), newest last. */
    public static final List<MarkerOptions> markers = new ArrayList<>();

    private GoogleMapStandIn() {
    }

    @Implements(MapView.class)
    public static class MapViewShadow extends ShadowViewGroup {
        /**
         * The lifecycle calls do nothing, so the view never builds the library's own content.
         */
        @Implementation
        protected void onCreate(Bundle state) {
        }

        @Implementation
        protected void onResume() {
        }

        @Implementation
        protected void onPause() {
        }

        @Implementation
        protected void onDestroy() {
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            // Each call gets a new delegate with empty state, so two maps never share a camera or
            // stored values.
            GoogleMap map = new GoogleMap(remote(IGoogleMapDelegate.class, new HashMap<>()));
            // Posting makes onMapReady run after getMapAsync returns, on a later turn of the main
            // looper.
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }
    }

    /** The same for a SupportMapFragment's map; Play services sets up the factories when it makes that map. */
    @Implements(SupportMapFragment.class)
    public static class SupportMapFragmentShadow {
        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            // MapViewShadow does not do this, so with a MapView the factories exist only once
            // MapsInitializer.initialize has run.
            InitializerShadow.initialize(null);
            GoogleMap map = new GoogleMap(remote(IGoogleMapDelegate.class, new HashMap<>()));
            new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
        }
    }

    @Implements(MapsInitializer.class)
    public static class InitializerShadow {
        @Implementation
        protected static int initialize(Context context) {
            CameraUpdateFactory.zza(remote(ICameraUpdateFactoryDelegate.class, new HashMap<>()));
            BitmapDescriptorFactory.zza(remote(zzi.class, new HashMap<>()));
            // 0 is Play services' success code.
            return 0;
        }

        @Implementation
        protected static int initialize(Context context, MapsInitializer.Renderer renderer, OnMapsSdkInitializedCallback callback) {
            initialize(context);
            // The callback always hears LATEST, whatever renderer was asked for.
            if (callback != null) callback.onMapsSdkInitialized(MapsInitializer.Renderer.LATEST);
            return 0;
        }
    }

    /** A remote object of the renderer: keeps what it is given under the kind of value. */
    @SuppressWarnings("unchecked")
    private static <T> T remote(Class<T> type, Map<String, Object> state) {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object self, Method m, Object[] args) {
                String name = m.getName();
                Class<?> r = m.getReturnType();
                // Only the first argument steers the handler below.
                Object arg = args == null || args.length == 0 ? null : args[0];
                if (name.equals("equals") && m.getDeclaringClass() == Object.class) return self == arg;
                // For the map delegate, int calls with no argument fall through instead, to a
                // stored value or 0.
                if (name.equals("hashCode") || (r == int.class && arg == null && type != IGoogleMapDelegate.class))
                    return System.identityHashCode(self);
                if (name.equals("toString")) return type.getSimpleName();
                // A one-argument boolean call whose argument is of the same interface compares the
                // two proxies by identity.
                if (r == boolean.class && args != null && args.length == 1 && type.isInstance(arg)) return self == arg;
                // Every factory call returns a wrapper around {name, args}; newLatLngZoom(p, 15f),
                // for example, becomes {"newLatLngZoom", [p, 15f]}, which move reads back.
                if (type == ICameraUpdateFactoryDelegate.class) return ObjectWrapper.wrap(new Object[]{name, args});
                if (name.equals("getCameraPosition")) return camera(state);
                if (name.equals("getMaxZoomLevel")) return 21f;
                // These calls unwrap their first argument, which must be an update made by the
                // factory proxy.
                if (name.equals("moveCamera") || name.startsWith("animateCamera")) {
                    move(state, ObjectWrapper.unwrap((IObjectWrapper) arg));
                    return null;
                }
                // The marker's proxy holds the position under LatLng's class name, so a later
                // LatLng getter on it returns that position through the lookup further down.
                if (name.equals("addMarker")) {
                    MarkerOptions options = (MarkerOptions) arg;
                    markers.add(options);
                    Map<String, Object> marker = new HashMap<>();
                    marker.put(LatLng.class.getName(), options.getPosition());
                    return remote(r, marker);
                }
                // Every position maps to the screen's origin.
                if (name.startsWith("toScreenLocation")) return ObjectWrapper.wrap(new Point());
                if (r == VisibleRegion.class) {
                    // Latitudes ±85 and longitudes ±179.9 span nearly the whole world, so almost
                    // any marker lies in the visible region.
                    LatLngBounds world = new LatLngBounds(new LatLng(-85, -179.9), new LatLng(85, 179.9));
                    return new VisibleRegion(world.southwest, new LatLng(-85, 179.9), new LatLng(85, -179.9), world.northeast, world);
                }
                if (r == IObjectWrapper.class) return ObjectWrapper.wrap(arg);
                // A void call stores its argument under the argument's runtime class name; a later
                // getter finds it only if its declared return type has exactly that name.
                if (r == void.class) {
                    if (arg != null) state.put(arg.getClass().getName(), arg);
                    return null;
                }
                if (state.containsKey(r.getName())) return state.get(r.getName());
                // With no LatLng stored, the camera's target stands in.
                if (r == LatLng.class) return camera(state).target;
                // The new child proxy is cached, so repeated calls return the same object.
                if (r.isInterface()) {
                    Object made = remote(r, new HashMap<>());
                    state.put(r.getName(), made);
                    return made;
                }
                // Remaining primitives are zero or false; any other object type is null.
                if (r == float.class) return 0f;
                if (r == int.class) return 0;
                if (r == boolean.class) return false;
                if (r == double.class) return 0d;
                if (r == long.class) return 0L;
                return null;
            }
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    private static CameraPosition camera(Map<String, Object> state) {
        Object c = state.get("camera");
        // With no update applied yet, the camera is at (0, 0), zoom 2, tilt 0, bearing 0.
        return c != null ? (CameraPosition) c : new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    }

    /** A camera update as the factory above made it: its method's name and arguments. */
    private static void move(Map<String, Object> state, Object update) {
        // u is the array made by the factory proxy: u[0] the method name, u[1] its arguments.
        Object[] u = (Object[]) update;
        Object[] a = (Object[]) u[1];
        CameraPosition c = camera(state);
        switch ((String) u[0]) {
            case "newCameraPosition": c = (CameraPosition) a[0]; break;
            case "newLatLng": c = new CameraPosition((LatLng) a[0], c.zoom, c.tilt, c.bearing); break;
            case "newLatLngZoom": c = new CameraPosition((LatLng) a[0], (Float) a[1], c.tilt, c.bearing); break;
            case "zoomTo": c = new CameraPosition(c.target, (Float) a[0], c.tilt, c.bearing); break;
            case "zoomBy": c = new CameraPosition(c.target, c.zoom + (Float) a[0], c.tilt, c.bearing); break;
            // Zoom is not clamped: from the default zoom 2, zoomIn gives 3, and zoomBy(-2.5f)
            // gives -0.5.
            case "zoomIn": c = new CameraPosition(c.target, c.zoom + 1, c.tilt, c.bearing); break;
            case "zoomOut": c = new CameraPosition(c.target, c.zoom - 1, c.tilt, c.bearing); break;
            // Unknown update names leave the camera as it was.
            default: break;
        }
        // The camera is written back even when unchanged, so the "camera" entry exists after the
        // first move.
        state.put("camera", c);
    }
}
