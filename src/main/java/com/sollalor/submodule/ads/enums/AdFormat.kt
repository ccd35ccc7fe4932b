/*
 * Ad formats; MyAd.readAdFormat matches the ad_format text to these names, ignoring case.
 */
package com.sollalor.submodule.ads.enums

enum class AdFormat { Banner, Native, Interstitial, OpenAd, Reward, InterstitialReward }
