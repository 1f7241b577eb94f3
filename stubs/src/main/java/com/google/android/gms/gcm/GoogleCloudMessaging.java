// Stand-in for Google Cloud Messaging (play-services-gcm is served at no version): the scope constant
// that InstanceID tokens are asked for.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
