package com.telvelix.telvelix_photo_recorvery;

public class BR {
    /**
     * Id 0 stands for all variables and is the only id defined.
     */
    public static final int _all = 0;
}
