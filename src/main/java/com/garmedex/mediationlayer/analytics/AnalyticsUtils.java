/*
 * Supplies device parameters and the advertising id for analytics and requests. init builds the
 * DeviceInfo from the mediation activity at once. It then reads the advertising id on a background
 * thread and only afterwards asks the mediation object to request waterfalls for the given
 * formats. getUserId therefore returns an empty string until that thread has stored the id. Google
 * Play services is reached through reflection, and if the class cannot be loaded or any call
 * throws, the id becomes "NO_GMS".
 */
package com.garmedex.mediationlayer.analytics;

import android.content.Context;
import android.util.Pair;

import com.garmedex.mediationlayer.GarmeDexMediation;
import com.garmedex.mediationlayer.GarmeDexMediationObject;
import com.garmedex.mediationlayer.utils.DeviceInfo;

import java.lang.reflect.Method;
import java.util.List;

public enum AnalyticsUtils {
    INSTANCE;

    private String advertisingId = "";
    /**
     * Null until init runs, so every method that reads it needs init to have been called first.
     */
    private DeviceInfo deviceInfo;

    public void init(final Context context, final GarmeDexMediationObject garmeDexMediationObject, final GarmeDexMediation.AD_FORMAT... formats) {
        deviceInfo = new DeviceInfo( GarmeDexMediationObject.INSTANCE.getMediationActivity() );

        new Thread(new Runnable() {
            @Override
            public void run() {
                advertisingId = internalGetAdvertisingId( context );
                garmeDexMediationObject.requestWf(formats);
            }
        }).start();
    }

    public List<Pair<String, String>> getDeviceParams() {
        return deviceInfo.getDeviceParams();
    }

    public List<Pair<String, String>> getDeviceRequestParams() {
        return deviceInfo.checkInfoDeviceChanged( deviceInfo.getDeviceParams(), GarmeDexMediationObject.INSTANCE.getMediationActivity() );
    }


    public String getUserId() {
        return advertisingId;
    }
    public String getMediationUserId() {
        return deviceInfo.getUserId( GarmeDexMediationObject.INSTANCE.getMediationActivity() );
    }

    private String internalGetAdvertisingId(final Context context) {
        try {
            Object adInfo = getAdvertisingIdInfoObject(context);
            return (String) invokeInstanceMethod(adInfo, "getId", null);
        } catch( Throwable t) {
            return "NO_GMS";
        }
    }

    /**
     * Returns the info object's isLimitAdTrackingEnabled result, or false when it is null or when
     * any step throws.
     */
    public Boolean internalIsPlayTrackingEnabled( final Context context )
    {
        try {
            Object adInfo = getAdvertisingIdInfoObject(context);
            Boolean res = (Boolean) invokeInstanceMethod(adInfo, "isLimitAdTrackingEnabled", null);
            return res == null ? false : res;
        } catch( final Throwable t) {
            return false;
        }
    }

    /**
     * Calls AdvertisingIdClient.getAdvertisingIdInfo through reflection.
     * @param context - context passed to getAdvertisingIdInfo
     * @return the advertising id info object
     */
    private Object getAdvertisingIdInfoObject(Context context) throws Exception {
        return invokeStaticMethod("com.google.android.gms.ads.identifier.AdvertisingIdClient", "getAdvertisingIdInfo", new Class[]{Context.class}, context);
    }

    private Object invokeStaticMethod(String clazzName, String methodName, Class[] classes, Object... baseParams) throws Exception {
        final Class clazz = Class.forName( clazzName );

        return invokeMethod(clazz, methodName, null, classes, baseParams);
    }
    /**
     * getMethod finds only public methods and throws NoSuchMethodException instead of returning
     * null when none matches. A null obj makes invoke call the method as static.
     */
    private Object invokeMethod(Class clazz, String methodName, Object obj, Class[] classes, Object... baseParams) throws Exception {
        Method method = clazz.getMethod( methodName, classes );

        if ( method != null ) {
            return method.invoke( obj, baseParams );
        }
        return null;
    }
    /**
     * The method is looked up on the instance's runtime class, for example getId on the object
     * returned by getAdvertisingIdInfo.
     */
    private Object invokeInstanceMethod(Object instance, String methodName, Class[] classes, Object... baseParams) throws Exception {
        return invokeMethod( instance.getClass(), methodName, instance, classes, baseParams);
    }
}
