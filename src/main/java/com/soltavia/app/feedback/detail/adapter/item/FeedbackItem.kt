/*
 * Marker type for the rows kept in the form adapter's list.
 */
package com.soltavia.app.feedback.detail.adapter.item

interface FeedbackItem
