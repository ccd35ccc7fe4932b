/*
 * The single ad network; MyAd.readAdNet maps the ad_net text onto it, ignoring case.
 */
package com.sollalor.submodule.ads.enums

enum class AdNet { Admob }
