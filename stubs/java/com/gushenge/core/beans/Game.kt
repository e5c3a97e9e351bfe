// Stand-in for the com.gushenge.core library (not served here): the Game model, not the real
// library. A downloaded package: its download URL and the package name it installs.
package com.gushenge.core.beans

import org.litepal.crud.LitePalSupport

/** Stored through LitePal as a row of the Game table, looked up by aurl. */
class Game : LitePalSupport() {
    /** The package's download URL. */
    var aurl: String = ""

    /** The Android package name of the installed app. */
    var packageName: String = ""
}
