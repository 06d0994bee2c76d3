/*
 * Click callbacks through which list view holders report a tapped entity; every method has an
 * empty default body, so an implementer overrides only the item types its screen shows and other
 * clicks are ignored.
 */
package com.soltavia.core.recycleview

import com.soltavia.core.persistence.entity.exhibitor.Exhibitor
import com.soltavia.core.persistence.entity.feedback.Feedback
import com.soltavia.core.persistence.entity.link.Link
import com.soltavia.core.persistence.entity.map.Map
import com.soltavia.core.persistence.entity.news.News
import com.soltavia.core.persistence.entity.partner.Partner
import com.soltavia.core.persistence.entity.poi.Poi
import com.soltavia.core.persistence.entity.poll.Poll
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.room.Room
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.persistence.entity.sponsor.Sponsor

interface ViewHolderListener {
    /**
     * Takes a Session like onSessionClicked but is a distinct callback, so a listener can respond
     * to the two differently.
     */
    fun onQuestionClicked(session: Session) {}
    fun onSessionClicked(session: Session) {}
    fun onSpeechClicked(speech: Speech) {}
    fun onPosterClicked(poster: Poster) {}
    fun onSpeakerClicked(speaker: Speaker) {}
    fun onExhibitorClicked(exhibitor: Exhibitor) {}
    fun onPartnerClicked(partner: Partner) {}
    fun onSponsorClicked(sponsor: Sponsor) {}
    fun onNewsClicked(news: News) {}
    fun onPollClicked(poll: Poll) {}
    fun onRoomClicked(room: Room) {}
    fun onLinkClicked(link: Link) {}
    /**
     * Map here is the app's entity type imported above, not kotlin.collections.Map.
     */
    fun onMapClicked(map: Map) {}
    fun onPoiClicked(poi: Poi) {}
    fun onFeedbackClicked(feedback: Feedback) {}
}
