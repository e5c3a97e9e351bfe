package com.tellerel.core.widget

import android.app.Dialog
import android.content.Context

/**
 * A dialog over a game screen.
 */
class GameDialog(context: Context) : Dialog(context)
