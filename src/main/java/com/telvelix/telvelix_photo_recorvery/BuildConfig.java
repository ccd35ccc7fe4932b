package com.telvelix.telvelix_photo_recorvery;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.media.photos.videos.audios.recovery.restore.undelete";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 48;
    public static final String VERSION_NAME = "3.1.8";
}
