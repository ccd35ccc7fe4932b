package com.telvelix.telvelix_photo_recorvery;

/**
 * Declares no fields or methods, so nothing in it runs.
 */
public class DataBindingTriggerClass {
}
