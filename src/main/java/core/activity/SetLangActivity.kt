/*
 * Points the inherited language-setup screen to HomeActivity and uses the "bottom_language" ad for
 * both ad slots.
 */
package core.activity

import com.sollalor.submodule.activities.SetupLanguageActivity

class SetLangActivity : SetupLanguageActivity() {
    override fun getHomeClass() = HomeActivity::class.java
    override fun getAdNameInView() = "bottom_language"
    override fun getAdExitName() = "bottom_language"
}
