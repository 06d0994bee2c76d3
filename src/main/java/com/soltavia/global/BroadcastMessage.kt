/*
 * Action name used for broadcasts about push messages.
 */
package com.soltavia.global

object BroadcastMessage {
    const val PUSH_RECEIVED = "PUSH_RECEIVED"
}
