/*
 * Defines a contract for handling a back press, with the outcome returned as a Boolean.
 */
package com.soltavia.core.interfaces

interface BackPressed {
    fun onBackPressed(): Boolean
}
