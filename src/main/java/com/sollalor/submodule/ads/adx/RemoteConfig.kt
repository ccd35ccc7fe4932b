/*
 * Holder for a remote URL and a version text, both empty by default.
 */
package com.sollalor.submodule.ads.adx

class RemoteConfig(var url: String = "", var version: String = "")
