package com.tellerel.core.base

import androidx.fragment.app.Fragment

/**
 * Superclass of the app's fragments.
 */
open class BaseFragment : Fragment()
