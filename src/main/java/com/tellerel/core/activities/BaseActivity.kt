package com.tellerel.core.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Superclass of the app's activities.
 */
open class BaseActivity : AppCompatActivity()
