/*
 * States an ad moves through; MyAd.setState sets them and posts them to observers.
 */
package com.sollalor.submodule.ads.enums

enum class AdState { Init, Loaded, Show, Close, Done, Error, Timeout }
