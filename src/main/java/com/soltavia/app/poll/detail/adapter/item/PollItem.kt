/*
 * Empty marker interface; the poll adapter's list holds entries of this type.
 */
package com.soltavia.app.poll.detail.adapter.item

interface PollItem
