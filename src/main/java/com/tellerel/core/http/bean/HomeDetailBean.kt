package com.tellerel.core.http.bean

/**
 * Reply payload of which the app reads no field.
 */
class HomeDetailBean
