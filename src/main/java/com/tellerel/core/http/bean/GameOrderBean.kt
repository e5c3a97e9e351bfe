/*
 * An ArrayList of game order items with no members of its own.
 */
package com.tellerel.core.http.bean

class GameOrderBean : ArrayList<GameOrderBeanItem>()
