/*
 * A style object with no settings; its Builder just returns a new, empty instance.
 */
package com.sollalor.submodule.ads.objects

class NativeTemplateStyle {
    class Builder {
        fun build() = NativeTemplateStyle()
    }
}
